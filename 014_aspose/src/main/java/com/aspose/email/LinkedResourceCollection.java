package com.aspose.email;

import com.aspose.email.internal.common.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a collection of LinkedResource items.
*/
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, java.io.Closeable
{
	
	LinkedResourceCollection()
	{
	}
	
	private boolean disposed;
	private int nextSequence;
	
	/** 
	 Disposes collection objects synchronously.
	 
	*/
	@Override
	public final void dispose()
	{
		if (this.disposed)
		{
			return;
		}
		
		for (LinkedResource item : this)
		{
			item.dispose();
		}
        super.clear();
		this.disposed = true;
	}
	
	/** 
	 Closes the collection.
	 
	*/
	@Override
	public void close()
	{
	    dispose();
	}
	
	/** 
	 Removes the resource at the specified index.
	 
	 @param index The index.
	 @param removeHtmlLink if set to <c>true</c> [remove HTML link].
	*/
	public final void removeAt(int index, boolean removeHtmlLink)
	{
		LinkedResource resource = this.get_Item(index);
        super.removeAt(index);
		
		if (removeHtmlLink)
		{
			List<String> list = new List<String>();
			list.add(resource.getContentId());
			this.raiseRemoved(list);
		}
	}
	
	/** 
	 Removes a specified inlined resource from the message body.
	 
	 @param item The inlined resource to be removed from the collection.
	 @return true if the inlined resource is successfully removed; otherwise, false. This method also returns false if the inlined resource is not found in the original collection.
	*/
	public final boolean remove(LinkedResource item)
	{
		boolean result = super.removeItem(item);
		
		if (result)
		{
			List<String> list = new List<String>();
			list.addItem(item.getContentId());
			this.raiseRemoved(list);
		}
		
		return result;
	}
	
	/** 
	 Clears the inlined resources; optionally raises the removal event for their content ids.
	 
	 @param removeHtmlLinks if set to <c>true</c> [remove HTML links].
	*/
	public final void clear(boolean removeHtmlLinks)
	{
		List<String> list = new List<String>();
		
		for (LinkedResource item : this)
		{
			list.addItem(item.getContentId());
		}
        super.clear();
		
		if (removeHtmlLinks)
		{
			this.raiseRemoved(list);
		}
	}
	
	/** {@inheritDoc} */
	protected void removeItem(int index)
	{
		if(this.disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}
		
		super.removeAt(index);
	}
	
	/** {@inheritDoc} */
	protected void clearItems()
	{
		if (this.disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}
		super.clear();
	}
	
	/** {@inheritDoc} */
	@Override
	protected void setItem(int index, LinkedResource item)
	{
		if (this.disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		super.setItem(index, item);
		item.collectionIndex = this.nextSequence++;
		this.raiseChanged();
	}
	
	/** {@inheritDoc} */
	@Override
	public void insertItem(int index, LinkedResource item)
	{
		if (this.disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		super.insertItem(index, item);
		item.collectionIndex = this.nextSequence++;
		this.raiseChanged();
	}
	
	final boolean containsContentId(String contentId)
	{
		for (LinkedResource resource : this)
		{
			if (StringHelper.areEqual(resource.getContentId(), contentId))
			{
				return true;
			}
		}
		return false;
	}
	
	/** 
	 An event that's raised whenever a resource is removed from the collection.
	 
	*/
	EventHandler<LinkedResourceRemovedEventArgs> removedHandler;
	final Event<EventHandler<LinkedResourceRemovedEventArgs>> removedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>()
	{
		{
			removedHandler = new LinkedResourceRemovedHandler(this);
		}
	};

	/** 
	 An event that's raised whenever a resource is changed in the collection.
	 
	*/
	EventHandler changedHandler;

	final Event<EventHandler> changedEvent = new Event<EventHandler>()
	{
		{
			changedHandler = new LinkedResourceChangedHandler(this);
		}
	};

	private void raiseChanged()
	{
		EventHandler handler = this.changedHandler;
		if (handler != null)
		{
			handler.invoke(this, EventArgs.Empty);
		}
	}
	
	private void raiseRemoved(List<String> cids)
	{
		LinkedResourceRemovedEventArgs args = new LinkedResourceRemovedEventArgs(cids);
		
		EventHandler handler = this.removedHandler;
		if (handler != null)
		{
			handler.invoke(this, args);
		}
	}
}
