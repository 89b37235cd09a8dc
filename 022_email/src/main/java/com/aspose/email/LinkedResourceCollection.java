package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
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
Represents a collection of linked resources. Implements {@link IDisposable},{@link Closeable}.

*/
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, Closeable
{
    /**
     Initializes a new instance of the {@link LinkedResourceCollection} class.
    */
    LinkedResourceCollection()
    {
    }

    /**
     Disposes the collection and all the linked resources inside.
    */
    @Override
    public final void dispose()
    {
        if (this.disposed) return;
        for (LinkedResource resource : this)
        {
            resource.dispose();
        }
        super.clear();
        this.disposed = true;
    }

    @Override
    public void close()
    {
        dispose();
    }

    /**
     Clears the collection.
     
     @param removeHtmlLinks true if the corresponding html links have to be removed; otherwise false.
    */
    public final void clear(boolean removeHtmlLinks)
    {
		List<String> ids = new List<String>();
		for (LinkedResource resource : this)
        {
            ids.addItem(resource.getContentId());
        }
        super.clear();
        if ((removeHtmlLinks == true))
        {
            notifyRemoved(ids);
        }
    }

    /**
     Removes a linked resource from the collection
     
     @param index The index of the linked resource.
     @param removeHtmlLink true if the corresponding html links have to be removed; otherwise false.
     @throws ObjectDisposedException The collection is disposed.
     @throws ArgumentOutOfRangeException index is out of valid range.
    */
    public final void removeAt(int index, boolean removeHtmlLink)
    {
        LinkedResource resource = get_Item(index);
        super.removeAt(index);
        if (removeHtmlLink)
        {
			List<String> cids = new List<String>();
            cids.add(resource.getContentId());
			notifyRemoved(cids);
        }
    }

    /**
     Removes a linked resource from the {@link LinkedResourceCollection}.

     @param item The linked resource to remove from the {@link LinkedResourceCollection}.
     @return true if the selected linked resource successfully removed from the {@link LinkedResourceCollection}; otherwise false.
     */
    public final boolean remove(LinkedResource item)
    {
        boolean result = super.removeItem(item);
        if (result)
        {
			List<String> cidsListToBeRemoved = new List<String>();
            cidsListToBeRemoved.addItem(item.getContentId());
			notifyRemoved(cidsListToBeRemoved);
        }
        return result;
    }

    /**
     Removes item from the collection.
     
     @param index The item zero-based index.
     @throws ObjectDisposedException The collection is disposed.
     @throws ArgumentOutOfRangeException index is out of valid range.
    */
    protected void removeItem(int index)
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectUtils.getType(this).getName());
        super.removeAt(index);
    }

    /**
     Clears the collection.
     
     @throws ObjectDisposedException The collection is disposed.
    */
    protected void clearItems()
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectUtils.getType(this).getName());
		super.clear();
    }

    /**
     Sets a linked resource at the specified index
     
     @param index The linked resource index.
     @param item new {@link LinkedResource} object.
     @throws ArgumentNullException item is null.
     @throws ObjectDisposedException The collection is disposed.
    */
    @Override
    protected void setItem(int index, LinkedResource item)
    {
        if (this.disposed)
        {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getName());
        }
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        super.setItem(index, item);
        item.sourceIndex = this.sequenceCounter++;

		resolveSyncRoot();
    }

    /**
     Inserts a linked resource into the collection at the specified index
     
     @param index The {@link LinkedResource} index.
     @param item new {@link LinkedResource} object.
     @throws ArgumentNullException item is null.
     @throws ObjectDisposedException The collection is disposed.
    */
    @Override
    public void insertItem(int index, LinkedResource item)
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectUtils.getType(this).getName());

        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        super.insertItem(index, item);
        item.sourceIndex = this.sequenceCounter++;

		resolveSyncRoot();
	}

	EventHandler<LinkedResourceRemovedEventArgs> removedHandler;

	final Event<EventHandler<LinkedResourceRemovedEventArgs>> resourceRemovedEvent = new
		Event<EventHandler<LinkedResourceRemovedEventArgs>>()
	{
		{
			LinkedResourceCollection.this.removedHandler = new LinkedResourceRemovedDispatcher(this);
		}
	};

	final boolean containsContentId (String contentId)
	{
		for (LinkedResource res : this)
		{
			if (StringUtil.equals (res.getContentId(), contentId))
				return true;
		}

		return false;
	}

	final Event<EventHandler> changedEvent = new Event<EventHandler>()
	{
		{
			LinkedResourceCollection.this.changedHandler = new LinkedResourceChangedDispatcher(this);
		}
	};

	EventHandler changedHandler;

	private void resolveSyncRoot()
	{
		if (changedHandler != null)
			changedHandler.invoke(this, EventArgs.Empty);
	}

    private void notifyRemoved(List<String> cids)
	{
		LinkedResourceRemovedEventArgs e = new LinkedResourceRemovedEventArgs(cids);

		if (removedHandler != null)
			removedHandler.invoke(this, e);
	}

    private boolean disposed;
    private int sequenceCounter;
}
