package listeners

typealias BackButtonClickListener = clicks.BackClickListener
