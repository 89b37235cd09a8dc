/*
 * Keeps a list of Subscription handles and serves both as a source that observers subscribe to and
 * as an observer whose notifications fan out, in subscription order, to every live observer. Each
 * handle removes itself from the owner's list when disposed, and disposing the list disposes all
 * handles.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 Collection of subscribed observers.
 */
public class SubscriptionList<T> implements Observable<T>, Observer<T>, Disposable {
    private final Future2<Subscription> subscriptions;

    /**
     * Links one observer to its owning list; the atomic reference is cleared on dispose and also
     * acts as the flag that lets dispose run only once.
     */
    private static final class Subscription<T> implements Disposable {
        private AtomicReference<Observer<T>> observer;
        private SubscriptionList<T> owner;

        public Subscription(SubscriptionList<T> owner, Observer<T> observer) {
            this.observer = new AtomicReference<Observer<T>>();
            this.owner = owner;

            this.observer.set(observer);
        }

        @Override
        public void dispose() {
            // getAndSet returns the previous observer, so only the first dispose sees a non-null
            // value and removes the entry, and later calls return at once.
            if (observer.getAndSet(null) == null) {
                return;
            }

            owner.subscriptions.removeItem(this);
            owner = null;
        }

        public Observer<T> getObserver() {
            return observer.get();
        }
    }

    public SubscriptionList() {
        subscriptions = new Future2<Subscription>();
    }

    @Override
    public Disposable subscribe(Observer<T> observer) {
        // Subscribing the same observer twice yields two separate handles, and each receives every
        // notification.
        Subscription<T> subscription = new Subscription<T>(this, observer);

        subscriptions.addItem(subscription);

        return subscription;
    }

    /**
     Notify all observers of the next element.
     */
    @Override
    public void onNext(T value) {
        Iterator iterator = subscriptions.getItemEnumerator();
        while (iterator.hasNext()) {
            Subscription subscription = (Subscription) iterator.next();
            Observer<T> observer = subscription.getObserver();
            // A subscription whose observer dispose has already cleared is skipped.
            if (observer != null) {
                observer.onNext(value);
            }
        }
    }

    /**
     Notify all observers of the error.
     */
    @Override
    public void onError(Exception error) {
        Iterator iterator = subscriptions.getItemEnumerator();
        while (iterator.hasNext()) {
            Subscription subscription = (Subscription) iterator.next();
            Observer<T> observer = subscription.getObserver();
            if (observer != null) {
                observer.onError(error);
            }
        }
    }

    /**
     Notify all observers of completion.
     */
    @Override
    public void onCompleted() {
        Iterator iterator = subscriptions.getItemEnumerator();
        while (iterator.hasNext()) {
            Subscription subscription = (Subscription) iterator.next();
            Observer<T> observer = subscription.getObserver();
            if (observer != null) {
                observer.onCompleted();
            }
        }
    }

    protected void disposeResources(boolean disposing) {
        if (disposing) {
            //  Dispose sessions in last-to-first order.
            for (int i = subscriptions.size() - 1; i >= 0; --i) {
                // Each dispose removes its own handle from this list, so walking from the end
                // keeps the indexes still to visit valid; forward order would skip every other
                // entry.
                subscriptions.get_Item(i).dispose();
            }
        }
    }

    @Override
    public void dispose() {
        disposeResources(true);
        DisposeHelper.suppressFinalize(this);
    }
}
