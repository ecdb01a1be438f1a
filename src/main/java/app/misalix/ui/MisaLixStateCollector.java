/*
 * Turns each API result passed to b into a view-model update, with the route chosen by kind. Kind
 * 0 maps a booking-details result to a new uiState value without suspending. Any other kind maps a
 * review-submission result to an event passed to the view model's events.send, which may suspend.
 * Both routes treat BiddingFinished as a loading flag, SuccessResult as data and ErrorResult as a
 * message, and throw NoWhenBranchMatchedException for any other ApiResult.
 */
package app.misalix.ui;

import com.cyteto.completed_trip_details.MisaLixCompetedTripDetailsViewModel;
import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity;
import com.cyteto.entity.rental_return.MisaLixBookingReviewSubmitApiEntity;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MisaLixStateCollector implements U8.g_2 {
    public final int kind;
    public final MisaLixCompetedTripDetailsViewModel viewModel;

    public MisaLixStateCollector(MisaLixCompetedTripDetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // U8.g_2
    public final java.lang.Object b(java.lang.Object value, Continuation continuation) {
        java.lang.Object result;
        switch (this.kind) {
            case 0:
                ApiResult apiResult = (ApiResult) value;
                // A BiddingFinished result carries the loading flag, which is copied into a
                // LoadingState.
                boolean isLoading = apiResult instanceof BiddingFinished;
                MisaLixCompetedTripDetailsViewModel misaLixCompetedTripDetailsViewModel = this.viewModel;
                if (isLoading) {
                    misaLixCompetedTripDetailsViewModel.uiState.setValue(new LoadingState(((BiddingFinished) apiResult).isLoading));
                } else if (apiResult instanceof SuccessResult) {
                    misaLixCompetedTripDetailsViewModel.uiState.setValue(new BookingDetailsApiSuccess((MisaLixBookingDetailsApiEntity) ((SuccessResult) apiResult).getData()));
                } else {
                    if (!(apiResult instanceof ErrorResult)) {
                        // The throw keeps the mapping exhaustive: an unknown ApiResult subtype
                        // fails at once instead of leaving uiState unchanged.
                        throw new NoWhenBranchMatchedException();
                    }
                    misaLixCompetedTripDetailsViewModel.uiState.setValue(new BookingDetailsApiError(((ErrorResult) apiResult).getMessage()));
                }
                // setValue takes no continuation, so this branch always returns Unit.
                return Unit.INSTANCE;
            default:
                ApiResult apiResult2 = (ApiResult) value;
                boolean isLoading2 = apiResult2 instanceof BiddingFinished;
                MisaLixCompetedTripDetailsViewModel misaLixCompetedTripDetailsViewModel2 = this.viewModel;
                if (isLoading2) {
                    // When send returns COROUTINE_SUSPENDED, that marker is passed back unchanged
                    // so the caller's coroutine suspends. Any other return value is replaced by
                    // Unit.
                    result = misaLixCompetedTripDetailsViewModel2.events.send(new LoadingFlagState(((BiddingFinished) apiResult2).isLoading), continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                } else if (apiResult2 instanceof SuccessResult) {
                    // The success data is cast to the review-submit entity, and only its message
                    // is forwarded inside ReviewApiSuccess.
                    result = misaLixCompetedTripDetailsViewModel2.events.send(new ReviewApiSuccess(((MisaLixBookingReviewSubmitApiEntity) ((SuccessResult) apiResult2).getData()).getMessage()), continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                } else {
                    if (!(apiResult2 instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    result = misaLixCompetedTripDetailsViewModel2.events.send(new ReviewApiError(((ErrorResult) apiResult2).getMessage()), continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                }
                // The result is either Unit or the suspension marker, depending on whether send
                // finished at once.
                return result;
        }
    }
}
