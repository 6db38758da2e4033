/*
 * Checks ToggleAspectItem's cycling, selection by id and id set, and its name and data lookups
 * through a ConfigMap, as plain JVM tests.
 */
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ToggleAspectItemTest {
    private val config = ConfigMap<CropAspectAsset>().add(
            CropAspectAsset("a", 4, 3), CropAspectAsset("b", 3, 4), CropAspectAsset("c", 1, 1))

    @Test
    fun togglesThroughItemsAndSelectsById() {
        val a = CropAspectItem("a")
        val b = CropAspectItem("b")
        val c = CropAspectItem("c").apply { getName(config) }
        val toggle = ToggleAspectItem(a, b, c).apply { getName(config) }
        // Four reads over three items wrap round, so the fourth read is a again.
        val seen = (1..4).map { toggle.getCurrentItem().also { toggle.next() } }
        assertEquals(listOf(a, b, c, a), seen)

        toggle.setById("c")
        // After setById, id, name and data all follow c, whose 1 by 1 asset gives "1 : 1" and
        // width 1.
        assertEquals(listOf(c, "c", "1 : 1", 1), listOf(toggle.getCurrentItem(), toggle.id,
                toggle.getName(config), toggle.getData(config)!!.cropWidth))
        // An id that no item has leaves the current item as it was.
        toggle.setById("unknown")
        assertSame(c, toggle.getCurrentItem())

        assertEquals(setOf("a", "b", "c"), toggle.ids)
        assertTrue(toggle.includesId("b"))
        assertFalse(toggle.includesId("d"))
    }

    @Test
    fun nameIsGeneratedFromTheAssetOnceItIsFound() {
        val empty = ConfigMap<CropAspectAsset>()
        // A plain item and a toggle wrapping one both give null with an empty map and then "4 : 3"
        // once asset a is present, so a missing name is looked up again.
        for (item in listOf(CropAspectItem("a"), ToggleAspectItem(CropAspectItem("a")))) {
            assertNull(item.getName(empty))
            assertEquals("4 : 3", item.getName(config))
        }
        // With no config map at all, the data is null.
        assertNull(CropAspectItem("a").getData<CropAspectAsset>(null))
    }
}
