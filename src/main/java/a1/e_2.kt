package a1

import androidx.navigation.NavArgs

typealias e_2 = NavArgs
