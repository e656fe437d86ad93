/*
 * Signal LiveData that delivers each value at most once. setValue marks the value pending, and the
 * first wrapped observer to see it clears the flag and forwards it.
 */
package app.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class OneShotLiveData<T> extends MediatorLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // call the super class for it's subscription
        super.observe(owner, t -> {
            // With several observers only one wins the compareAndSet. An observer attaching later
            // gets no replay of a value that was already consumed.
            if (pending.compareAndSet(true, false))
                observer.onChanged(t);
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

    public void call() {
        setValue(null);
    }
}
