/*
 * Request body pairing a game's id and code with one DoctorSavingRecord; each field is mutable and
 * has a default.
 */
package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.doctor.DoctorSavingRecord
import com.google.gson.annotations.SerializedName

data class DoctorSaveRequest (

    @SerializedName("_id")
    var gameId: String = "",
    @SerializedName("game_code")
    var gameCode: String = "",
    @SerializedName("doctor_saving_record")
    var doctorSavingRecord : DoctorSavingRecord = DoctorSavingRecord()
)
