/*
 * Debouncing executor: each execute cancels the task still waiting from the previous call on this
 * instance, then schedules the new task after the fixed delay.
 */
package app.exec.impl;

import app.exec.TaskExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedExecutor implements TaskExecutor {

    private ScheduledFuture pendingTask;
    private Long delayMillis;

    public DelayedExecutor(Long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void execute(Runnable command) {
        // cancel(false) does not interrupt a task that is already running. For example, with a 300
        // ms delay, calls at 0 and 100 ms run only the second task, at 400 ms.
        if (this.pendingTask != null)
            this.pendingTask.cancel(false);
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        this.pendingTask = service.schedule(command, delayMillis, TimeUnit.MILLISECONDS);
        service.shutdown();
    }
}
