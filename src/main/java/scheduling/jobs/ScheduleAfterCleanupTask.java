/*
 * Job work that deletes the given persisted events from the owner's event store, then sets the
 * context's next call time to the owner's clock reading plus delayMs.
 */
package scheduling.jobs;

import sync.Job;
import transport.TransportContext;

/**
 * After the persisted events are cleared, we set the next schedule call time.
 */
public final class ScheduleAfterCleanupTask implements Job.Work {
    public final JobScheduler owner;
    public final Iterable events;
    public final TransportContext context;
    public final long delayMs;

    public ScheduleAfterCleanupTask(JobScheduler owner, Iterable events,
                             TransportContext context, long delayMs) {
        this.owner = owner;
        this.events = events;
        this.context = context;
        this.delayMs = delayMs;
    }

    @Override
    public Object run() {
        owner.eventStore.deleteEvents(events);
        // The time is read after deletion; with now 1000 and delayMs 500, the stored time is 1500.
        owner.eventStore.setNextCallTime(context, owner.clock.now() + delayMs);
        return null;
    }
}
