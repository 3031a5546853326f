// Stands in for an SDK object that holds a list the code clears.
package lists

class ListHolder(val items: ArrayList<Any?> = ArrayList())
