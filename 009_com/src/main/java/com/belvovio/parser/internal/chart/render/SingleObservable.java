/*
 * Relays values to at most one subscribed observer. Subscribing while one is held throws, and
 * notifyObserver does nothing when none is subscribed.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;

class SingleObservable implements Observable {
    private Observer observer;

    @Override
    public void subscribe(Observer observer) {
        if (this.observer != null) {
            throw new ArgumentException3("This implementation of IObservable supports only one IObserver");
        }
        this.observer = observer;
    }

    @Override
    public void unsubscribe(Observer observer) {
        // Matching is by reference, so only the exact subscribed instance can unsubscribe.
        if (observer != this.observer) {
            throw new ArgumentException3("This observer was not subscribed");
        }
        this.observer = null;
    }

    public void notifyObserver(Object value) {
        if (this.observer != null) {
            observer.update(value);
        }
    }
}
