/*
 * Pairs one vote target's name and photo with the list of its voters.
 */
package com.altarel.life.apps.entity.vote

data class VoteWrapped(
        val targetName: String,
        val targetPhoto: String,
        val voters: List<String>
)
