package ly.img.android.pesdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.panels.item.CropAspectItem

/**
 * Shows each item in the row layout it names, bound by its view holder with the config map.
 */
class DataSourceListAdapter(
        private val items: List<CropAspectItem>,
        private val config: ConfigMap<CropAspectAsset>
): BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): CropAspectItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Rows whose item is not selectable are disabled, so a ListView does not click them.
     */
    override fun isEnabled(position: Int): Boolean = items[position].isSelectable

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        // A new row is inflated on every call, so the row always matches the item's own layout.
        val view = LayoutInflater.from(parent.context).inflate(item.layout, parent, false)
        // viewHolderClass needs a public (View) constructor, or getConstructor throws. The cast is
        // not checked at run time, so a holder of other types fails only when bind is called.
        @Suppress("UNCHECKED_CAST")
        val viewHolder = item.viewHolderClass.getConstructor(View::class.java).newInstance(view)
                as DataSourceViewHolder<CropAspectItem, ConfigMap<CropAspectAsset>>
        viewHolder.bind(item, config)
        return view
    }

    /**
     * Made through a (View) constructor for each row; binds an ITEM with DATA.
     */
    abstract class DataSourceViewHolder<ITEM, DATA> {
        abstract fun bind(item: ITEM, data: DATA)
    }
}
