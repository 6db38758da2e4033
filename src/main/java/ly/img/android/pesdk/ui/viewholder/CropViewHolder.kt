/*
 * Finds the row's aspect view and label once, when the adapter builds the holder; each bind then
 * looks the item up in the config map and shows that asset's aspect and the item's name.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropAspectView

/**
 * Shows a crop aspect item's aspect and its "width : height" label.
 */
class CropViewHolder(view: View):
        DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, ConfigMap<CropAspectAsset>>() {

    private val cropAspectView: CropAspectView = view.findViewById(R.id.cropAspectView)
    private val label: TextView = view.findViewById(R.id.label)

    override fun bind(item: CropAspectItem, data: ConfigMap<CropAspectAsset>) {
        // The width is turned into a float before dividing, so 16 by 9 gives about 1.78, not 1.
        // With no asset found, the view keeps the aspect it had.
        item.getData(data)?.also { cropAspectView.aspect = it.cropWidth.toFloat() / it.cropHeight }
        label.text = item.getName(data)
    }
}
