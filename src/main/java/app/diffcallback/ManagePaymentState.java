package app.diffcallback;

/**
 * Marker for manage-payment screen states, such as ManagePaymentLoadingState.
 */
public interface ManagePaymentState {

}
