package com.aspose.email;

import com.aspose.email.internal.b.ObjectTypes;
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

/**
 * Represents a collection of linked resources.
 * 
 */
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, Closeable {
    
    @Override
    public void close() {
        dispose();
    }
    /**
     * For internal use only. This event is raised when linked resource collection changed.
     * 
     */
    final Event<EventHandler> changedEvent = new Event<EventHandler>() {
        {
            changedHandler = new ChangedHandler(this);
        }
    };
    
    EventHandler changedHandler;

    /**
     * Removes the linked resource at the specified index.
     * 
     * @param index The zero-based index of the item to remove.
     * @param removeHtmlLink If true, removes matching html link.
     */
    public final void removeAt(int index, boolean removeHtmlLink) {
    	LinkedResource resource = this.get_Item(index);

    	this.removeAt(index);

    	if (removeHtmlLink) {
            List<String> removed = new List<String>();
            removed.add(resource.getContentId());
            raiseRemoved(removed);
        }
    }

    /**
     * Removes an item in LinkedResourceCollection.
     * 
     * @param item The item to remove in the LinkedResourceCollection.
     * @return true if item is successfully removed; otherwise, false.
     */
    public final boolean remove(LinkedResource item) {
        boolean removed = removeItem(item);
        if (removed) {
            List<String> removedIds = new List<String>();
            removedIds.addItem(item.getContentId());
            raiseRemoved(removedIds);
        }
        return removed;
    }

    /**
     * Removes all items from the collection.
     * 
     * @param removeHtmlLinks If true, removes matching html links.
     */
    public final void clear(boolean removeHtmlLinks) {
        List<String> removed = new List<String>();
        for (LinkedResource item : this) {
            removed.addItem(item.getContentId());
        }

        super.clear();

        if (removeHtmlLinks) {
            raiseRemoved(removed);
        }
    }

    /**
     * Removes the element at the specified index of the Collection<>.
     * 
     * @param index The zero-based index of the element to remove.
     */
    protected void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectTypes.getType(this).getName());
        }
        super.removeAt(index);
    }

    /**
     * Removes all elements from the Collection<>.
     * 
     */
    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectTypes.getType(this).getName());
        }
        super.clear();
    }

    /**
     * Replaces the element at the specified index.
     * 
     * @param index The zero-based index of the element to replace.
     * @param item The new value for the element at the specified index. Must not be null.
     */
    @Override
    protected void setItem(int index, LinkedResource item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectTypes.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        super.setItem(index, item);
        raiseChanged();
    }

    /**
     * Inserts an element into the Collection<T> at the specified index.
     * 
     * @param index The zero-based index at which item should be inserted.
     * @param item The object to insert. Must not be null.
     */
    @Override
    public void insertItem(int index, LinkedResource item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectTypes.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }


        super.insertItem(index, item);
        raiseChanged();
    }

    final boolean containsContentId(String contentId) {
        for (LinkedResource resource : this) {
            if (StringHelper.areEqual(resource.getContentId(), contentId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        for (LinkedResource resource : this) {
            resource.dispose();
        }

        super.clear();
        disposed = true;
    }

    private void raiseChanged() {
        EventHandler handler = this.changedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

    EventHandler<LinkedResourceRemovedEventArgs> removedHandler;
    /**
     * For internal use only. This event is raised when a linked resource is removed
     * by the removal methods of this collection.
     * 
     */
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> removedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
        {
            removedHandler = new LinkedResourceRemovedHandler(this);
        }
    };

    private void raiseRemoved(List<String> removed) {
        LinkedResourceRemovedEventArgs e = new LinkedResourceRemovedEventArgs(removed);

        EventHandler<LinkedResourceRemovedEventArgs> handler = this.removedHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    private boolean disposed;
    /**
     * For internal use only.
     * 
     */
    LinkedResourceCollection() {
        super();
    }
}
