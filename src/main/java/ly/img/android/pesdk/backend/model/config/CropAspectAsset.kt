package ly.img.android.pesdk.backend.model.config

/**
 * A crop aspect of cropWidth to cropHeight, e.g. 16 to 9.
 */
class CropAspectAsset(id: String, val cropWidth: Int, val cropHeight: Int): AbstractAsset(id)
