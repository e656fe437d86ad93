/*
 * Factory for task executors. Every call creates a new executor, and execute runs the task on a
 * fresh single-use background thread.
 */
package app.exec;

import app.exec.impl.DelayedExecutor;
import app.exec.impl.ImmediateExecutor;

public class AppExecutors {

    public TaskExecutor immediate() {
        return new ImmediateExecutor();
    }

    public TaskExecutor delayed(Long milliSeconds) {
        return new DelayedExecutor(milliSeconds);
    }

    public void execute(Runnable runnable) {
        immediate().execute(runnable);
    }
}
