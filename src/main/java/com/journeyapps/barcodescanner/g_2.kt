package com.journeyapps.barcodescanner

import androidx.navigation.NavController

object g_2 {
    @JvmStatic
    fun a(actionId: Int, navController: NavController) = navController.navigate(actionId)
}
