/*
 * Turns API results from a flow into view-model state, with one of two behaviors picked by mode.
 * Mode 0 handles request pages. It keeps adding rows to the view model's requests list and
 * publishes loading, empty, success or error states to requestsState. Any other mode handles the
 * available-services result: it appends the services to cachedRequests and publishes to
 * filterState. An ApiResult of an unhandled type throws NoWhenBranchMatchedException. emit never
 * suspends and returns Unit at once.
 */
package app.misalix.ui2;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;

import com.cyteto.entity.rental.RentalAvailableServicesApiEntity;
import com.cyteto.entity.rental_return.MisaLixAvailableRequestApiEntity;
import com.cyteto.returntriphome.MisaLixHomeViewModel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MisaLixHomeCollector implements FlowCollector {

    public final int mode;
    public final MisaLixHomeViewModel viewModel;

    public MisaLixHomeCollector(MisaLixHomeViewModel vm, int mode) {
        this.mode = mode;
        this.viewModel = vm;
    }

    @Override
    public final Object emit(Object p1Param, Continuation p2Param) {
        switch (mode) {
            case 0:
                ApiResult result = (ApiResult) p1Param;
                MisaLixHomeViewModel vm = viewModel;
                if (result instanceof BiddingFinished) {
                    // With no rows yet this is the first load and gets LoadingState; otherwise it
                    // is a later page and gets LoadingNextPageState.
                    vm.requestsState.setValue(vm.requests.isEmpty() ? new LoadingState(((BiddingFinished) result).isLoading) : new LoadingNextPageState(((BiddingFinished) result).isLoading));
                } else if (result instanceof SuccessResult) {
                    SuccessResult success = (SuccessResult) result;
                    boolean empty = ((MisaLixAvailableRequestApiEntity) success.getData()).getReturn_requests().isEmpty();
                    ArrayList requests = vm.requests;
                    MutableStateFlow state = vm.requestsState;
                    // The empty state is used only when this page and everything loaded before are
                    // both empty.
                    if (empty && requests.isEmpty()) {
                        state.setValue(AvailableRequestEmpty.INSTANCE);
                    } else {
                        MisaLixAvailableRequestApiEntity entity = (MisaLixAvailableRequestApiEntity) success.getData();
                        // An empty page means there is nothing more to load
                        if (entity.getReturn_requests().isEmpty()) {
                            vm.isLastPage = true;
                        }
                        // This page is appended, and the success state is built from the whole
                        // list so far. Example: 20 loaded plus an empty page sets isLastPage and
                        // publishes those same 20.
                        requests.addAll((Collection) entity.getReturn_requests());
                        state.setValue(new AvailableRequestApiSuccess(requests));
                    }
                } else if (result instanceof ErrorResult) {
                    vm.requestsState.setValue(new AvailableRequestApiError(((ErrorResult) result).getMessage()));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;

            default:
                ApiResult result2 = (ApiResult) p1Param;
                MisaLixHomeViewModel vm2 = viewModel;
                if (result2 instanceof SuccessResult) {
                    // Services are appended to cachedRequests, but the published list is only this
                    // response's services.
                    vm2.cachedRequests.addAll((Collection) ((RentalAvailableServicesApiEntity) ((SuccessResult) result2).getData()).getServices());
                    vm2.filterState.setValue(new AvailableServiceList(((RentalAvailableServicesApiEntity) ((SuccessResult) result2).getData()).getServices()));
                } else if (result2 instanceof BiddingFinished) {
                    vm2.filterState.setValue(new LoadingIndicatorState(((BiddingFinished) result2).isLoading));
                } else if (result2 instanceof ErrorResult) {
                    vm2.filterState.setValue(new ApiError(((ErrorResult) result2).getMessage()));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
