/*
 * Moderator steps, each with a snake_case flag string and an isCustom marker.
 */
package com.altarel.life.apps.enums

enum class ModeratorActionType(val flag: String, val isCustom: Boolean) {
    /**
     * The seven role-turn steps, MAFIA_TURN through PSYCHO_TURN, have isCustom false. Their flags
     * are the constant name in lowercase, except WOLF_TURN, whose flag is "werewolf_turn".
     */
    MAFIA_TURN("mafia_turn", false),
    WOLF_TURN("werewolf_turn", false),
    DETECTIVE_TURN("detective_turn", false),
    SEER_TURN("seer_turn", false),
    DOCTOR_TURN("doctor_turn", false),
    WITCH_TURN("witch_turn", false),
    PSYCHO_TURN("psycho_turn", false),
    /**
     * From NIGHT_CALCULATION to UNDEFINE, all nine entries have isCustom true.
     */
    NIGHT_CALCULATION("night_calculation", true),
    SHOW_NIGHT_RESULTS("show_night_results", true),
    VOTE("vote", true),
    RE_VOTE("re_vote", true),
    SHOW_DAY_RESULTS("show_day_results", true),
    SHOW_DAY_RESULTS_BEFORE_TIE("show_day_results_before_tie", true),
    GET_WITCH_STATUS("get_witch_status", true),
    NEXT_TURN("next_turn", true),
    UNDEFINE("undefine", true)
}
