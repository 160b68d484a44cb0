package com.altarel.life.apps.enums

import pa.b_2

enum class ModeratedByType {
    @b_2("AI")
    AI,
    @b_2("Random")
    RANDOM,
    @b_2("Host")
    YOU;

    /**
     * Gives the same text as each entry's b_2 label, e.g. YOU gives "Host".
     */
    fun getModeratedByLabel(type: ModeratedByType): String =
        when(type) {
            AI -> "AI"
            RANDOM -> "Random"
            YOU -> "Host"
        }
}
