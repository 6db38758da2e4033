/*
 * Renders rows through the adapter under Robolectric and checks each row's label and aspect,
 * including that a toggle row follows its current item.
 */
package ly.img.android.pesdk.ui.adapter

import android.widget.ListView
import android.widget.TextView
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropAspectView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataSourceListAdapterTest {
    @Test
    fun rowsShowTheAspectAndLabelOfEachItem() {
        // Every id the items use has an asset here, so each row finds its data.
        val config = ConfigMap<CropAspectAsset>().add(CropAspectAsset("16_9", 16, 9),
                CropAspectAsset("4_3", 4, 3), CropAspectAsset("3_4", 3, 4))
        val toggle = ToggleAspectItem(CropAspectItem("4_3"), CropAspectItem("3_4"))
        // Position 1 is the toggle, which starts at its first item, 4_3.
        val adapter = DataSourceListAdapter(listOf(CropAspectItem("16_9"), toggle), config)
        // The ListView only serves as the parent for inflation. getView gets no convert view, so
        // each call inflates a new row.
        val list = ListView(RuntimeEnvironment.getApplication())

        fun row(position: Int) = adapter.getView(position, null, list).let {
            it.findViewById<TextView>(R.id.label).text.toString() to
                    it.findViewById<CropAspectView>(R.id.cropAspectView).aspect
        }
        assertEquals("16 : 9" to 16f / 9, row(0))
        assertEquals("4 : 3" to 4f / 3, row(1))
        // getView binds again on every call, so row 1 rendered after next() shows 3 : 4 with
        // aspect 0.75.
        toggle.next()
        assertEquals("3 : 4" to 3f / 4, row(1))
    }
}
