package scheduling.jobs;

import sync.Job;
import transport.TransportContext;

/**
 * Sets the next call time of the context to the current time plus the delay.
 */
public final class ScheduleDelayedTask implements Job.Work {
    public final JobScheduler owner;
    public final TransportContext context;
    public final long delayMs;

    public ScheduleDelayedTask(JobScheduler owner, TransportContext context, long delayMs) {
        this.owner = owner;
        this.context = context;
        this.delayMs = delayMs;
    }

    @Override
    public Object run() {
        // The delay counts from the clock at run time, not at construction: now 1000 plus delayMs
        // 500 stores 1500.
        owner.eventStore.setNextCallTime(context, owner.clock.now() + delayMs);
        return null;
    }
}
