/*
 * Packs a bottom-sheet reference and a case selector into one no-argument callback, so one class
 * can serve several handlers of the delete-payment-method sheet; which behaviour runs is fixed
 * when the object is built.
 */
package app.diffcallback;

import com.cyteto.managepayment.DeletePaymentMethodBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeletePaymentMethodBottomSheetAction implements Function0 {
    public final int caseIndex;
    public final DeletePaymentMethodBottomSheet sheet;

    public DeletePaymentMethodBottomSheetAction(DeletePaymentMethodBottomSheet sheet, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.sheet.dismiss();
                return Unit.INSTANCE;
            case 1:
                this.sheet.dismiss();
                return Unit.INSTANCE;
            default:
                // Any index other than 0 or 1 runs the sheet's delete callback first and only then
                // dismisses, so the delete handler runs before the sheet closes.
                this.sheet.deleteButtonClicked.invoke();
                this.sheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
