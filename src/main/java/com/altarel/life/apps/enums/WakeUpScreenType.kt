/*
 * Each constant pairs a string resource for the wake-up title with a mipmap for the framed
 * picture, read through titleResId and iconResId.
 */
package com.altarel.life.apps.enums

import com.altarel.life.apps.werewolf.R

/**
 * The role (or group of roles) a wake-up screen calls: its title and its framed picture.
 */
enum class WakeUpScreenType(val titleResId: Int, val iconResId: Int) {
    /**
     * Pictures are shared. All four wolf and mafia entries use img_wolf_framed, and SEER and
     * DETECTIVE share img_seer_framed, so for those only the title tells the screens apart.
     */
    ALL_WEREWOLVES(R.string.wake_up_title_werewolves, R.mipmap.img_wolf_framed),
    WEREWOLF(R.string.wake_up_title_werewolf, R.mipmap.img_wolf_framed),
    ALL_MAFIAS(R.string.wake_up_title_mafias, R.mipmap.img_wolf_framed),
    MAFIA(R.string.wake_up_title_mafia, R.mipmap.img_wolf_framed),
    SEER(R.string.wake_up_title_seer, R.mipmap.img_seer_framed),
    DETECTIVE(R.string.wake_up_title_detective, R.mipmap.img_seer_framed),
    DOCTOR(R.string.wake_up_title_doctor, R.mipmap.img_doctor_framed),
    WITCH(R.string.wake_up_title_witch, R.mipmap.img_witch_framed),
    PSYCHO(R.string.wake_up_title_psycho, R.mipmap.img_psycho_framed),
    PRIEST(R.string.wake_up_title_priest, R.mipmap.img_priest_framed),
    FOOL(R.string.wake_up_title_fool, R.mipmap.img_fool_framed),
    ANGEL(R.string.wake_up_title_angel, R.mipmap.img_angel_framed)
}
