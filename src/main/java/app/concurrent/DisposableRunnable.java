/*
 * Wraps a task so that every run ends in disposal. The running thread is recorded, errors go to
 * the global ErrorHandler and are rethrown, and the finally block disposes before the thread is
 * cleared.
 */
package app.concurrent;

import com.google.common.util.concurrent.u_2;

import app.disposable.Disposable;
import app.errors.ErrorHandler;
import app.scheduler.ShutdownAwareScheduler;

/**
 * Runs a task and then disposes its worker; when disposed from its own thread,
 * a shutdown-aware worker shuts down its executor instead.
 */
public final class DisposableRunnable implements Disposable, Runnable
{
    public final u_2 task;
    public final TaskScheduler        listener;
    /**
     * Non-null only while run() is executing. dispose() compares it with the current thread to
     * tell disposal from inside the task apart from disposal from anywhere else.
     */
    public Thread runnerThread;

    public DisposableRunnable(u_2 task, TaskScheduler listener)
    {
        this.task = task;
        this.listener       = listener;
    }

    @Override
    public final void dispose()
    {
        if (runnerThread == Thread.currentThread() && listener instanceof ShutdownAwareScheduler)
        {
            ShutdownAwareScheduler schedulerRun = (ShutdownAwareScheduler)this.listener;
            // The flag is checked first so that a repeated self-disposal does not call shutdown
            // again.
            if (!schedulerRun.disposed)
            {
                schedulerRun.disposed = true;
                schedulerRun.executor.shutdown();
            }
            return;
        }
        listener.dispose();
    }

    @Override
    public final void run()
    {
        runnerThread = Thread.currentThread();
        try
        {
            task.run();
        } catch (Throwable error) {
            ErrorHandler.onError(error);
            throw error;
        } finally {
            dispose();
            // Cleared only after dispose(), so the thread check in dispose() still matches during
            // that call.
            runnerThread = null;
        }
    }
}
