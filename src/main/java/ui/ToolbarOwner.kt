/*
 * Screens reach the activity's title bar through this interface, which may return null when there
 * is no action bar.
 */
package ui

import androidx.appcompat.app.ActionBar

/** An activity whose title bar the screens set their titles on. */
interface ToolbarOwner {
    fun getTitleBar(): ActionBar?
}
