/*
 * Holds the alternate views of a message and reports changes through four events: added, removed,
 * cleared and linked-resource-removed. insertItem and setItem reject null views and subscribe a
 * forwarding handler to each view's linked-resource removedEvent, so removals inside any view's
 * linked resources are re-raised by this collection. Each Event object keeps a combined handler
 * field and a cached delegates array, and both are rebuilt on every add or remove. The raise
 * methods call the combined handler field directly. Once dispose has run, every mutating method
 * throws ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.Closeable;

/**
 * Represents a collection of alternate views.
 */
public final class AlternateViewCollection extends Collection<AlternateView>
        implements IDisposable, Closeable {

    /**
     * Package-private, so only code in this package can create a collection.
     */
    AlternateViewCollection() {
    }

    /**
     * Releases all resources used by this AlternateViewCollection object.
     */
    @Override
    public final void dispose() {
        // A second dispose returns here, so views are not disposed twice and clear, which would
        // throw once disposed is set, is not reached.
        if (disposed) {
            return;
        }

        for (AlternateView v : this) {
            // This must run before v.dispose(), because getLinkedResources throws
            // ObjectDisposedException on a view that is already disposed.
            v.getLinkedResources().removedEvent.remove(new EventHandler() {
                @Override
                public String getDelegateId() {
                    // The id is the identity hash of this handler object joined to a fixed string.
                    return System.identityHashCode(this) + XorStringDecoder.decode(new byte[]{});
                }

                public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                    AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
                }

                @Override
                public void invoke(Object object, EventArgs eventArgs) {
                    onLinkedResourceRemoved(object, (LinkedResourceRemovedEventArgs) eventArgs);
                }
            });
            v.dispose();
        }
        // clear runs before the flag is set because clear throws once disposed is true; it also
        // raises the cleared event one last time.
        this.clear();

        disposed = true;
    }

    @Override
    public void close() {
        // Lets the collection be used with try-with-resources, with the same effect as dispose.
        dispose();
    }

    /**
     * Starts false and is set to true only at the end of dispose.
     */
    private boolean disposed;

    @Override
    public void clear() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }

        // Views are dropped without removed events; only the single cleared event is raised
        // afterwards.
        super.clear();
        this.raiseCleared();
    }

    @Override
    public void removeAt(int index) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }

        // The view is read before removal so the removed event can carry it; an out-of-range index
        // fails here, before anything is removed.
        AlternateView view = this.get_Item(index);
        super.removeAt(index);
        this.raiseAlternateViewRemoved(view);
    }

    /**
     * Does the same as removeAt, including raising the removed event with the view taken out.
     */
    protected void removeItem(int index) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }

        AlternateView view = this.get_Item(index);
        super.removeAt(index);
        this.raiseAlternateViewRemoved(view);
    }

    /**
     * Does the same as clear: a disposed check, then the base clear, then one cleared event.
     */
    protected void clearItems() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }

        super.clear();
        this.raiseCleared();
    }

    @Override
    protected void setItem(int index, AlternateView item) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }
        // A null view is rejected before the base setItem runs, so the stored list never holds
        // null.
        if (item == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // The replaced view keeps its own subscription, and no added or removed event is raised
        // for either view.
        super.setItem(index, item);

        //register the event
        item.getLinkedResources().removedEvent.add(new EventHandler() {

            // Each anonymous handler builds its id from its own identity hash, so two separately
            // created handlers give different ids.
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + XorStringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object object, EventArgs eventArgs) {
                onLinkedResourceRemoved(object, (LinkedResourceRemovedEventArgs) eventArgs);
            }
        });
    }

    /**
     * Inserts an item into the collection at the specified index.
     *
     * @param index The zero-based index at which item should be inserted.
     * @param item The item to insert.
     */
    @Override
    public void insertItem(int index, AlternateView item) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
        }
        if (item == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // The view is stored first and only then subscribed, so a failure in the base insert
        // leaves no handler attached; getLinkedResources creates the view's linked-resource
        // collection if it has none.
        super.insertItem(index, item);

        item.getLinkedResources().removedEvent.add(new EventHandler() {
            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + XorStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object object, EventArgs eventArgs) {
                onLinkedResourceRemoved(object, (LinkedResourceRemovedEventArgs) eventArgs);
            }
        });

        // The added event carries only EventArgs.Empty; listeners must read the collection to find
        // the new view.
        this.raiseAlternateViewAdded();
    }

    /**
     * Re-raises with this collection as sender in place of the linked-resource collection, passing
     * the original event args on.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        this.raiseLinkedResourceRemoved(e);
    }

    /**
     * Views with no content type are skipped; the first view whose media type matches stops the
     * scan with true.
     */
    final boolean containsMediaType(String mediaType) {
        for (AlternateView view : this) {
            if (view.getContentType() != null && StringHelper.equals(view.getContentType().getMediaType(), mediaType)) {
                return true;
            }
        }

        return false;
    }

    final AlternateView findByMediaType(String mediaType) {
        // A null or empty media type returns null without scanning.
        if (StringHelper.isNullOrEmpty(mediaType)) {
            return null;
        }

        for (AlternateView view : this) {
            // Views with a null content type or null media type are skipped; the first match in
            // list order is returned, so with two text/html views only the earlier one is found.
            if (view.getContentType() != null && view.getContentType().getMediaType() != null && StringHelper.equals(view.getContentType().getMediaType(), mediaType, (short) 3)) {
                return view;
            }
        }

        return null;
    }

    /**
     * Subscribers are kept in linkedResourceRemovedHandler, and the delegates array caches its
     * invocation list for invoke and getInvocationList.
     */
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {

        @SuppressWarnings("unchecked")
        EventHandler<LinkedResourceRemovedEventArgs>[] delegates = new EventHandler[0];

        @Override
        public final EventHandler<LinkedResourceRemovedEventArgs>[] getInvocationList() {
            return delegates;
        }

        @Override
        public final void invoke(Object sender, LinkedResourceRemovedEventArgs e) {
            for (EventHandler<LinkedResourceRemovedEventArgs> d : delegates) {
                d.invoke(sender, e);
            }
        }

        @Override
        public final void add(EventHandler<LinkedResourceRemovedEventArgs> o) {
            // After combining, the cached array is rebuilt; when the last handler is removed,
            // combine or remove leaves null and the array becomes empty rather than null.
            linkedResourceRemovedHandler = (EventHandler<LinkedResourceRemovedEventArgs>) EventHandler.combine(linkedResourceRemovedHandler, o);
            delegates = linkedResourceRemovedHandler != null
                    ? linkedResourceRemovedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final void remove(EventHandler<LinkedResourceRemovedEventArgs> o) {
            linkedResourceRemovedHandler = (EventHandler<LinkedResourceRemovedEventArgs>) EventHandler.remove(linkedResourceRemovedHandler, o);
            delegates = linkedResourceRemovedHandler != null
                    ? linkedResourceRemovedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final boolean hasDelegates() {
            // Reports true only when a combined handler exists and its invocation list has at
            // least one entry.
            return (linkedResourceRemovedHandler != null)
                    ? ((linkedResourceRemovedHandler.getInvocationList()).length > 0)
                    : false;
        }
    };

    private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e) {
        // The field is read into a local once, so a null check and the call see the same handler
        // even if a subscriber is removed in between.
        EventHandler handler = this.linkedResourceRemovedHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;

    EventHandler clearedHandler;
    /**
     * Same pattern as linkedResourceRemovedEvent; raiseCleared invokes clearedHandler with
     * EventArgs.Empty.
     */
    final Event<EventHandler> clearedEvent = new Event<EventHandler>() {

        EventHandler[] delegates = new EventHandler[0];

        @Override
        public final EventHandler[] getInvocationList() {
            return delegates;
        }

        @Override
        public final void invoke(Object sender, EventArgs args) {
            for (EventHandler d : delegates) {
                d.invoke(sender, args);
            }
        }

        @Override
        public final void add(EventHandler o) {
            clearedHandler = (EventHandler) EventHandler.combine(clearedHandler, o);
            delegates = clearedHandler != null
                    ? clearedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final void remove(EventHandler o) {
            clearedHandler = (EventHandler) EventHandler.remove(clearedHandler, o);
            delegates = clearedHandler != null
                    ? clearedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final boolean hasDelegates() {
            return (clearedHandler != null)
                    ? ((clearedHandler.getInvocationList()).length > 0)
                    : false;
        }
    };

    private void raiseCleared() {
        EventHandler handler = this.clearedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    EventHandler<AlternateViewRemovedEventArgs> removedHandler;
    /**
     * Subscribers here receive AlternateViewRemovedEventArgs built around the view taken out by
     * removeAt or removeItem.
     */
    final Event<EventHandler<AlternateViewRemovedEventArgs>> removedEvent = new Event<EventHandler<AlternateViewRemovedEventArgs>>() {

        @SuppressWarnings("unchecked")
        EventHandler<AlternateViewRemovedEventArgs>[] delegates = new EventHandler[0];

        @Override
        public final EventHandler<AlternateViewRemovedEventArgs>[] getInvocationList() {
            return delegates;
        }

        @Override
        public final void invoke(Object sender, AlternateViewRemovedEventArgs e) {
            for (EventHandler<AlternateViewRemovedEventArgs> d : delegates) {
                d.invoke(sender, e);
            }
        }

        @Override
        public final void add(EventHandler<AlternateViewRemovedEventArgs> o) {
            removedHandler = (EventHandler<AlternateViewRemovedEventArgs>) EventHandler.combine(removedHandler, o);
            delegates = removedHandler != null
                    ? removedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final void remove(EventHandler<AlternateViewRemovedEventArgs> o) {
            removedHandler = (EventHandler<AlternateViewRemovedEventArgs>) EventHandler.remove(removedHandler, o);
            delegates = removedHandler != null
                    ? removedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final boolean hasDelegates() {
            return (removedHandler != null)
                    ? ((removedHandler.getInvocationList()).length > 0)
                    : false;
        }
    };

    private void raiseAlternateViewRemoved(AlternateView av) {
        // The args object is built even when no handler is subscribed.
        AlternateViewRemovedEventArgs e = new AlternateViewRemovedEventArgs(av);
        EventHandler handler = this.removedHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    EventHandler addedHandler;
    /**
     * Subscribers are told of insertions made through insertItem only; setItem does not raise this
     * event.
     */
    final Event<EventHandler> addedEvent = new Event<EventHandler>() {

        EventHandler[] delegates = new EventHandler[0];

        @Override
        public final EventHandler[] getInvocationList() {
            return delegates;
        }

        @Override
        public final void invoke(Object sender, EventArgs args) {
            for (EventHandler d : delegates) {
                d.invoke(sender, args);
            }
        }

        @Override
        public final void add(EventHandler o) {
            addedHandler = (EventHandler) EventHandler.combine(addedHandler, o);
            delegates = addedHandler != null
                    ? addedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final void remove(EventHandler o) {
            addedHandler = (EventHandler) EventHandler.remove(addedHandler, o);
            delegates = addedHandler != null
                    ? addedHandler.getInvocationList()
                    : new EventHandler[0];
        }

        @Override
        public final boolean hasDelegates() {
            return (addedHandler != null)
                    ? ((addedHandler.getInvocationList()).length > 0)
                    : false;
        }
    };

    private void raiseAlternateViewAdded() {
        // Like the other raise methods, this skips invocation when addedHandler is null, so
        // raising with no subscribers does nothing.
        EventHandler handler = this.addedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }
}
