/*
 * Writes a toggled ToggleAspectItem to a Parcel and reads it back, checking that items and ids
 * survive while the current position is not carried over.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToggleAspectItemParcelTest {
    @Test
    fun parcelRoundTripKeepsItemsAndStartsAtTheFirst() {
        val original = ToggleAspectItem(CropAspectItem("a"), CropAspectItem("b"))
        // Moving off the first item lets the later id check show that the restored copy starts at
        // "a" again.
        original.next()
        val parcel = Parcel.obtain()
        parcel.writeParcelable(original, 0)
        // Rewinds to the start so the read begins at the written data.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val restored = parcel.readParcelable<ToggleAspectItem>(javaClass.classLoader)!!
        parcel.recycle()

        assertEquals(original.items, restored.items)
        assertEquals(setOf("a", "b"), restored.ids)
        assertEquals("a", restored.id)
        assertEquals(ToggleAspectItem(CropAspectItem("a"), CropAspectItem("b")), restored)
    }
}
