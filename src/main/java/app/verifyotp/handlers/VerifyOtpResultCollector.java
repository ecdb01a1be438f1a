/*
 * Collects ApiResult values from a flow and turns each into view-model output, either a one-time
 * effect sent on eventFlow or a new value set on uiState. Kind 0 opens login on success and sets
 * UserProfileApiError on error. Kind 1 triggers the load event on success and splits errors by
 * code. Any other kind shows the success message or sets ResentOtpApiError. In every kind a
 * BiddingFinished result sets LoadingState with its isLoading value.
 */
package app.verifyotp.handlers;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;
import com.cyteto.entity.credential.SendOtpApiEntity;
import com.cyteto.verifyotp.VerifyOtpViewModel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VerifyOtpResultCollector implements FlowCollector {
    // Selects which request's results this collector handles.
    public final int kind;
    public final VerifyOtpViewModel viewModel;

    public VerifyOtpResultCollector(VerifyOtpViewModel verifyOtpViewModel, int n) {
        this.kind = n;
        this.viewModel = verifyOtpViewModel;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than an ApiResult.
        ApiResult apiResult = (ApiResult)object;
        int n = this.kind;
        Object unit = Unit.INSTANCE;
        switch (n) {
            default: {
                ApiResult it = apiResult;
                if (it instanceof SuccessResult) {
                    VerifyOtpViewModel verifyOtpViewModel = this.viewModel;
                    // The success data is cast to SendOtpApiEntity, and its message is shown
                    // through a ShowMessageEffect.
                    Object object2 = verifyOtpViewModel.eventFlow.send(new ShowMessageEffect(((SendOtpApiEntity) ((SuccessResult) it).getData()).getMessage()), continuation);
                    // When send suspends, the COROUTINE_SUSPENDED marker is returned so the
                    // coroutine machinery resumes the caller later; otherwise Unit is returned.
                    if (object2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return object2;
                    }
                } else {
                    if (it instanceof ErrorResult) {
                        this.viewModel.uiState.setValue(new ResentOtpApiError(((ErrorResult) it).getMessage()));
                    } else {
                        // An ApiResult that is none of the three handled subtypes throws
                        // NoWhenBranchMatchedException.
                        if (!(it instanceof BiddingFinished)) throw new NoWhenBranchMatchedException();
                        this.viewModel.uiState.setValue(new LoadingState(((BiddingFinished) it).isLoading));
                    }
                }
                return unit;
            }
            case 1: {
                ApiResult it = apiResult;
                if (it instanceof SuccessResult) {
                    VerifyOtpViewModel verifyOtpViewModel = this.viewModel;
                    verifyOtpViewModel.triggerEvent(VerifyOtpLoadEvent.INSTANCE);
                } else if (it instanceof ErrorResult) {
                    String message = ((ErrorResult) it).getMessage();
                    int code = ((ErrorResult) it).getCode();
                    // For example, code 401 sends OpenHelpEffect, code 500 sets InlineErrorState
                    // with the message, and any other code, such as 404, sets VerifyOtpApiError
                    // carrying both message and code.
                    if (code == 401) {
                        Object object2 = this.viewModel.eventFlow.send(OpenHelpEffect.INSTANCE, continuation);
                        // Unit is replaced by the suspension marker only when send actually
                        // suspended.
                        unit = object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : unit;
                    } else if (code != 500) {
                        this.viewModel.uiState.setValue(new VerifyOtpApiError(message, code));
                    } else {
                        this.viewModel.uiState.setValue(new InlineErrorState(message));
                    }
                } else {
                    if (!(it instanceof BiddingFinished)) throw new NoWhenBranchMatchedException();
                    this.viewModel.uiState.setValue(new LoadingState(((BiddingFinished) it).isLoading));
                }
                return unit;
            }
            case 0: {
                ApiResult it = apiResult;
                if (it instanceof SuccessResult) {
                    // A successful result sends OpenLoginEffect; a suspended send is passed back
                    // as the suspension marker.
                    Object object2 = this.viewModel.eventFlow.send(OpenLoginEffect.INSTANCE, continuation);
                    unit = object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : unit;
                } else if (it instanceof ErrorResult) {
                    this.viewModel.uiState.setValue(new UserProfileApiError(((ErrorResult) it).getMessage()));
                } else {
                    if (!(it instanceof BiddingFinished)) throw new NoWhenBranchMatchedException();
                    this.viewModel.uiState.setValue(new LoadingState(((BiddingFinished) it).isLoading));
                }
                return unit;
            }
        }
    }
}
