/*
 * A no-argument callback bound to a VerifyOtpFragment; its kind selects which event it builds and
 * passes to the view model's resendCallback. Kind 0 submits the entered otp with the shared phone
 * number, kind 1 sends the load event, and any other kind requests a resend.
 */
package app.verifyotp.handlers;

import app.auth.input.OtpParams;
import app.auth.input.PhoneParams;
import com.cyteto.verifyotp.VerifyOtpFragment;
import com.cyteto.verifyotp.VerifyOtpViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FragmentActionLambda implements Function0 {
    public final int kind;
    public final VerifyOtpFragment fragment;

    public FragmentActionLambda(VerifyOtpFragment verifyOtpFragment, int n) {
        this.kind = n;
        this.fragment = verifyOtpFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 has an empty case that leaves the switch and reaches the submit code below; every
        // value other than 0 or 1 lands in default and resends.
        switch (kind) {
            default: {
                VerifyOtpFragment it = this.fragment;
                VerifyOtpViewModel viewModel = it.getViewModel();
                // The phone number is read from the shared view model at invoke time, so a number
                // changed after construction is used.
                Object object = new ResendOtpEvent(new PhoneParams(it.getSharedViewModel().phoneNumber));
                Function1 function1 = viewModel.resendCallback;
                function1.invoke(object);
                return Unit.INSTANCE;
            }
            case 1: {
                VerifyOtpViewModel viewModel = this.fragment.getViewModel();
                Object object = VerifyOtpLoadEvent.INSTANCE;
                Function1 function1 = viewModel.resendCallback;
                function1.invoke(object);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        VerifyOtpFragment it = this.fragment;
        VerifyOtpViewModel viewModel = it.getViewModel();
        // The otp field is read each time the callback runs, so the value current at the tap is
        // submitted.
        Object object = new SubmitOtpEvent(new OtpParams(it.getSharedViewModel().phoneNumber, it.otp));
        Function1 function1 = viewModel.resendCallback;
        function1.invoke(object);
        return Unit.INSTANCE;
    }
}
