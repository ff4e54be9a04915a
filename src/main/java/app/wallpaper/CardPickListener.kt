/*
 * Writes the next dealt id into the shared CardPicker.cardIds at selectedIndex when a card is
 * tapped.
 */
package app.wallpaper

import android.view.View
import android.widget.RelativeLayout
import dealer.CardDealer
import ralrivel.wiccarunes.runesdivination.CardPicker

/** Mode 1: a tap picks this card while the spread wants more, drawing its id from the picker's dealer. */
class CardPickListener(val picker: CardPicker, val card: RelativeLayout, val mode: Int) : View.OnClickListener {
    var picked = false

    override fun onClick(view: View) {
        // picked makes each card count once, and the index check ignores taps once pickCount cards
        // are chosen.
        if (picked || picker.selectedIndex >= picker.pickCount) return
        picked = true
        // Made lazily, so all picks of one spread share a deck and never repeat.
        if (picker.cardDealer == null) picker.cardDealer = CardDealer()
        CardPicker.cardIds[picker.selectedIndex] = picker.cardDealer!!.deal()
        picker.selectedIndex++
        card.findViewWithTag<View>("bright").visibility = View.VISIBLE
    }
}
