package ly.img.android.pesdk.ui.panels.item

/**
 * An item that stands for one of several items at a time.
 */
interface ToggleableItem<T> {
    /**
     * Makes the item with this id the current one.
     */
    fun setById(id: String)
    /**
     * The item this one stands for now.
     */
    fun getCurrentItem(): T
}
