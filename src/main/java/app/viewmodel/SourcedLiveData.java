/*
 * Wraps a MediatorLiveData that mirrors at most one attached LiveData source and can also be
 * written directly. Observers get the mediator itself from getLiveData.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.exec.AppExecutors;

public class SourcedLiveData<T> extends ExecutorViewModel {

  private final MediatorLiveData<T> mediator = new MediatorLiveData<>();

  private LiveData<T> source;

  public SourcedLiveData(AppExecutors executor) {

    super(executor);
  }

  /**
   * Detaches the previous source first so the mediator forwards only one source. Each emission of
   * the new source is then set directly on the mediator.
   */
  protected void addSource(LiveData<T> source) {

    if (this.source != null) {

      mediator.removeSource(this.source);
    }
    this.source = source;
    mediator.addSource(source, mediator::setValue);
  }

  /**
   * Goes through MediatorLiveData.postValue, so it may be called from executor threads, and the
   * value reaches observers later on the main thread.
   */
  protected void setValue(T value) {

    mediator.postValue(value);
  }

  protected void removeSource() {

    if (source != null) {

      mediator.removeSource(source);
    }
  }

  /**
   * Goes through MediatorLiveData.setValue, which LiveData requires on the main thread.
   */
  protected void postValue(T value) {

    mediator.setValue(value);
  }

  public LiveData<T> getLiveData() {
    return mediator;
  }
}
