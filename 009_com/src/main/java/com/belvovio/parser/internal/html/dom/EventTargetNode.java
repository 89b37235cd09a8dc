package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.listeners.ListenerAdapter;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.html.dom.events.EventFilter;
import com.belvovio.parser.internal.html.dom.events.EventHandler;
import com.belvovio.parser.internal.html.dom.events.EventListenerOptions;
import com.belvovio.parser.internal.html.dom.events.EventRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

/**
 * Base class that includes all from IEventTarget.
 */
public class EventTargetNode extends EventDispatcher implements EventFilter, Disposable {
    public EventRegistry listeners;

    protected EventTargetNode() {
        this.listeners = new EventRegistry(this);
    }

    /**
     * Adds an event listener to the list.
     */
    public void addListener(String type, EventHandler callback, boolean capture) {
        // An EventHandler is wrapped in a ListenerAdapter by the options overload below; only the
        // capture flag is set here.
        EventListenerOptions options = new EventListenerOptions();
        options.setCapture(capture);
        this.addListener(type, callback, options);
    }

    /**
     * Adds an event listener to the list.
     */
    public void addListener(String type, EventCallback callback) {
        // Without an explicit flag, listeners are registered for the bubbling phase (capture
        // false).
        this.addListener(type, callback, false);
    }

    /**
     * Adds an event listener to the list.
     */
    public void addListener(String type, EventCallback callback, boolean capture) {
        EventListenerOptions options = new EventListenerOptions();
        options.setCapture(capture);
        addListenerEntry(type, callback, options);
    }

    /**
     * Adds an event listener to the list.
     */
    public void addListener(String type, EventHandler callback, EventListenerOptions options) {
        EventCallback listener = new ListenerAdapter(callback);
        addListenerEntry(type, listener, options);
    }

    /**
     * Adds an event listener to the list.
     */
    private void addListenerEntry(String type, EventCallback callback, EventListenerOptions options) {
        this.listeners.addEventListener(type, callback, options);
    }

    /**
     * Removes an event listener from the list.
     */
    public void removeListener(String type, EventHandler callback, boolean capture) {
        // Removal builds a fresh adapter, so the entry is found only if the registry treats it as
        // equal to the adapter created when the listener was added.
        EventCallback listener = new ListenerAdapter(callback);
        removeListener(type, listener, capture);
    }

    /**
     * Removes an event listener from the list.
     */
    public void removeListener(String type, EventCallback callback) {
        this.removeListener(type, callback, false);
    }

    /**
     * Removes an event listener from the list.
     */
    public void removeListener(String type, EventCallback callback, boolean capture) {
        EventListenerOptions options = new EventListenerOptions();
        options.setCapture(capture);
        removeListenerEntry(type, callback, options);
    }

    /**
     * Removes an event listener from the list.
     */
    private void removeListenerEntry(String type, EventCallback callback, EventListenerOptions options) {
        this.listeners.removeEventListener(type, callback, options);
    }

    @Override
    public boolean accept(Event ev) {
        // A null event is rejected instead of dispatched; otherwise the result of dispatching with
        // this node as target is returned.
        if (ev == null) {
            return false;
        }

        return ev.dispatchEvent(this);
    }

    @Override
    public void dispose() {
        dispose(true);
    }

    /**
     * Subclasses override this and call super, so the listener registry is released at every
     * level.
     */
    protected void dispose(boolean disposing) {
        if (disposing) {
            this.listeners.dispose();
        }
    }
}
