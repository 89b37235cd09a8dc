/*
 * Adapts an EventHandler to the EventCallback interface. Each event is forwarded to the handler
 * together with the event's current target. Equality and hashing both follow the wrapped handler,
 * so two adapters built around equal handlers compare equal and hash alike.
 */
package com.belvovio.parser.internal.c.a.pd.internal.listeners;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.html.dom.events.EventHandler;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class ListenerAdapter implements EventCallback {
    private final EventHandler listener;

    public ListenerAdapter(EventHandler listener) {

        this.listener = listener;
    }

    @Override
    public void invoke(Event evt) {
        // The current target, not the original target, is passed as the first argument.
        listener.handleEvent(evt.getCurrentTarget(), evt);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The argument is cast to ListenerAdapter through ValueConverter, and isEqualTo treats a
        // null result as unequal.
        return isEqualTo(ValueConverter.asType(obj, ListenerAdapter.class));
    }

    private boolean isEqualTo(ListenerAdapter other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // The comparison uses the handler alone, which matches hashCode.
        return ElementNameUtil.equals(listener, other.listener);
    }
}
