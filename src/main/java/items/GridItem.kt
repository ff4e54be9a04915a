/*
 * All fields stay null until readData fills them from JSON.
 */
package items

/** A cell of a list: a rune in lista, an article in articles. */
class GridItem {
    var title: String? = null
    var imageUrl: String? = null
    var text: String? = null
}
