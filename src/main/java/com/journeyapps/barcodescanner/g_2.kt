package com.journeyapps.barcodescanner

import androidx.navigation.NavController

/** The navigation helper under its short name: a(actionId, navController) follows the action. */
object g_2 {
    @JvmStatic
    fun a(actionId: Int, navController: NavController) = navController.navigate(actionId)
}
