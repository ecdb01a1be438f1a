/*
 * Routes Android text-change callbacks for several screens through one TextWatcher. The int type
 * picks the handler, and target is cast to whatever that handler expects. onTextChanged feeds
 * search text from a picker fragment into a submitting stream, or pushes a parsed bid amount into
 * an Rx Subject. afterTextChanged stores a trip note or moves focus. If type and target's class
 * disagree, the first callback that casts fails with ClassCastException.
 */
package app.bellaria;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvovel.input.TextInputEditText;
import com.cyteto.choose_places.BellaRiaPickerFragment;
import com.cyteto.trip_request.RentalTripRequestFragment;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class DelegatingTextWatcher implements TextWatcher {
    /**
     * type and target must agree. Types 0 and 2 need a BellaRiaPickerFragment, 1 needs a
     * TextInputEditText, 3 needs a RentalTripRequestFragment, and any other value needs a Subject
     * of Integer.
     */
    public DelegatingTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (type) {
            case 0 -> onEditableChangedC(s);
            case 1 -> onEditableChangedB(s);
            case 2 -> onEditableChangedA(s);
            // Stores the full current text as the trip's additional note after every edit, so the
            // note follows each keystroke.
            case 3 -> ((RentalTripRequestFragment) target).getRequestArgs().setAdditionalNote(String.valueOf(s));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (type) {
            case 0:
                onTextChangedJ(start, before, count, text);
                break;
            case 1:
                onTextChangedI(start, before, count, text);
                break;
            case 2:
                onTextChangedG(start, before, count, text);
                break;
            case 3:
                onTextChangedH(start, before, count, text);
                break;
            // Any type other than 0 to 3 lands here, so a bid-amount watcher may use any such
            // value.
            default:
                onTextChangedF(start, before, count, text);
                break;
        }
    }

    private final void onTextChangedJ(int start, int before, int count, CharSequence text) {
        int searchCriteriaLength = String.valueOf(text != null ? StringsKt.trim(text) : null).length();
        BellaRiaPickerFragment fragment = (BellaRiaPickerFragment) target;
        if (searchCriteriaLength != 0) {
            // Only a single typed character triggers a new search
            if (before + 1 == count) {
                // Example: typing one letter gives before 0 and count 1, so the text is submitted.
                // Pasting "abc" (count 3) or deleting a letter (before 1, count 0) submits
                // nothing.
                fragment.ticker.submit(String.valueOf(text));
            }
        } else {
            // Blank text clears the result list and tells the view model through
            // GetSearchedLocationList. It then submits "" so the ticker stream also sees the
            // reset.
            fragment.getAdapter().submitList(EmptyList.INSTANCE);
            fragment.getViewModel().eventHandler.invoke(GetSearchedLocationList.INSTANCE);
            fragment.ticker.submit("");
        }

    }


    private final void onTextChangedI(int start, int before, int count, CharSequence text) {

    }


    private final void onTextChangedH(int start, int before, int count, CharSequence text) {
    }

    private final void onTextChangedG(int start, int before, int count, CharSequence text) {
        String it = null;
        if (text != null) {
            it = StringsKt.trim(text.toString()).toString();
        }

        BellaRiaPickerFragment fragment = (BellaRiaPickerFragment) target; // the place picker the screens use
        // Same one-character rule as the type-0 search, but it uses intervalSource and the fourth
        // adapter and does not notify the view model.
        if (it != null && it.length() != 0) {
            if (count == before + 1) {
                fragment.intervalSource.submit(text.toString());
            }
        } else {
            fragment.getAdapter4().submitList(EmptyList.INSTANCE);
            fragment.intervalSource.submit("");
        }
    }


    private final void onTextChangedF(int start, int before, int count, CharSequence text) {
        // the bid amount's stream of the bid screen (com.cyteto.bid.MisaLixBidSubmissionFragment, not built)
        io.reactivex.rxjava3.subjects.Subject<Integer> bidAmount = (io.reactivex.rxjava3.subjects.Subject<Integer>) target;
        // Null or blank text posts 0, so subscribers see the amount reset rather than keeping the
        // last value.
        if (text != null && !StringsKt.isBlank(text)) {
            bidAmount.onNext(Integer.parseInt(text.toString()));
        } else {
            bidAmount.onNext(0);
        }
    }

    private final void onTextChangedE(int start, int before, int count, CharSequence text) {
    }

    private final void onTextChangedD(int start, int before, int count, CharSequence text) {
    }

    private final void onEditableChangedC(Editable editable) {
    }

    private final void onEditableChangedB(Editable editable) {
        // Moves focus to the target field once it holds non-blank text; blank edits leave focus
        // alone.
        if (editable != null && !StringsKt.isBlank(editable)) {
            ((TextInputEditText) (target)).requestFocus();
        }

    }

    private final void onEditableChangedA(Editable editable) {
    }

    public final int type;
    public final Object target;
}
