/*
 * A no-argument callback that closes the filter sheet in one of three ways. Mode 0 only notifies
 * and dismisses. Mode 1 resets the view model's filter argument first. Any other mode first copies
 * the sheet's current selections into it. In each case the argument is changed before
 * onFilterApplied runs, so the listener sees the new values, and the sheet is dismissed last.
 */
package app.misalix.ui2;

import com.cyteto.entity.navigation.MisaLixFilterArgument;
import com.cyteto.returntriphome.MisaLixFilterBottomSheet;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class MisaLixFilterBottomSheetAction implements Function0 {

    public final int mode;
    public final MisaLixFilterBottomSheet sheet;

    public MisaLixFilterBottomSheetAction(MisaLixFilterBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                sheet.onFilterApplied.invoke();
                sheet.dismiss();
                return Unit.INSTANCE;

            case 1:
                KProperty[] kProps = MisaLixFilterBottomSheet.delegatedProperties;
                MisaLixFilterArgument arg = sheet.getViewModel().filterArgument;
                // Resetting sets both divisions to "ALL", clears service types and marks the
                // filter not applied.
                arg.setPickUpDivision("ALL");
                arg.setDropOffDivision("ALL");
                arg.setServiceTypeIdList(new ArrayList<>());
                arg.setFilterApplied(false);
                sheet.onFilterApplied.invoke();
                sheet.dismiss();
                return Unit.INSTANCE;

            default:
                KProperty[] kProps2 = MisaLixFilterBottomSheet.delegatedProperties;
                MisaLixFilterArgument argument = sheet.getViewModel().filterArgument;
                String pickUp = sheet.pickUpDivision;
                // The divisions must be non-null, since length() is called; an empty selection is
                // stored as "ALL".
                argument.setPickUpDivision(pickUp.length() == 0 ? "ALL" : pickUp);
                String dropOff = sheet.dropOffDivision;
                argument.setDropOffDivision(dropOff.length() == 0 ? "ALL" : dropOff);
                // Copied into a new list, so later edits to the sheet's selection go through a
                // separate list from the one stored.
                argument.setServiceTypeIdList(new ArrayList<>(sheet.selectedCarCategories));
                // True only when all three selections are empty, so the stored flag is its
                // negation. Example: pick-up "", drop-off "X", no categories gives false here and
                // applied true. The raw sheet values are tested, not the "ALL" substitutes.
                boolean hasFilter = sheet.pickUpDivision.length() <= 0
                        && sheet.dropOffDivision.length() <= 0
                        && sheet.selectedCarCategories.size() <= 0;
                argument.setFilterApplied(!hasFilter);
                sheet.onFilterApplied.invoke();
                sheet.dismiss();
                return Unit.INSTANCE;
        }
    }
}
