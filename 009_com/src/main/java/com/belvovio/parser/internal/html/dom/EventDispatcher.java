/*
 * Keeps a list of event handlers and calls each of them with an event name. Handlers registered
 * through the public handlerList are forwarded into the private listenerSet. notifyHandlers runs
 * the dispatch handler that listenerSet installed while it was constructed, so every handler added
 * that way receives the sender and an EventArgs carrying the name. The context wrapper and the
 * handler dictionary are plain stored values that this class never reads itself.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.eventing.EventArgs;
import com.belvovio.parser.internal.c.a.pd.internal.eventing.EventHandler;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.HandlerList;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

import java.util.Iterator;

public class EventDispatcher {

    private ElementWrapper context;
    private Dictionary<String, PropertyValue> handlers;
    private EventHandler dispatchHandler;
    /**
     * Its instance initializer runs while the dispatcher's fields are initialized and stores in
     * dispatchHandler a handler that walks this list's own items in order, calling each with the
     * same sender and arguments.
     */
    private final HandlerList<EventHandler> listenerSet = new HandlerList<EventHandler>() {
        {
            dispatchHandler = new EventHandler() {
                @Override
                public void handle(Object sender, EventArgs e) {
                    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                        EventHandler handler = (EventHandler) iterator.next();
                        handler.handle(sender, e);
                    }
                }
            };
        }
    };
    protected EventHandler bubblingHandler;

    public ElementWrapper getContext() {
        return context;
    }

    public void setContext(ElementWrapper value) {
        context = value;
    }

    /**
     * Gets the event handlers.
     */
    public Dictionary<String, PropertyValue> getHandlers() {
        return handlers;
    }

    /**
     * Sets the event handlers.
     * @param value The event handlers to set.
     */
    public void setHandlers(Dictionary<String, PropertyValue> value) {
        handlers = value;
    }

    public <T> void notify(String name) {
        notifyHandlers(name);
    }

    /**
     * Notifies all handlers.
     * @param name The name of the event.
     */
    public void notifyHandlers(String name) {
        // The handler is read into a local before the null check; when no handlers were added, the
        // loop inside it runs zero times and nothing is called.
        EventHandler handler = this.dispatchHandler;

        if (handler != null) {
            handler.handle(this, new EventArgs(name));
        }
    }

    /**
     * add and remove are overridden to delegate to listenerSet, so registrations made here are the
     * ones notifyHandlers reaches; the bubblingHandler assigned in the initializer walks this
     * list's own items.
     */
    public HandlerList<EventHandler> handlerList = new HandlerList() {
        {
            bubblingHandler = new EventHandler() {

                @Override
                public void handle(Object sender, EventArgs e) {
                    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                        EventHandler handler = (EventHandler) iterator.next();
                        handler.handle(sender, e);
                    }
                }
            };
        }

        public void addHandler(EventHandler handler) {
            listenerSet.add(handler);
        }

        public void removeHandler(EventHandler handler) {
            listenerSet.remove(handler);
        }

        @Override
        public void remove(DelegateBase handler) {
            removeHandler((EventHandler) handler);
        }

        @Override
        public void add(DelegateBase handler) {
            addHandler((EventHandler) handler);
        }
    };
}
