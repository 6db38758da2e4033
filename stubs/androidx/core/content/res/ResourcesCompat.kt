// Stand-in for androidx.core's ResourcesCompat: the registry serves androidx.core only as an .aar
// whose getColorStateList needs the library's own generated R, which can't be built here. This
// keeps the one call the views make and hands it on to the platform.
package androidx.core.content.res

import android.content.res.ColorStateList
import android.content.res.Resources

object ResourcesCompat {
    fun getColorStateList(res: Resources, id: Int, theme: Resources.Theme?): ColorStateList? =
            res.getColorStateList(id, theme)
}
