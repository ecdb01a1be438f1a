// R8's short names of NavController calls: h() goes back a screen, c() is the current entry.
package com.cyteto.dbt.paymentgateway

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal fun NavController.h(): Boolean = popBackStack()

internal fun NavController.c(): NavBackStackEntry? = currentBackStackEntry
