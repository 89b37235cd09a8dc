/*
 * Holds the alternate views of a message and reports three kinds of change through handler fields:
 * the collection being cleared, a view being removed, and a linked resource being removed from any
 * view in it. The ClearedEvent, RemovedEvent and LinkedResourceRemovedEvent field initializers
 * fill those handler fields while the collection is being constructed. Inserting or replacing a
 * view subscribes the collection to that view's linked-resource removals, and it forwards each one
 * with itself as sender. Each overriding mutator throws ObjectDisposedException once dispose has
 * finished.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Represents a collection of AlternateView.
 */
public final class AlternateViewCollection extends com.aspose.email.system.collections.objectmodel.Collection<com.aspose.email.AlternateView> implements com.aspose.email.system.IDisposable {
    /**
     * Has no initializer, so the later clearedEvent initializer can assign it through the
     * ClearedEvent constructor without it being reset; raiseCleared reads it.
     */
    EventHandler clearedHandler;

    @Override
    public void clear() {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        super.clear();
        raiseCleared();
    }

    @Override
    public void removeAt(int index) {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        // The view is read before removal so the removed-event arguments can still carry it,
        // because after super.removeAt the index names the next view or is out of range.
        com.aspose.email.AlternateView f = get_Item(index);
        super.removeAt(index);
        raiseRemoved(f);
    }


    // <summary>
    // Occurs when the AlternateViewCollection is cleared.
    // </summary>
    final  Event<EventHandler> clearedEvent = new ClearedEvent(this);

    EventHandler<AlternateViewRemovedEventArgs> removedHandler;

    // <summary>
    // Occurs when an alternate view is removed from the collection.
    // </summary>
    final  Event<EventHandler<AlternateViewRemovedEventArgs>> removedEvent = new RemovedEvent(this);

    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;

    // <summary>
    // Occurs when a linked resource is removed from an alternate view in the collection.
    // </summary>
    final  Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new LinkedResourceRemovedEvent(this);

    AlternateViewCollection() {
    }

    /**
     * Starts false; dispose sets it only after its own clear() call, and from then on every
     * overriding mutator throws.
     */
    private boolean disposed;

    @Override
    public final void dispose() {
        if (disposed)
            return;

        // Each view is disposed before clear() empties the collection.
        for (AlternateView view : this) {
            view.getLinkedResources().removedEvent.remove(new EventHandler() {
                public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                    AlternateViewCollection.this.onLinkedResourceRemoved(sender, args);
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });

            view.dispose();
        }

        // clear() must run before disposed is set because clear throws once the flag is true, and
        // this call also raises the cleared event one last time.
        clear();
        disposed = true;
    }

    protected void removeItem(int index) {

        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        // Captured before removal, as in removeAt, so raiseRemoved gets the removed view.
        AlternateView f = get_Item(index);
        super.removeAt(index);
        raiseRemoved(f);
    }

    protected void clearItems() {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        super.clear();
        raiseCleared();
    }

    @Override
    protected void setItem(int index, com.aspose.email.AlternateView value) {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        // Null is rejected before storing, since the subscription below calls getLinkedResources
        // on the value.
        if (value == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));

        super.setItem(index, value);

        // Subscribes to this view's linked-resource removals so they surface through the
        // collection's linkedResourceRemovedEvent.
        value.getLinkedResources().removedEvent.add(new EventHandler() {
            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, args);
            }

            // invoke casts the args to LinkedResourceRemovedEventArgs and calls the anonymous
            // class's own onLinkedResourceRemoved, which hands off to the collection's private
            // method.
            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    @Override
    public void insertItem(int index, com.aspose.email.AlternateView value) {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectComparer.getType(this).getName());

        if (value == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zbfi.a(new byte[]{}));

        // Like setItem, the view is stored first and subscribed afterwards.
        super.insertItem(index, value);

        value.getLinkedResources().removedEvent.add(new EventHandler() {
            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    /**
     * The original sender is dropped, and the event is re-raised with this collection as sender
     * and the same args.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {

        raiseLinkedResourceRemoved(e);
    }

    private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e) {

        // Copying to a local makes the null check and the call use the same handler even if the
        // field is reassigned between them.
        EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemoved = linkedResourceRemovedHandler;
        if (linkedResourceRemoved != null) {
            linkedResourceRemoved.invoke(this, e);
        }
    }

    private void raiseCleared() {

        EventHandler cleared = clearedHandler;
        if (cleared != null) {
            // The cleared event carries no data, so null is passed as its args.
            cleared.invoke(this, null);
        }
    }

    private void raiseRemoved(AlternateView alternateView) {

        // The args object is built even when no handler is attached.
        AlternateViewRemovedEventArgs e = new AlternateViewRemovedEventArgs(alternateView);
        EventHandler<AlternateViewRemovedEventArgs> removed = removedHandler;
        if (removed != null) {
            removed.invoke(this, e);
        }
    }
}
