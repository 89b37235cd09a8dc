/*
 * Turns an EventDispatcher's handler list into an Observable. Nothing is attached until subscribe,
 * which registers a fresh listener that pushes each sender and its event arguments to the observer
 * as a SenderEvent. The handle it returns removes that listener again.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.events.DomEventArgs;
import com.belvovio.parser.internal.c.a.pd.internal.events.DomEventListener;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.lifetime.Disposables;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;

/**
 Contains conversion utility functions between various types of events and observables.
 */
public class EventObservables {
    /**
     Converts DOM element to observable sequence.
     @param element The document object element.
     */
    public static Observable<SenderEvent<DomEventArgs>> fromDomElement(EventDispatcher element) {
        return new DomElementSource(element);
    }

    /**
     Observable sequence of the events raised by a DOM element.
     */
    private static class DomElementSource implements Observable<SenderEvent<DomEventArgs>> {
        private final EventDispatcher element;

        public DomElementSource(EventDispatcher element) {
            this.element = element;
        }

        @Override
        public Disposable subscribe(final Observer<SenderEvent<DomEventArgs>> observer) {
            // Each subscribe creates its own listener, so two subscriptions add two entries and
            // both receive every event; only onNext is called here, never onError or onCompleted.
            final DomEventListener listener = new DomEventListener() {
                @Override
                public void handle(Object sender, DomEventArgs eventArgs) {
                    observer.onNext(new SenderEvent<DomEventArgs>(sender, eventArgs));
                }
            };

            element.handlerList.add(listener);

            // Disposing removes the exact listener instance captured here, leaving other
            // subscribers' listeners in place.
            return Disposables.create(new Callback<Object>() {
                @Override
                public void accept(Object next) {
                    element.handlerList.remove(listener);
                }
            });
        }
    }
}
