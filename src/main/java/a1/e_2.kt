package a1

import androidx.navigation.NavArgs

/** The navigation library's destination arguments. */
typealias e_2 = NavArgs
