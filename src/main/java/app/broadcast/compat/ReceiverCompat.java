/*
 * Registers a broadcast receiver on a Context through the overloads that take a permission and
 * flags.
 */
package app.broadcast.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.receiver.AppBroadcastReceiver;
import app.text.StringBuilders;

public abstract class ReceiverCompat {
    public static Intent registerReceiverWithFlags(Context context, AppBroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Bit 4 selects a receiver guarded by a permission named after the app's own package, and
        // no flags reach the framework in that branch.
        if ((flags & 4) != 0) {
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Only a result of 0 is accepted, and any other result throws, so the app must declare
            // this permission itself.
            if (ContextColors.checkPermission(context, permission) == 0) {
                return context.registerReceiver(receiver, filter, permission, null);
            }
            throw new RuntimeException(StringBuilders.concat("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
        } else {
            // Only bit 1 of flags is kept: flags 3 registers with 1, and flags 2 registers with 0.
            return context.registerReceiver(receiver, filter, null, null, flags & 1);
        }
    }

    /**
     * Passes flags through unmasked and ignores bit 4.
     */
    public static Intent registerReceiverPlain(Context context, AppBroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, null, null, flags);
    }
}
