/*
 * Holds the significado views in nullable, settable fields. btnFirst, btnSecond and btnThird are
 * the previous, next and share buttons.
 */
package widgets

import android.view.View

class SignificadoBinding {
    var cardImage: View? = null
    var btnFirst: View? = null
    var btnSecond: View? = null
    var btnThird: View? = null
    var cardTitle: View? = null
    var cardUses: View? = null
    var cardText: View? = null
}
