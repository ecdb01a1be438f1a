/*
 * Value object carrying the id of the payment method to delete, as one kind of manage-payment
 * event; equality, hash and text form all derive from that single id, so two events for the same
 * id compare equal.
 */
package app.diffcallback;


public final class DeletePaymentMethodEvent implements ManagePaymentEvent {
    public final int paymentMethodId;

    public DeletePaymentMethodEvent(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public final String toString() {
        return "DeletePaymentMethod(paymentMethodId=" + this.paymentMethodId + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes the id alone, which keeps it consistent with equals.
        return Integer.hashCode(this.paymentMethodId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeletePaymentMethodEvent)) {
            return false;
        } else {
            DeletePaymentMethodEvent event = (DeletePaymentMethodEvent)other;
            return this.paymentMethodId == event.paymentMethodId;
        }
    }
}
