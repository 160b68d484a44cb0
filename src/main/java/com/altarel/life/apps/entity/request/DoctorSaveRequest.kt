package com.altarel.life.apps.entity.request

import com.altarel.life.apps.entity.doctor.DoctorSavingRecord
import pa.b_2

/**
 * Every field has a default, so a request can be built empty and filled in later.
 */
data class DoctorSaveRequest (

    @b_2("_id")
    var gameId: String = "",
    @b_2("game_code")
    var gameCode: String = "",
    @b_2("doctor_saving_record")
    var doctorSavingRecord : DoctorSavingRecord = DoctorSavingRecord()
)
