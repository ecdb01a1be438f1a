/*
 * Empty marker type implemented by manage-payment events such as the delete-payment-method event.
 */
package app.diffcallback;

public interface ManagePaymentEvent {

}
