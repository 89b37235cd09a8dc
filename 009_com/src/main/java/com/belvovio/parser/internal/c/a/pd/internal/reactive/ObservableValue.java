/*
 * Holds a value and pushes every new value to its subscribers through a SubscriptionList;
 * disposing releases all subscriptions.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;

/**
 A value which notifies observers when changed.
 */
public abstract class ObservableValue<T> extends ValueHolder<T> implements Observable<T>, Disposable {
    private SubscriptionList<T> observers = new SubscriptionList<T>();

    @Override
    public T getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(T value) {
        // The value is stored before observers run, so an observer that reads getValue sees the
        // new value; every call notifies, even when the value is unchanged.
        super.setValue(value);

        observers.onNext(value);
    }

    @Override
    public Disposable subscribe(Observer<T> observer) {
        return observers.subscribe(observer);
    }

    protected void disposeResources(boolean disposing) {
        if (disposing) {
            observers.dispose();

        }
    }

    @Override
    public void dispose() {
        disposeResources(true);
        DisposeHelper.suppressFinalize(this);
    }
}
