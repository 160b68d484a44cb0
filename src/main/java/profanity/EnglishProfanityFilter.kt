package profanity

/**
 * Trie of English profane words, in lower case, capitalised and upper case.
 */
object EnglishProfanityFilter {

    private val WORDS = listOf(
        "fuck", "fucker", "fucking", "shit", "bitch", "bastard", "asshole", "dick", "cock", "cunt",
        "pussy", "whore", "slut", "motherfucker", "nigger", "faggot", "twat", "wanker", "prick"
    )

    val trie: Trie = Trie().apply {
        WORDS.forEach { word ->
            add(word)
            add(word.replaceFirstChar { it.uppercaseChar() })
            add(word.uppercase())
        }
    }
}
