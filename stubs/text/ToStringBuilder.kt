// Stands in for Guava's to-string helper, whose value chain is private there: "Name{v1, v2}"
// from a chain of PairHolders (first = value, second = next link) that starts after the head.
package text

import model.PairHolder

class ToStringBuilder(private val className: String) {
    private val head = PairHolder(0, false)
    var tail: Any = head

    override fun toString(): String {
        val out = StringBuilder(className).append('{')
        var link = head.second as PairHolder?
        var separator = ""
        while (link != null) {
            out.append(separator).append(link.first)
            separator = ", "
            link = link.second as PairHolder?
        }
        return out.append('}').toString()
    }
}
