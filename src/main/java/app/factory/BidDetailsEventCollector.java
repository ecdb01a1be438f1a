/*
 * Turns each API result emitted by a flow into output on the bid-details view model, with the case
 * index fixed at construction choosing one of two handlers. Index 0 maps loading, success and
 * error results onto the view model's uiState. Any other index handles the result of cancelling a
 * bid and, instead of setting state, emits a separate event into the view model's eventFlow, which
 * may suspend. A result that is none of the three known kinds throws NoWhenBranchMatchedException.
 */
package app.factory;

import com.cyteto.bid_details.MisaLixBidDetailsViewModel;
import com.cyteto.entity.rental_return.MisaLixBidDetailsApiEntity;
import com.cyteto.entity.rental_return.MisaLixCancelBiddingApiEntity;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BidDetailsEventCollector implements FlowCollector<Object> {
    public final int caseIndex;
    public final MisaLixBidDetailsViewModel viewModel;

    public BidDetailsEventCollector(MisaLixBidDetailsViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                ApiResult apiResult = (ApiResult) value;
                MisaLixBidDetailsViewModel viewModel;
                boolean flag = apiResult instanceof BiddingFinished;

                if (flag) {
                    viewModel = this.viewModel;
                    boolean isLoading = ((BiddingFinished) apiResult).isLoading;
                    viewModel.uiState.setValue(new BidDetailsLoadingState(isLoading));
                } else {
                    if (apiResult instanceof SuccessResult) {
                        viewModel = this.viewModel;
                        // The success payload is cast to the bid-details entity; any other payload
                        // type fails here with ClassCastException.
                        MisaLixBidDetailsApiEntity entity = ((MisaLixBidDetailsApiEntity) ((SuccessResult) apiResult).getData());
                        viewModel.uiState.setValue(new BidDetailsApiSuccess(entity));
                    } else {
                        viewModel = this.viewModel;
                        if (!(apiResult instanceof ErrorResult)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        viewModel.uiState.setValue(new BidDetailsApiError(((ErrorResult) apiResult).getMessage()));
                    }
                }

                return Unit.INSTANCE;
            default:
                apiResult = (ApiResult) value;
                Object result;

                // The cancel path sends every result to eventFlow rather than uiState, each
                // through its own emit call.
                if (apiResult instanceof SuccessResult) {
                    viewModel = this.viewModel;
                    String message = ((MisaLixCancelBiddingApiEntity) ((SuccessResult) apiResult).getData()).getMessage();
                    CancelBidSuccess success = new CancelBidSuccess(message);
                    result = viewModel.eventFlow.emit(success, continuation);
                    // If emit suspends, the suspension marker is returned straight away so the
                    // caller's coroutine suspends and later resumes through the continuation;
                    // otherwise the result becomes Unit.
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }

                    result = Unit.INSTANCE;
                } else if (apiResult instanceof ErrorResult) {
                    viewModel = this.viewModel;
                    // Errors go out as a ReloadCoroutine event carrying the error message.
                    ReloadCoroutine reloadCoroutine = new ReloadCoroutine(((ErrorResult) apiResult).getMessage());
                    result = viewModel.eventFlow.emit(reloadCoroutine, continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }

                    result = Unit.INSTANCE;
                } else {
                    if (!(apiResult instanceof BiddingFinished)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    viewModel = this.viewModel;
                    // Loading flags go out as a CancelBidLoadingState event, separate from the
                    // BidDetailsLoadingState used for the page's own state.
                    CancelBidLoadingState loadingState = new CancelBidLoadingState(((BiddingFinished) apiResult).isLoading);
                    result = viewModel.eventFlow.emit(loadingState, continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }

                    result = Unit.INSTANCE;
                }

                return result;
        }
    }
}
