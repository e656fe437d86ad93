/*
 * Single-method abstraction for running a Runnable, implemented by the immediate and delayed
 * executors.
 */
package app.exec;

public interface TaskExecutor {

    void execute(Runnable command);

}
