/*
 * Repeats a delegate at a fixed period by rescheduling itself after each run, until its
 * ScheduleSequence holds DISPOSED. Due times are a base time plus count times period, so a late
 * run does not push later ones back. The base is reset when the clock reading falls outside the
 * expected window.
 */
package app.concurrent;

import app.disposable.Disposable;
import app.sequence.DisposalState;
import app.sequence.ScheduleSequence;

import java.util.concurrent.TimeUnit;

public final class ScheduledPeriodicTask implements Runnable
{
    public final TaskScheduler scheduler;
    public final Object delegate;
    public final ScheduleSequence disposable;
    public final long              period;
    public long nextTime;
    public long lastTime;
    public long count;

    public ScheduledPeriodicTask(TaskScheduler scheduler, long nextTime, Runnable delegate, long lastTime, ScheduleSequence disposable, long period)
    {
        this.scheduler          = scheduler;
        this.delegate           = delegate;
        this.disposable         = disposable;
        this.period             = period;
        this.lastTime           = lastTime;
        this.nextTime           = nextTime;
    }

    @Override
    public final void run()
    {
        ((Runnable) this.delegate).run();
        // Disposal is checked only after the delegate runs, so disposing from inside the delegate
        // stops the rescheduling.
        ScheduleSequence holder = this.disposable;
        if ((Disposable) holder.get() != DisposalState.DISPOSED)
        {
            TimeUnit unit = TimeUnit.NANOSECONDS;
            TaskScheduler scheduler = this.scheduler;
            long now = TaskScheduler.now(unit);
            long tolerance = BidRefreshEvent.DRIFT_TOLERANCE;
            long lastTime = this.lastTime;
            long period = this.period;
            long nextExecTime;

            // Example with lastTime 1000, period 100 and tolerance 10: now 1095 lies in [990,
            // 1110) and keeps the timeline, while now 1200 does not.
            if (now + tolerance >= lastTime && now < lastTime + period + tolerance)
            {
                // Clock is within tolerance: stay on the original timeline
                nextExecTime = (++this.count) * period + this.nextTime;
            } else {
                // Clock drifted: restart the timeline from the current time
                nextExecTime = now + period;
                // The base is back-computed so that base plus count times period equals the new
                // due time. With now 1200, count becomes 3, the due time is 1300 and the base is
                // 1000.
                this.nextTime = nextExecTime - period * (++this.count);
            }
            this.lastTime = now;

            // Re-schedule with the delay until the next run and link it to the sequence
            DisposalState.replace(holder, scheduler.schedule(this, nextExecTime - now, unit));
        }
    }
}
