/*
 * Single-result observer that runs a success callback and falls back to the RxDefaults handlers
 * for error, completion and subscription. Its AtomicReference value holds the upstream Disposable,
 * which onSubscribe sets only once; the DisposableState.DISPOSED marker in that slot means the
 * observer has terminated or been disposed. A callback that throws cancels the upstream and is
 * routed through onError. A terminal signal that arrives after termination never reaches the
 * callbacks, and a late error goes to RxPlugins.onError instead.
 */
package app.rxobserver;

import app.concurrent.ResultObserver;
import app.logging.Logger2;
import app.rxdisposable.Disposable;
import app.rxdisposable.DisposableState;
import app.rxfunction.ConsumerAction;
import app.rxfunction.SubscribeConsumer;
import app.rxutil.CompositeException;
import app.rxutil.RxDefaults;
import app.rxutil.RxExceptions;
import app.rxutil.RxPlugins;
import app.util.ShadowAction;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The referenced value is the upstream Disposable until it is replaced by
 * DisposableState.DISPOSED.
 */
public final class CallbackObserver extends AtomicReference implements ResultObserver, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final ShadowAction onCompleteAction;
    public final Logger2 onErrorConsumer;
    public final ConsumerAction onNextAction;
    public final SubscribeConsumer onSubscribeConsumer;

    /**
     * Only the success callback is supplied by the caller; the other three handlers are always the
     * RxDefaults constants.
     */
    public CallbackObserver(ConsumerAction onNext) {
        Logger2 onError = RxDefaults.ON_ERROR;
        ShadowAction onComplete = RxDefaults.ON_COMPLETE;
        SubscribeConsumer onSubscribe = RxDefaults.ON_SUBSCRIBE;
        this.onNextAction = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public final void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public final void onComplete() {
        Object upstream = get();
        DisposableState disposableState = DisposableState.DISPOSED;
        if (upstream != disposableState) {
            // The DISPOSED marker is set before the completion step, so a later onComplete is
            // skipped and a later onError is sent to RxPlugins.
            lazySet(disposableState);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable fatal) {
                RxExceptions.throwIfFatal(fatal);
                RxPlugins.onError(fatal);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        Object disposable = get();
        DisposableState disposableState = DisposableState.DISPOSED;
        // After termination, the error consumer has already been passed by, so the error is
        // reported globally rather than dropped.
        if (disposable == disposableState) {
            RxPlugins.onError(error);
            return;
        }
        lazySet(disposableState);
        try {
            this.onErrorConsumer.accept(error);
        } catch (Throwable fatal) {
            RxExceptions.throwIfFatal(fatal);
            // The original error and the consumer's own failure are reported together in a single
            // CompositeException.
            RxPlugins.onError(new CompositeException(error, fatal));
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce stores d only when no upstream is held yet, and the handler step runs only if
        // that store succeeded.
        if (DisposableState.setOnce(this, d)) {
            try {
                this.onSubscribeConsumer.getClass();
            } catch (Throwable fatal) {
                RxExceptions.throwIfFatal(fatal);
                // The new upstream is cancelled first, then onError marks this observer DISPOSED
                // and hands the failure to the error consumer.
                d.dispose();
                onError(fatal);
            }
        }
    }

    @Override
    public final void onSuccess(Object value) {
        if (get() != DisposableState.DISPOSED) {
            try {
                this.onNextAction.accept(value);
            } catch (Throwable fatal) {
                RxExceptions.throwIfFatal(fatal);
                ((Disposable) get()).dispose();
                onError(fatal);
            }
        }
    }
}
