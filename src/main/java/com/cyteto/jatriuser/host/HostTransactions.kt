package com.cyteto.jatriuser.host

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

// The fragment transaction calls of the host activities, under R8's names: replace and set primary navigation fragment.
internal fun FragmentTransaction.f(containerId: Int, fragment: Fragment) = replace(containerId, fragment)

internal fun FragmentTransaction.g(fragment: Fragment) = setPrimaryNavigationFragment(fragment)
