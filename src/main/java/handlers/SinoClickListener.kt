package handlers

/** The yes/no result's home button goes back to the menu, as IconClickListener does. */
typealias SinoClickListener = icons.IconClickListener
