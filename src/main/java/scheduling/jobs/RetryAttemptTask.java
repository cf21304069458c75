/*
 * Job work that asks the owner's scheduler to schedule the given context again, with the attempt
 * count raised by one.
 */
package scheduling.jobs;

import sync.Job;
import transport.TransportContext;

/**
 * Schedules the next attempt for the given context.
 */
public final class RetryAttemptTask implements Job.Work {

    public final JobScheduler owner;
    public final TransportContext context;
    public final int attempt;

    public RetryAttemptTask(JobScheduler owner, TransportContext context, int attempt) {
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object run() {
        owner.scheduler.schedule(context, attempt + 1);
        // Returns null since the work yields no value.
        return null;
    }
}
