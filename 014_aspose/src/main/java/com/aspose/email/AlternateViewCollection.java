package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

/**
 * Represents a collection of AlternateView objects.
 */
public final class AlternateViewCollection extends Collection<AlternateView> implements IDisposable, Closeable {

    /**
     * Instantiates an empty AlternateViewCollection class.
     */
    AlternateViewCollection() {
    }

    final Event<EventHandler> clearedEvent = new Event<EventHandler>() {
    };

    EventHandler clearedHandler;

    final Event<EventHandler> insertedEvent = new Event<EventHandler>() {
    };

    EventHandler insertedHandler;

    final Event<EventHandler<AlternateViewRemovedEventArgs>> removedEvent = new Event<EventHandler<AlternateViewRemovedEventArgs>>() {
    };

    EventHandler<AlternateViewRemovedEventArgs> removedHandler;

    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
    };

    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;

    private int nextIndex;
    private boolean disposed;

    /**
     * Disposes instance of AlternateViewCollection class.
     */
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        for (AlternateView alternateView : this) {
            // unhook from linked resource removed event
            alternateView.getLinkedResources().removedEvent.remove(new EventHandler() {
                @Override
                public String getDelegateId() {
                    return String.valueOf(System.identityHashCode(this)) + ResourceStringReader.decode(new byte[]{});
                }

                public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                    onLinkedResourceRemoved(sender, e);
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });

            alternateView.dispose();
        }

        clear();

        disposed = true;
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Clear the items stored in the alternate view collection.
     */
    @Override
    public void clear() {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }

        super.clear();

        raiseCleared();
    }

    /**
     * Removes an AlternateView from the AlternateView collection at the
     * specified index.
     *
     * @param index The index where an AlternateView object is removed.
     */
    @Override
    public void removeAt(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }

        AlternateView alternateView = get_Item(index);
        super.removeAt(index);

        raiseRemoved(alternateView);
    }

    /**
     * Removes an AlternateView from the AlternateView collection.
     *
     * @param index The index to remove the item from.
     */
    protected void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }

        AlternateView alternateView = get_Item(index);
        super.removeAt(index);

        raiseRemoved(alternateView);
    }

    /**
     * Clears the item collection.
     */
    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }

        super.clear();

        raiseCleared();
    }

    /**
     * Defines the set item method.
     *
     * @param index The index of the item to set.
     * @param item The item to insert.
     */
    @Override
    protected void setItem(int index, AlternateView item) {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(ResourceStringReader.decode(new byte[]{}));
        }

        super.setItem(index, item);

        item.collectionIndex = nextIndex++;

        // hook up to linked resource removed event
        item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return String.valueOf(System.identityHashCode(this)) + ResourceStringReader.decode(new byte[]{});
            }

            public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    /**
     * Insert an item at the specified index.
     *
     * @param index The index to insert the item at.
     * @param item The item to insert.
     */
    @Override
    public void insertItem(int index, AlternateView item) {
        if (disposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(ResourceStringReader.decode(new byte[]{}));
        }

        super.insertItem(index, item);

        item.collectionIndex = nextIndex++;

        // hook up to linked resource removed event
        item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return String.valueOf(System.identityHashCode(this)) + ResourceStringReader.decode(new byte[]{});
            }

            public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        raiseInserted();
    }

    @SuppressWarnings("UnusedParameters")
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        raiseLinkedResourceRemoved(e);
    }

    /**
     * Checks whether the AlternateView collection contains alternate views with
     * this mediaType. Examines the MediaType in the ContentType of the
     * AlternateView.
     *
     * @param mediaType String indicating the media type to look for.
     * @return True if such an alternate view exists.
     */
    final boolean containsMediaType(String mediaType) {
        for (AlternateView item : this) {
            if (item.getContentType() != null && StringHelper.areEqual(item.getContentType().getMediaType(), mediaType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the first alternate view whose MediaType in the ContentType matches
     * the input mediatype. If nothing matches the mediatype, null value is
     * returned.
     *
     * @param mediaType StringMediaType to look for.
     * @return Returns an AlternateView object.
     */
    final AlternateView findByMediaType(String mediaType) {
        if (StringHelper.isNullOrEmpty(mediaType)) {
            return null;
        }

        for (AlternateView item : this) {
            if (item.getContentType() != null && item.getContentType().getMediaType() != null && StringHelper.areEqual(item.getContentType().getMediaType(), mediaType, (short) 3)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Raises an event to the end user to notify that there is a
     * LinkedResourceRemoved occurred.
     */
    private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e) {
        EventHandler handler = linkedResourceRemovedHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    /**
     * Raises an event to the end user to notify that there is a Cleared
     * occurred.
     */
    private void raiseCleared() {
        EventHandler handler = clearedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * Raises an event to the end user to notify that there is a Removed
     * occurred.
     */
    private void raiseRemoved(AlternateView e) {
        AlternateViewRemovedEventArgs args = new AlternateViewRemovedEventArgs(e);
        EventHandler<AlternateViewRemovedEventArgs> handler = this.removedHandler;
        if (handler != null) {
            handler.invoke(this,args);
        }
    }

    /**
     * Raises an event to the end user to notify that there is an Inserted
     * occurred.
     */
    private void raiseInserted() {
        EventHandler handler = insertedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }
}
