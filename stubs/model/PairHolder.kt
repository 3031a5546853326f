// Stands in for a shrunk two-slot holder: the Unity Ads SCAR signals result (map, error) and a
// link of the to-string helper's value chain. The constructor arguments are merge tags.
package model

class PairHolder(tag: Int, flag: Boolean) {
    var first: Any? = null
    var second: Any? = null
}
