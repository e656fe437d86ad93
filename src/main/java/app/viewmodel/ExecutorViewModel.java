/*
 * Keeps one AppExecutors that subclasses reach through getExecutor to run work off the caller
 * thread.
 */
package app.viewmodel;

import app.exec.AppExecutors;

public class ExecutorViewModel {

  private final AppExecutors executor;

  public ExecutorViewModel(AppExecutors executor) {

    this.executor = executor;
  }

  protected AppExecutors getExecutor() {
    return executor;
  }
}
