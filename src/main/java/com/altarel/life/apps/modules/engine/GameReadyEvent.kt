/*
 * Ready event holding one message string, mapped to the JSON field "message" under Gson. It is
 * Parcelable as that single string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameReadyEvent(
	@SerializedName("message")
	val eventMessage: String = ""
) : GameEvent(), Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!
	) {
	}

	/**
	 * The Parcel constructor reads back exactly this one string, so both sides must change
	 * together.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(eventMessage)
	}

	override fun describeContents(): Int = 0

	/**
	 * Android looks up CREATOR to rebuild GameReadyEvent instances and arrays from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<GameReadyEvent> {
		override fun createFromParcel(parcel: Parcel): GameReadyEvent
			= GameReadyEvent(parcel)

		override fun newArray(size: Int): Array<GameReadyEvent?> = arrayOfNulls(size)
	}
}
