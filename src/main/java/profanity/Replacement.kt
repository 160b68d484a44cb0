package profanity

/**
 * The word stored at the end of a trie path.
 */
class Replacement(val word: String)
