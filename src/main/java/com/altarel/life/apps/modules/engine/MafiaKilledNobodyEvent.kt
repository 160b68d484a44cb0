/*
 * Mafia "nobody killed" event, typed under BadGuysNobodyKilledEvent. It holds one message string
 * mapped to the JSON field "message" under Gson.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MafiaKilledNobodyEvent(
	@SerializedName("message")
	val eventMessage: String = ""
) : BadGuysNobodyKilledEvent(), Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!
	) {
	}

	/**
	 * Writes only eventMessage, so the Parcel constructor's single readString must stay in step
	 * with this.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(eventMessage)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<MafiaKilledNobodyEvent> {
		/**
		 * Rebuilds the event through the Parcel constructor.
		 */
		override fun createFromParcel(parcel: Parcel): MafiaKilledNobodyEvent
			= MafiaKilledNobodyEvent(parcel)

		override fun newArray(size: Int): Array<MafiaKilledNobodyEvent?> = arrayOfNulls(size)
	}
}
