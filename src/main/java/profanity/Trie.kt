/*
 * A character trie. add walks the word one character at a time, creating child nodes where
 * missing, and stores a Replacement holding the whole word on the last node. MatchType labels
 * lookup outcomes.
 */
package profanity

class Trie {

    val root = Node()

    fun add(word: String) {
        var node = root
        for (c in word) {
            node = node.children.getOrPut(c) { Node() }
        }
        // Adding a word again just replaces its value with an equal Replacement.
        node.value = Replacement(word)
    }

    class Node {
        val children: MutableMap<Char, Node> = HashMap()
        var value: Replacement? = null

        companion object {
            @JvmStatic
            fun hasChild(node: Node, c: Char): Boolean = node.children.containsKey(c)
        }
    }

    enum class MatchType {
        EXACTLY, POSSIBLY, IMPOSSIBLE;

        fun exactMatch(): Boolean = this == EXACTLY

        fun impossibleMatch(): Boolean = this == IMPOSSIBLE
    }
}
