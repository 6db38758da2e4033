package ly.img.android.pesdk.backend.model.config

/**
 * An asset that the editor's configuration keeps under a unique id.
 */
abstract class AbstractAsset(val id: String)
