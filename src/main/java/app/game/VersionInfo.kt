/*
 * Converts dotted version strings to integer codes.
 */
package app.game

import s6.e9_2

import y6.l0_2
import y6.m0_2
import y6.n0_2

object VersionInfo : l0_2 {
    /**
     * Major counts 1000, minor 100 and patch 1, so "1.0.81" gives 1081; fewer than three parts
     * give 0.
     */
    fun toVersionCode(version: List<String>): Int = try {
        version[0].toInt() * 1000 + version[1].toInt() * 100 + version[2].toInt()
    } catch (e: IndexOutOfBoundsException) {
        0
    }

    /**
     * A null version falls back to "1.0.81".
     */
    fun splitVersion(version: String?) =
        (version?.split(".") ?: "1.0.81".split("."))
            .toList()

    override fun zza(): Any? {
        val flag: m0_2<Long> = n0_2.b
        return e9_2.r.q.zza().zza()
    }
}
