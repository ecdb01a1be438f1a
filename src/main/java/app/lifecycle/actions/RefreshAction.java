/*
 * Zero-argument function that acts on its owning sheet according to the mode fixed at
 * construction, closing the sheet in every mode and returning Unit.
 */
package app.lifecycle.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int mode;
    public final EmailAddressBottomSheet owner;

    public RefreshAction(EmailAddressBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Mode 0 closes without running the callback; every other value, negative ones included,
        // takes the default branch.
        switch (this.mode) {
            case 0:
                this.owner.closeSheet();
                return Unit.INSTANCE;
            default:
                {
                    // Runs the sheet's callback before closing it.
                    EmailAddressBottomSheet sheet = this.owner;
                    ((Function0) sheet.callback).invoke();
                    sheet.closeSheet();
                    return Unit.INSTANCE;
                }
        }
    }
}
