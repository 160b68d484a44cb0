package com.altarel.life.apps.enums

import com.google.gson.annotations.SerializedName

enum class ModeratedByType {
    @SerializedName("AI")
    AI,
    @SerializedName("Random")
    RANDOM,
    @SerializedName("Host")
    YOU;

    /**
     * Gives the same text as each entry's SerializedName label, e.g. YOU gives "Host".
     */
    fun getModeratedByLabel(type: ModeratedByType): String =
        when(type) {
            AI -> "AI"
            RANDOM -> "Random"
            YOU -> "Host"
        }
}
