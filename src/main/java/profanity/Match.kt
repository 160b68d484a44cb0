package profanity

/**
 * A word of the trie found in a text at index start; suffix is the text right after it.
 */
class Match(val replacement: Replacement?, val suffix: String?, val start: Int, val prefix: String?) {
    fun end(): Int = start + (replacement?.word?.length ?: 0)
}
