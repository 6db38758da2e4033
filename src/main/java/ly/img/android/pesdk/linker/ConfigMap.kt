package ly.img.android.pesdk.linker

import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The assets of one kind by their id; an asset added under an id that is already there replaces it.
 */
class ConfigMap<T : AbstractAsset> {
    private val assets = HashMap<String, T>()

    fun add(vararg assets: T): ConfigMap<T> {
        assets.forEach { this.assets[it.id] = it }
        return this
    }

    /**
     * A null or unknown id gives null.
     */
    operator fun get(id: String?): T? = assets[id]
}
