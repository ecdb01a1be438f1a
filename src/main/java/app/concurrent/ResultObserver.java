/*
 * Callbacks for a subscription handle, a success value, completion or an error.
 */
package app.concurrent;

import app.disposable.Disposable;

public interface ResultObserver
{
    void onComplete();

    void onSuccess(Object value);

    void onSubscribe(Disposable d);

    void onError(Throwable e);
}
