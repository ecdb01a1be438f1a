package app.util

import com.google.android.material.navigation.NavigationBarView

/** The bottom navigation's item selection listener. */
typealias NavigationItemSelectedListener = NavigationBarView.OnItemSelectedListener
