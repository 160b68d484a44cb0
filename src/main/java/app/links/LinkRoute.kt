/*
 * Parcelable route with no state that DeepLinkRouter returns for "/link" paths; each instance
 * takes exactly one int in a parcel.
 */
package app.links

import android.os.Parcel
import android.os.Parcelable

class LinkRoute : DynamicLinkRoute(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Placeholder value; read back and ignored in createFromParcel
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkRoute> = object : Parcelable.Creator<LinkRoute> {
            override fun createFromParcel(source: Parcel): LinkRoute {
                // Must consume the int from writeToParcel so that anything read after this object
                // starts at the right position.
                source.readInt()
                return LinkRoute()
            }

            override fun newArray(size: Int): Array<LinkRoute?> {
                return arrayOfNulls(size)
            }

        }
    }
}
