/*
 * Keeps an append-only list of items and calls every registered observer, in the order they were
 * added, after each batch is appended. Subclasses read stored items by position through
 * getElement.
 */
package belvotro.ui.chartview.observer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChartDataSource<T> implements ChartDataSource {

    private final ArrayList<Observer> observers = new ArrayList<>();

    private final ArrayList<T> items = new ArrayList<>();

    private void notifyObservers() {
        for (Observer observer : observers) {
            observer.onChanged();
        }
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Observers are notified once per call, even when the passed list is empty.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyObservers();
    }

    protected T getElement(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    @Override
    public void addObserver(Observer observer) {
        observers.add(observer);
    }

}
