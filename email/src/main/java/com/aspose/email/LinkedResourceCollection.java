/*
 * Keeps an ordered collection of linked resources. Each insert or replace is stamped with an
 * increasing sequence number and then reported through a changed handler. Removals can report the
 * removed content ids through a removed handler. Once disposed, the collection disposes every
 * resource it holds and empties itself, and the protected mutation hooks then throw
 * ObjectDisposedException. raiseChanged and raiseRemoved both read handler fields that are
 * assigned when the event objects are created.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;
import java.util.Iterator;

public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, Closeable {
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> removedEvent;
    private boolean disposed;
    private int sequence;

    LinkedResourceCollection() {
        // Creating this event object also assigns removedHandler, which raiseRemoved reads.
        removedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() { { removedHandler = new LinkedResourceRemovedHandler(this); } };
    }


    @Override
    public final void dispose() {
        // A second call returns here, so the resources are not disposed again.
        if (disposed) {
            return;
        }

        for (LinkedResource resource : this) {
            resource.dispose();
        }

        super.clear();
        disposed = true;
    }

    @Override
    public void close() {
        this.dispose();
    }

    /**
     Remove the resource at the specified index from collection.
     @param index The index which specifies the resource to be removed.
     @param removeHtmlLink A value which indicates whether the html link should be removed.

    */
    public final void removeAt(int index, boolean removeHtmlLink) {
        // The item is read before it is removed, so its content id is still available for the
        // removed event.
        LinkedResource resource = super.get_Item(index);

        super.removeAt(index);

        if (removeHtmlLink) {
            List<String> removedContentIds = new List<String>();
            removedContentIds.add(resource.getContentId());
            raiseRemoved(removedContentIds);
        }
    }

    /**
     Remove the specified resource from collection.
     @param item The resource to be removed.
    */
    public final boolean remove(LinkedResource item) {
        // Unlike removeAt, this reports the content id whenever an item was actually removed. An
        // item that is not present gives false and no event.
        boolean removed = super.removeItem(item);
        if (removed) {
            List<String> removedContentIds = new List<String>();
            removedContentIds.addItem(item.getContentId());
            raiseRemoved(removedContentIds);
        }
        return removed;
    }

    public final void clear(boolean removeHtmlLinks) {
        // The ids are gathered before clearing because the collection is empty afterwards. With
        // removeHtmlLinks false, no event is raised.
        List<String> removedContentIds = new List<String>();
        for (LinkedResource resource : this) {
            removedContentIds.addItem(resource.getContentId());
        }

        super.clear();

        if (removeHtmlLinks) {
            raiseRemoved(removedContentIds);
        }
    }

    protected void removeItem(int index) {
        // After dispose, removal and clearing through these hooks throw ObjectDisposedException,
        // carrying the class name.
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }

        super.removeAt(index);
    }

    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }

        super.clear();
    }

    @Override
    protected void setItem(int index, LinkedResource item) {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }
        // Null is rejected before any change, so a failed call leaves the stored item in place.
        if (item == null) {
            throw new ArgumentNullException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }

        super.setItem(index, item);
        // Post-increment stamps items in arrival order: the first stored item gets 0 and the next
        // gets 1. A replaced slot gets a fresh, higher number.
        item.sequenceNumber = sequence++;
        raiseChanged();
    }

    @Override
    public void insertItem(int index, LinkedResource item) {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }
        if (item == null) {
            throw new ArgumentNullException(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));
        }

        super.insertItem(index, item);
        // Insertion shares the counter with setItem, so numbers stay unique across both paths.
        item.sequenceNumber = sequence++;
        raiseChanged();
    }

    final boolean containsContentId(String contentId) {
        for (LinkedResource resource : this) {
            // This is a linear scan, so an empty collection returns false.
            if (StringHelper.areEqual(resource.getContentId(), contentId)) {
                return true;
            }
        }

        return false;
    }

    final Event<EventHandler> changedEvent = new Event<EventHandler>() { { changedHandler = new LinkedResourceChangedHandler(this); } };

    private void raiseChanged() {
        // Copying the handler into a local means the null check and the call use the same
        // reference.
        EventHandler handler = changedHandler;

        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    EventHandler<LinkedResourceRemovedEventArgs> removedHandler;
    EventHandler changedHandler;

    private void raiseRemoved(List<String> removedContentIds) {
        // The event arguments carry the whole id list, so clear(true) reports every removed
        // resource in one event.
        LinkedResourceRemovedEventArgs e = new LinkedResourceRemovedEventArgs(removedContentIds);
        EventHandler<LinkedResourceRemovedEventArgs> handler = removedHandler;

        if (handler != null) {
            handler.invoke(this, e);
        }
    }
}
