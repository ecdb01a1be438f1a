/*
 * Turns each API result emitted by a flow into a new screen state on the manage-payment view
 * model, with the case index fixed at construction choosing one of two handlers. Index 0 handles a
 * delete-related result: loading results set the loading state, success hands
 * FetchUnusedMethodsLambda to the view model's launchSafe, and errors publish a delete error. Any
 * other index handles the saved-methods response, publishing the saved list together with the
 * method names not yet saved. Both handlers write to the same view-model state and return Unit
 * without suspending.
 */
package app.diffcallback;

import com.cyteto.entity.intercity.InterCitySavedPaymentMethodsApiEntity;
import com.cyteto.entity.intercity.SavedPaymentMethod;
import com.cyteto.managepayment.ManagePaymentViewModel;

import java.util.List;

import app.base.ApiResult;
import app.base.BiddingFinished;
import app.base.ErrorResult;
import app.base.SuccessResult;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ManagePaymentEventCollector implements FlowCollector<Object> {
    public final int caseIndex;
    public final ManagePaymentViewModel viewModel;

    public ManagePaymentEventCollector(ManagePaymentViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                ApiResult apiResult = (ApiResult) value;
                ManagePaymentViewModel viewModel;
                // The result must be one of three kinds: BiddingFinished with a loading flag,
                // SuccessResult or ErrorResult; anything else throws NoWhenBranchMatchedException.
                boolean flag = apiResult instanceof BiddingFinished;

                if (flag) {
                    viewModel = this.viewModel;
                    boolean isLoading = ((BiddingFinished) apiResult).isLoading;
                    viewModel.state.setValue(new ManagePaymentLoadingState(isLoading));
                } else {
                    if (apiResult instanceof SuccessResult) {
                        viewModel = this.viewModel;
                        // Success sets no state directly; the follow-up work is handed to the view
                        // model as a FetchUnusedMethodsLambda run through launchSafe.
                        viewModel.launchSafe(new FetchUnusedMethodsLambda(viewModel, null));
                    } else {
                        viewModel = this.viewModel;
                        if (!(apiResult instanceof ErrorResult)) {
                            throw new NoWhenBranchMatchedException();
                        }

                        viewModel.state.setValue(new DeletePaymentMethodApiError(((ErrorResult) apiResult).getMessage()));
                    }
                }

                return Unit.INSTANCE;
            default:
                apiResult = (ApiResult) value;
                if (apiResult instanceof BiddingFinished) {
                    viewModel = this.viewModel;
                    ManagePaymentLoadingState loadingState = new ManagePaymentLoadingState(((BiddingFinished) apiResult).isLoading);
                    viewModel.state.setValue(loadingState);
                } else if (apiResult instanceof SuccessResult) {
                    viewModel = this.viewModel;
                    SuccessResult success = (SuccessResult) apiResult;
                    // Both lists come from the same response entity; the first is published as is,
                    // the second only drives the removals below.
                    List<SavedPaymentMethod> savedMethods = ((InterCitySavedPaymentMethodsApiEntity) success.getData()).getData();
                    List<SavedPaymentMethod> savedMethodsToSkip = ((InterCitySavedPaymentMethodsApiEntity) success.getData()).getData();
                    // Offer only the payment methods that are not saved yet
                    List unusedMethods = CollectionsKt.mutableListOf(new String[]{"BKASH", "NAGAD", "Other payments"});
                    // remove drops the first equal entry and ignores names not in the list, so a
                    // saved method outside the three fixed names changes nothing. Example: saved
                    // methods matching the first and third entries leave only the second name.
                    for (SavedPaymentMethod method : savedMethodsToSkip) {
                        unusedMethods.remove(method.getMethod());
                    }
                    // The mutable working list is copied into a read-only list before it enters
                    // the state, so later edits to the working list cannot reach the published
                    // value.
                    List unusedMethodsCopy = CollectionsKt.toList(unusedMethods);
                    viewModel.state.setValue(new PaymentMethods(savedMethods, unusedMethodsCopy));
                } else {
                    if (!(apiResult instanceof ErrorResult)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    viewModel = this.viewModel;
                    // Errors here publish the message as a saved-methods error, kept apart from
                    // the delete error of the other case.
                    viewModel.state.setValue(new SavedPaymentMethodApiError(((ErrorResult) apiResult).getMessage()));
                }

                return Unit.INSTANCE;
        }
    }
}
