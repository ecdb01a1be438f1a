package app.concurrent

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * Two roles the code gives one name: the Hilt fragments' check whether the fragment getContext() fix is disabled
 * (under the names each base calls it), and the defaults of the app's error and alert dialogs, set at start.
 */
object ContextUtils {
    @JvmField var buttonColor = 0
    @JvmField var buttonText = ""
    @JvmField var errorMessage = ""
    @JvmField var errorIcon = 0
    @JvmField var errorColor = 0
    @JvmField var alertIcon = 0
    @JvmField var alertColor = 0

    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    @JvmStatic fun isAvailable(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isComponentContextInjected(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isContextFixDisabled(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isContextFixEnabled(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isContextWrapper(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isDisableGetContext(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isGetContextFixEnabled(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isHiltContext(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun isReady(context: Context?) = isGetContextFixDisabled(context)
    @JvmStatic fun shouldDisableFallback(context: Context?) = isGetContextFixDisabled(context)
}
