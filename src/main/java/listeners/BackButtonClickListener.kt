package listeners

/** The back click listener under the name the list screens use. */
typealias BackButtonClickListener = clicks.BackClickListener
