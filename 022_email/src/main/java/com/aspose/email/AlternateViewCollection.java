/*
 * Holds a message's AlternateView objects and turns each change to the list into notifications.
 * Insert and replace give every added view the next sourceIndex and subscribe to removals from its
 * linked resources, and those removals are passed on through this collection's own event. Remove,
 * clear and insert raise their events through dispatcher handlers that each Event field creates as
 * it is initialized. Once dispose has run, every mutator throws ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

/**
 * <p>Represents the collection of {@link AlternateView} elements.</p>
 */
public final class AlternateViewCollection extends Collection<AlternateView>
        implements IDisposable, Closeable {

    AlternateViewCollection() {
    }

    /**
     * <p>Frees resources and performs other cleanup operations before the
     * {@link AlternateViewCollection} is reclaimed by garbage collection.</p>
     */
    @Override
    public final void dispose() {
        // A second call returns here, so disposing twice neither disposes the views again nor
        // throws from clear.
        if (this.disposed)
            return;

        for (AlternateView alternateView : this) {
            // getLinkedResources has to be called before alternateView.dispose(), because it
            // throws ObjectDisposedException on a disposed view; it also creates an empty resource
            // collection if the view had none.
            alternateView.getLinkedResources().resourceRemovedEvent.remove(new EventHandler() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(this) + ByteStringDecoder.decode(new byte[]{});
                }

                public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                    AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
                }

                @Override
                public void invoke(Object sender, EventArgs args) {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) args);
                }
            });
            alternateView.dispose();
        }

        // clear runs before disposed is set because clear throws once the flag is true; it also
        // raises the cleared notification one last time.
        this.clear();
        this.disposed = true;
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public void clear() {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());
        }
        super.clear();

        resolveSyncRoot();
    }

    @Override
    public void removeAt(int index) {
        // The item is read before removal because afterwards the index refers to the next element;
        // the removed notification then carries the view that was actually taken out.
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());
        }

        final AlternateView item = get_Item(index);

        super.removeAt(index);

        raiseRemoved(item);
    }

    protected void removeItem(int index) {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());
        }

        final AlternateView item = get_Item(index);

        super.removeAt(index);

        raiseRemoved(item);
    }

    /**
     * Follows the same steps as clear: guard, empty the base list, then raise the cleared
     * notification.
     */
    protected void clearItems() {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());
        }

        super.clear();

        resolveSyncRoot();
    }

    /**
     * Never reset by clear or removal, so sourceIndex values keep growing: insert A gives 0,
     * insert B gives 1, clear, then insert C gives 2.
     */
    private int itemCounter;

    /**
     * Replacing a view raises neither an inserted nor a removed notification, and the view it
     * replaces keeps its resource subscription.
     */
    @Override
    protected void setItem(int index, AlternateView item) {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());
        }

        if (item == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        super.setItem(index, item);

        item.sourceIndex = this.itemCounter++;

        // The handler forwards removals from this view's linked resources to
        // onLinkedResourceRemoved; its invoke casts the arguments, so any other EventArgs type
        // raises ClassCastException.
        item.getLinkedResources().resourceRemovedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                // The id is built from the identity hash of this handler instance, so every
                // handler object gets its own id.
                return System.identityHashCode(this) + ByteStringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            }
        });
    }

    /**
     * Same steps as setItem, except that the inserted notification is raised last, after the view
     * already has its sourceIndex and subscription.
     */
    @Override
    public void insertItem(int index, AlternateView item) {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectUtils.getTypeInfo(this).getName());
        }

        if (item == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        super.insertItem(index, item);

        item.sourceIndex = this.itemCounter++;

        item.getLinkedResources().resourceRemovedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + ByteStringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            }
        });

        raiseInserted();
    }

    /**
     * The original sender is dropped; subscribers receive this collection as the sender together
     * with the original arguments.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        raiseLinkedResourceRemoved(e);
    }


    // Each event installs the dispatcher that forwards raised notifications to its subscribers.
    EventHandler insertedHandler;
    /**
     * The anonymous Event's instance initializer runs while the field is initialized and stores a
     * dispatcher wrapping this event in insertedHandler; the handler field has no initializer of
     * its own, so nothing overwrites that value later.
     */
    final Event<EventHandler> insertedEvent = new Event<EventHandler>() {
        {
            AlternateViewCollection.this.insertedHandler = new AlternateViewInsertedDispatcher(this);
        }
    };

    EventHandler clearedHandler;
    final Event<EventHandler> clearedEvent = new Event<EventHandler>() {
        {
            AlternateViewCollection.this.clearedHandler = new AlternateViewsClearedDispatcher(this);
        }
    };

    EventHandler<AlternateViewRemovedEventArgs> removedHandler;
    final Event<EventHandler<AlternateViewRemovedEventArgs>> removedEvent = new Event<EventHandler<AlternateViewRemovedEventArgs>>() {
        {
            AlternateViewCollection.this.removedHandler = new AlternateViewRemovedDispatcher(this);
        }
    };

    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
        {
            AlternateViewCollection.this.linkedResourceRemovedHandler = new LinkedResourceRemovedDispatcher(this);
        }
    };


    /**
     * Each raise method checks for null because the handler fields are package-visible and can be
     * replaced.
     */
    private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs args) {
        if (this.linkedResourceRemovedHandler != null) {
            this.linkedResourceRemovedHandler.invoke(this, args);
        }
    }

    /**
     * Raises the cleared notification with EventArgs.Empty; both clear and clearItems call it
     * after the base list is emptied.
     */
    private void resolveSyncRoot() {
        if (this.clearedHandler != null) {
            this.clearedHandler.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * The arguments are built even when no handler is set, so the removed view is wrapped on every
     * removal.
     */
    private void raiseRemoved(AlternateView item) {
        AlternateViewRemovedEventArgs args = new AlternateViewRemovedEventArgs(item);
        if (this.removedHandler != null) {
            this.removedHandler.invoke(this, args);
        }
    }

    private void raiseInserted() {
        if (this.insertedHandler != null) {
            this.insertedHandler.invoke(this, EventArgs.Empty);
        }
    }

    private boolean disposed;

    /**
     * Views with no content type are skipped; an empty collection returns false.
     */
    final boolean hasMediaType(String mediaType) {
        for (AlternateView alternateView : this) {
            if (alternateView.getContentType() != null && StringUtil.matches(alternateView.getContentType().getMediaType(), mediaType))
                return true;
        }

        return false;
    }

    /**
     * A null or empty media type returns null at once; otherwise the first view in list order
     * whose media type matches wins, and null is returned if none does.
     */
    final AlternateView findByMediaType(String mediaType) {
        if (StringUtil.isNullOrEmpty(mediaType))
            return null;

        for (AlternateView alternateView : this) {
            if (alternateView.getContentType() != null && alternateView.getContentType().getMediaType() != null) {
                if (StringUtil.matches(alternateView.getContentType().getMediaType(), mediaType, (short) 3)) {
                    return alternateView;
                }
            }
        }

        return null;
    }
}
