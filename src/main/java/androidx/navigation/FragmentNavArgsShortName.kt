// A fragment's navigation arguments under the import the bus ticket history screen names (androidx.navigation.navArgs).
package androidx.navigation

import androidx.fragment.app.Fragment

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) { requireArguments() }
