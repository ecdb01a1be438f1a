/*
 * Turns values from a collector callback into view-model state and events, with type choosing how
 * each value is read. Type 0 takes an ApiResult: it either updates the loading state or sends a
 * list event or an error-message event on the channel. Every other type treats the value as a list
 * and sends it as an event. Sending can suspend, so b hands the suspension marker back to its
 * caller.
 */
package app.bellaria;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;
import com.cyteto.choose_places.BellaRiaPickerViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LocationSearchCollector implements U8.g_2 {
    public LocationSearchCollector(BellaRiaPickerViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b(Object value, Continuation continuation) {
        return switch (type) {
            case 0 -> {
                ApiResult result = (ApiResult) value;
                Object outcome;
                if (result instanceof BiddingFinished) {
                    // A loading update only sets state and never suspends, so this branch returns
                    // Unit at once.
                    viewModel._loadingUiState.setValue(new LoadingState(((BiddingFinished) result).isLoading));
                    outcome = Unit.INSTANCE;
                } else if (result instanceof SuccessResult) {
                    Object sent = viewModel.eventChannel.send(new ExpiredSessionEvent((List) ((SuccessResult) result).getData()), continuation);
                    // Returning COROUTINE_SUSPENDED tells the calling coroutine to wait until send
                    // resumes it. Any other result means the step finished, reported as Unit.
                    outcome = sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : Unit.INSTANCE;
                } else {
                    if (!(result instanceof ErrorResult)) {
                        // Any ApiResult subtype not handled here stops the collection with
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                    }

                    Object sent = viewModel.eventChannel.send(new BookingLoadEmpty(((ErrorResult) result).getMessage()), continuation);
                    outcome = sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : Unit.INSTANCE;
                }

                yield outcome;
            }
            default -> {
                List result = (List) value;
                Object sent = viewModel.eventChannel.send(new ExpiredSessionEvent(result), continuation);
                yield sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : Unit.INSTANCE;
            }
        };
    }

    public final int type;

    public final BellaRiaPickerViewModel viewModel;
}
