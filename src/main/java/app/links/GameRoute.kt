package app.links

import android.os.Parcel
import android.os.Parcelable

/**
 * Part of [DynamicLinkRoute]. GameRoute points to a game.
 *
 * @param gameId id of the game, may be null.
 */
class GameRoute(var gameId: String? = null) : DynamicLinkRoute(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only gameId is written. A null id comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GameRoute> = object : Parcelable.Creator<GameRoute> {
            override fun createFromParcel(source: Parcel): GameRoute {
                // Fields are read in the order they were written. Any new field must be added to
                // both methods in the same order.
                return GameRoute(source.readString())
            }

            override fun newArray(size: Int): Array<GameRoute?> {
                return arrayOfNulls(size)
            }

        }
    }
}
