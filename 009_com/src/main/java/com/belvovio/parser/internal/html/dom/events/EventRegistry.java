/*
 * Keeps a node's event listeners in one list per event type, plus a cache of handlers for inline
 * event attributes, one per event type. The public add and remove calls wrap their arguments in a
 * Listener and pass it to the private add and remove logic. That logic ignores null handlers,
 * drops duplicates and keeps urgent listeners at the end of each list. When an attribute handler
 * gets a value, it wraps it in a ScriptEventHandler and registers or unregisters a single Listener
 * through the document's listeners. setFilter decides which attribute names count as event
 * attributes.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.core.engine.pd.internal.collections.EmptyReadOnlyLists;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.BooleanParse;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ReadOnlyList;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringComparer;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.TypeCasts;
import com.belvovio.parser.internal.core.engine.pd.internal.scripting.ScriptEventHandler;

import java.util.Iterator;

public class EventRegistry implements Disposable {
    /**
     * Shared empty result that getListeners returns when no list was ever created for a type.
     */
    private final static ReadOnlyList<Listener> emptyListeners = EmptyReadOnlyLists.of(Listener.class);
    private final EventTargetNode document;
    /**
     * Starts as EMPTY_ATTRIBUTES until setFilter replaces it; both getAttributeHandler and
     * isAllowed consult it.
     */
    private EventAttributes filter = EventAttributes.EMPTY_ATTRIBUTES;
    /**
     * Attribute handlers keyed by lower-cased event type, created on first request and then
     * reused.
     */
    private Dictionary<String, EventNameHolder> attributeHandlers = new Dictionary<String, EventNameHolder>(StringComparer.getDefault());
    /**
     * Listener lists keyed by event type exactly as given; a list is created on the first add for
     * its type and stays, possibly empty, after removals.
     */
    private Dictionary<String, Future2<Listener>> listenersByType = new Dictionary<String, Future2<Listener>>(StringComparer.getDefault());

    public EventRegistry(EventTargetNode document) {
        this.document = document;
    }

    public void setFilter(EventAttributes filter) {
        this.filter = filter;
    }

    /**
     * Returns null when the filter rejects the name; otherwise returns the handler for the event
     * type, creating and caching it on first use. For example, "onClick" and "onclick" both map to
     * the key "click" and so share one handler.
     */
    public EventNameHolder getAttributeHandler(String name) {
        if (filter.isEventAttribute(name)) {
            // Drop the two-character attribute prefix to get the event type.
            String eventType = StringUtils.toLower(StringUtils.substring(name, 2));
            if (attributeHandlers.containsKey(eventType)) {
                return attributeHandlers.get_Item(eventType);
            }
            EventAttributeHandler attributeHandler = new EventAttributeHandler(document, eventType);
            attributeHandlers.addItem(eventType, attributeHandler);
            return attributeHandler;
        }
        return null;
    }

    public void addEventListener(String type, EventCallback handler, EventListenerOptions options) {
        // Urgent status comes from options.isAfterNative(); it affects only ordering, not
        // duplicate detection.
        addListener(new Listener(type, handler, options.getCapture(), options.isAfterNative()));
    }

    public void removeEventListener(String type, EventCallback handler, EventListenerOptions options) {
        // The temporary Listener serves only as a match key: removal compares type, handler and
        // capture flag, so the afterNative flag passed here makes no difference.
        removeListener(new Listener(type, handler, options.getCapture(), options.isAfterNative()));
    }

    /**
     * Returns the stored list itself, so later adds and removals for that type show through it.
     */
    public ReadOnlyList<Listener> getListeners(String type) {
        if (listenersByType.containsKey(type))
            return listenersByType.get_Item(type);
        return emptyListeners;
    }

    public boolean isAllowed(String name) {
        return filter.isEventAttribute(name);
    }

    /**
     * A null handler is silently ignored, and a listener matching an existing entry (same type,
     * equal handler, same capture flag) is not added again.
     */
    private void addListener(Listener listener) {
        if (listener.getHandler() == null) {
            return;
        }
        if (!listenersByType.containsKey(listener.getEventType())) {
            listenersByType.addItem(listener.getEventType(), new Future2<Listener>());
        }
        Future2<Listener> list = listenersByType.get_Item(listener.getEventType());
        boolean found = false;
        Iterator<Listener> iterator = list.getEnumerator();
        try {
            while (iterator.hasNext()) {
                if (iterator.next().matches(listener)) {
                    found = true;
                    break;
                }
            }
        } finally {
            // Iterators that are Disposable are released even when the search exits early through
            // break.
            if (TypeCasts.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        if (!found) {
            // Urgent listeners are simply appended, so they end up after all non-urgent ones.
            if (listener.isUrgent()) {
                list.addItem(listener);
            } else {
                // Non-urgent listeners go before the trailing run of urgent ones.
                int index = list.size() - 1;
                // Example: for [A, U1, U2] with U1 and U2 urgent, index walks 2, 1, 0 and stops at
                // A, so the new listener goes in at 1, giving [A, new, U1, U2]; on an empty list
                // index starts at -1 and it goes in at 0.
                while (index >= 0 && list.get_Item(index).isUrgent())
                    index--;
                list.insertItem(index + 1, listener);
            }
        }
    }

    private void removeListener(Listener listener) {
        if (!listenersByType.containsKey(listener.getEventType()))
            return;
        Future2<Listener> list = listenersByType.get_Item(listener.getEventType());
        // Repeats until removeItem reports no more removals, so every entry equal to the key is
        // removed; equality goes through Listener.equals.
        while (list.removeItem(listener))
            ;
    }

    @Override
    public void dispose() {
        // Drops all cached attribute handlers and listener lists; the fields stay in place, so the
        // registry starts empty if used again.
        attributeHandlers.clear();
        listenersByType.clear();
    }

    /**
     * One registered callback with its event type and flags; equality, used for duplicate checks
     * and removal, looks only at event type, handler and capture flag.
     */
    public static class Listener {

        private String eventType;
        private EventCallback handler;
        private boolean capturing;

        private boolean urgent;
        private boolean once;
        private boolean trusted;
        private boolean removed;

        /**
         * Builds a non-capturing, non-urgent listener; attribute handlers use this form.
         */
        public Listener(String eventType, EventCallback handler) {
            this(eventType, handler, false, false);
        }

        public Listener(String eventType, EventCallback handler, boolean capturing, boolean urgent) {
            this(eventType, handler, capturing, urgent, false, false, false);
        }

        /**
         * The shorter constructors pass false for every flag they do not take.
         */
        public Listener(String eventType, EventCallback handler, boolean capturing, boolean urgent, boolean once,
                        boolean trusted, boolean removed) {
            setEventType(eventType);
            setHandler(handler);
            setCapturing(capturing);
            setUrgent(urgent);
            setOnce(once);
            setTrusted(trusted);
            setRemoved(removed);
        }

        public String getEventType() {
            return eventType;
        }

        private void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public EventCallback getHandler() {
            return handler;
        }

        /**
         * Public so an attribute handler can swap its script in place without changing the
         * listener's position in the list.
         */
        public void setHandler(EventCallback handler) {
            this.handler = handler;
        }

        public boolean isCapturing() {
            return capturing;
        }

        private void setCapturing(boolean capturing) {
            this.capturing = capturing;
        }

        public boolean isUrgent() {
            return urgent;
        }

        private void setUrgent(boolean urgent) {
            this.urgent = urgent;
        }

        private void setOnce(boolean once) {
            this.once = once;
        }

        private void setTrusted(boolean trusted) {
            this.trusted = trusted;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public boolean equals(Object obj) {
            // A non-Listener argument becomes null through castOrNull and so compares unequal.
            return matches(TypeCasts.castOrNull(obj, Listener.class));
        }

        private boolean matches(Listener other) {
            if (ElementNameUtil.referenceEquals(null, other)) {
                return false;
            }
            if (ElementNameUtil.referenceEquals(this, other)) {
                return true;
            }
            // Handler equality uses the handler's own equals; the urgent, once, trusted and
            // removed flags play no part.
            return StringUtils.areEqual(getEventType(), other.getEventType()) &&
                    getHandler().equals(other.getHandler()) &&
                   BooleanParse.areEqual(isCapturing(), other.isCapturing());
        }
    }

    /**
     * Ties one inline event attribute to at most one Listener in the document's listeners; a
     * non-null value is wrapped in a ScriptEventHandler with the document's script context.
     */
    private static class EventAttributeHandler extends EventNameHolder {

        private final EventTargetNode document;
        private Listener listener;

        public EventAttributeHandler(EventTargetNode document, String name) {
            super(name);
            this.document = document;
        }

        @Override
        public void setName(String value) {
            // Null removes the current listener; any other value builds a new ScriptEventHandler
            // from the node's script context and installs it.
            if (value == null) {
                clearListener();
            } else {
                updateListener(new ScriptEventHandler(((Node2)document).context.getScriptContext(), document, value));
            }
        }

        private void clearListener() {
            // Returns early when no listener is installed, so clearing twice is harmless.
            if (listener == null)
                return;
            document.listeners.removeListener(listener);
            listener = null;
        }

        private void updateListener(EventCallback handler) {
            // The first value creates and registers a Listener named by getName(); later values
            // only replace its handler, so the entry keeps its place and no duplicate is added.
            if (listener == null) {
                listener = new Listener(getName(), handler);
                document.listeners.addListener(listener);
            } else {
                listener.setHandler(handler);
            }
        }
    }
}
