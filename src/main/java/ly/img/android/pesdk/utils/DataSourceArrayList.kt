/*
 * A plain ArrayList subclass whose companion refills a new one from a Parcel.
 */
package ly.img.android.pesdk.utils

import android.os.Parcel

open class DataSourceArrayList<T>: ArrayList<T>() {
    companion object {
        /**
         * Reads back a list that Parcel.writeList wrote.
         */
        @Suppress("DEPRECATION")
        fun <T> createTypedDataSourceArrayList(parcel: Parcel, classLoader: ClassLoader?)
                : DataSourceArrayList<T> = DataSourceArrayList<T>().also {
            // readList appends to the new list, so the parcel must sit at data that writeList
            // wrote.
            parcel.readList(it, classLoader)
        }
    }
}
