/*
 * Mafia sleep event holding a player id, mapped to the JSON field "player_id" under Gson. It is
 * Parcelable as that one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MafiaSleepEvent(
	@SerializedName("player_id")
	val playerId: String = ""
) : SleepEvent(), Parcelable {
	/**
	 * Reads back the player id written by writeToParcel; the !! throws if that slot is null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(playerId)
	}

	override fun describeContents(): Int = 0

	/**
	 * Android uses CREATOR to restore MafiaSleepEvent instances, and to allocate empty arrays of
	 * them, from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<MafiaSleepEvent> {
		override fun createFromParcel(parcel: Parcel): MafiaSleepEvent
			= MafiaSleepEvent(parcel)

		override fun newArray(size: Int): Array<MafiaSleepEvent?> = arrayOfNulls(size)
	}
}
