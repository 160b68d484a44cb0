/*
 * Mutable Gson-mapped record of which player a named doctor saved in a given round, read from
 * snake_case JSON keys, with round defaulting to zero and the strings to empty.
 */
package com.altarel.life.apps.entity.doctor

import com.google.gson.annotations.SerializedName

data class DoctorSavingRecord(

    @SerializedName("round")
    var round: Int = 0,

    @SerializedName("doctor_name")
    var doctorName: String = "",

    @SerializedName("saved_player_id")
    var savedPlayerId: String = "",

    @SerializedName("saved_player_name")
    var savedPlayerName: String = ""

)
