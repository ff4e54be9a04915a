/*
 * Shuffles once per instance; a fourteenth deal throws on the empty deck.
 */
package dealer

/** Deals the card ids 1..13 in a random order, none twice. */
class CardDealer {
    val deck: MutableList<Int> = (1..13).shuffled().toMutableList()

    fun deal(): Int = deck.removeAt(0)
}
