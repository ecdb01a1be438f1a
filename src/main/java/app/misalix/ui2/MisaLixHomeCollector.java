package app.misalix.ui2;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;

import com.cyteto.entity.rental.RentalAvailableServicesApiEntity;
import com.cyteto.entity.rental_return.MisaLixAvailableRequestApiEntity;
import com.cyteto.returntriphome.MisaLixHomeViewModel;

import flow.FlowCollector;
import flow.StateHolder;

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
                    vm.requestsState.set(vm.requests.isEmpty() ? new LoadingState(((BiddingFinished) result).isLoading) : new LoadingNextPageState(((BiddingFinished) result).isLoading));
                } else if (result instanceof SuccessResult) {
                    SuccessResult success = (SuccessResult) result;
                    boolean empty = ((MisaLixAvailableRequestApiEntity) success.data).getReturn_requests().isEmpty();
                    ArrayList requests = vm.requests;
                    StateHolder state = vm.requestsState;
                    if (empty && requests.isEmpty()) {
                        state.set(AvailableRequestEmpty.INSTANCE);
                    } else {
                        MisaLixAvailableRequestApiEntity entity = (MisaLixAvailableRequestApiEntity) success.data;
                        // An empty page means there is nothing more to load
                        if (entity.getReturn_requests().isEmpty()) {
                            vm.isLastPage = true;
                        }
                        requests.addAll((Collection) entity.getReturn_requests());
                        state.set(new AvailableRequestList(requests));
                    }
                } else if (result instanceof ErrorResult) {
                    vm.requestsState.set(new AvailableRequestApiError(((ErrorResult) result).message));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;

            default:
                ApiResult result2 = (ApiResult) p1Param;
                MisaLixHomeViewModel vm2 = viewModel;
                if (result2 instanceof SuccessResult) {
                    vm2.cachedRequests.addAll((Collection) ((RentalAvailableServicesApiEntity) ((SuccessResult) result2).data).getServices());
                    vm2.filterState.set(new AvailableServiceList(((RentalAvailableServicesApiEntity) ((SuccessResult) result2).data).getServices()));
                } else if (result2 instanceof BiddingFinished) {
                    vm2.filterState.set(new LoadingIndicatorState(((BiddingFinished) result2).isLoading));
                } else if (result2 instanceof ErrorResult) {
                    vm2.filterState.set(new ApiError(((ErrorResult) result2).message));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
