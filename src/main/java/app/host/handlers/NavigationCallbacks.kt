/*
 * Serves the host activity in two roles: as a navigation listener it resets the back stack to the
 * graph root and opens the chosen destination, and as a result callback it handles either a
 * notification permission answer or a scan result. The kind of result is fixed by the type given
 * at construction. The caller must therefore pass the type that matches the launcher the instance
 * is registered with.
 */
package app.host.handlers

import actions.ActivityAction
import android.Manifest
import android.net.Uri
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.util.NavigationItemSelectedListener
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.host.MainActivity
import dialog.AlertDialogHelper
import encoding.UrlEncoder
import kotlinx.coroutines.launch
import logging.Logs
import scanner.ScanResult

/**
 * Handles navigation item selection and activity results for [MainActivity].
 *
 * [type] 1 handles the notification permission result; any other value handles a scan result.
 */
class NavigationCallbacks(
    private val activity: MainActivity,
    private val type: Int,
) : NavigationItemSelectedListener, ActivityResultCallback<Any> {

    /**
     * Popping to the graph root with inclusive set to false keeps the graph itself, so repeated
     * menu taps never pile up destinations; the menu item id doubles as the destination id.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean = with(activity) {
        // 1. Clear the History
        navController.popBackStack(R.id.nav_graph, false)
        // 2. Navigate to the new screen
        navController.navigate(
            resId = menuItem.itemId,
            args = null,
            navOptions = null,
        )
        true
    }

    override fun onActivityResult(result: Any) {
        with(activity) {
            when (type) {
                1 -> {
                    // A granted permission does nothing, and the cast throws if type 1 is paired
                    // with a launcher whose result is not a Boolean.
                    if (!(result as Boolean)) {  // Not granted
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                            // User selected "Don't ask again"
                            AlertDialogHelper.showAlertDialog(
                                this,
                                getString(R.string.notification_permission_title),
                                getString(R.string.notification_permission_message),
                                getString(R.string.notification_permission_not_now),
                                getString(R.string.notification_permission_settings),
                                ActivityAction(this, 18),
                                null,
                            )
                        }
                    }
                }

                else -> {
                    val scanResult = result as ScanResult
                    // Navigation runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed first; null contents lead to no navigation.
                    lifecycleScope.launch {
                        val contents = scanResult.contents
                        if (contents != null) {
                            Logs.tree.debug()
                            // Encoding the scanned text first keeps it as one value inside the
                            // deep link string rather than letting it alter the URI's structure.
                            val encoded = UrlEncoder.encode(contents)
                            // Open the scanned content as a deep link
                            navController.navigate(Uri.parse(getString(R.string.deeplink_intercity_checkout, encoded)))
                        }
                    }
                }
            }
        }
    }
}
