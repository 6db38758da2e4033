/*
 * Shows several crop aspect items as one toggleable list entry, holding the list and a current
 * index. The id, name, data and current item are all read from the entry at that index. next()
 * steps through the list and wraps around, while setById jumps to a listed id. Parceling writes
 * the superclass state and then the list, and the Parcel constructor reads them back in that
 * order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.viewholder.CropViewHolder
import ly.img.android.pesdk.utils.DataSourceArrayList

open class ToggleAspectItem: CropAspectItem, ToggleableItem<CropAspectItem> {
    /**
     * Set at construction; every delegating method indexes it with currentIndex, so it must not be
     * empty.
     */
    internal val items: List<CropAspectItem>

    /**
     * Built on first use; if two items share an id, the later index wins.
     */
    private val idIndexMap: HashMap<String, Int> by lazy {
        val hashMap = HashMap<String, Int>(items.size)

        items.forEachIndexed { index, item ->
            hashMap[item.id] = index
        }
        return@lazy hashMap
    }

    /**
     * Get ids of all items in the ToggleItem
     */
    val ids: Set<String> get() = idIndexMap.keys

    /**
     * Not written to the parcel, so a restored item starts at the first entry.
     */
    private var currentIndex: Int = 0

    /**
     * The first item's id goes to the superclass, so an empty list throws here.
     */
    protected constructor(items: List<CropAspectItem>): super(items[0].id) {
        this.items = items
    }

    override fun setById(id: String) {
        // An id that is not in the list leaves the selection unchanged.
        currentIndex = idIndexMap[id] ?: currentIndex
    }

    fun includesId(id: String?): Boolean {
        return idIndexMap.containsKey(id)
    }

    /**
     * Create a new ToggleAspectItem that can change between different underlying [CropAspectItem]
     *
     * @param items the [CropAspectItem] in the order the ToggleButton will go through.
     */
    constructor(vararg items: CropAspectItem): this(items.toList())

    override fun getLayout(): Int = R.layout.imgly_list_item_crop_toggle
    override fun isSelectable(): Boolean = true

    override fun getName(cropAspectMap: ConfigMap<CropAspectAsset>): String? {
        // When the name read here is null and data is found, a name is built from the crop size;
        // for example width 16 and height 9 give "16 : 9".
        if (name == null) {
            val config = getData(cropAspectMap)
            if (config != null) {
                name = "${config.cropWidth} : ${config.cropHeight}"
            }
        }

        // Returns the current item's own or generated name, not the cached field.
        return items[currentIndex].getName(cropAspectMap)
    }

    fun next() {
        // Wraps around; with three items, index 2 goes back to 0.
        currentIndex = (currentIndex + 1) % items.size
    }

    override fun getName(): String? {
        return items[currentIndex].name
    }

    override fun <T : AbstractAsset> getData(configMap: ConfigMap<T>?): T? {
        return items[currentIndex].getData(configMap)
    }

    override fun getCurrentItem(): CropAspectItem {
        return items[currentIndex]
    }

    override fun getId(): String {
        return items[currentIndex].id
    }

    override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>>
            = CropViewHolder::class.java

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(items)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ToggleAspectItem

        // Beyond the superclass state only the list is compared, so currentIndex affects neither
        // equality nor the hash.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    protected constructor(parcel: Parcel): super(parcel) {
        items = DataSourceArrayList.createTypedDataSourceArrayList(parcel,
                CropAspectItem::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ToggleAspectItem> {
        override fun createFromParcel(parcel: Parcel): ToggleAspectItem = ToggleAspectItem(parcel)
        override fun newArray(size: Int): Array<ToggleAspectItem?> = arrayOfNulls(size)
    }
}
