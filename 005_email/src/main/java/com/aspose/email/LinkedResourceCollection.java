/*
 * Stores LinkedResource items and blocks changes once the collection has been disposed. Insert and
 * set reject null items. removeAt and clear can optionally raise a removal notification that
 * carries the content ids of the items removed, delivered through removedHandler. dispose disposes
 * every item, empties the list and then marks the collection disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**  Represents a collection of {@link LinkedResource Attachment} objects */
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable
{
	EventHandler<LinkedResourceRemovedEventArgs> removedHandler;

	final Event<EventHandler<LinkedResourceRemovedEventArgs>> removedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>()
	{
		{
			// This instance initializer runs while the field is being created, so removedHandler
			// is already set by the time the constructor body runs. Here this refers to the Event
			// object, not the collection.
			removedHandler = new LinkedResourceRemovedHandler(this);
		}
	};
	
	private boolean disposed;
	
	LinkedResourceCollection()
	{
	}
	
	@Override
	public final void dispose()
	{
		// Repeated calls return early, so items are disposed only once.
		if (disposed)
		return;
		
		for (LinkedResource l : this)
		l.dispose();
		
		super.clear();
		// The flag is set only after clearing, so the disposed guard in clearItems does not stop
		// this clear.
		disposed = true;
	}
	
	public final void removeAt(int index, boolean removeHtmlLink)
	{
		// The item is fetched before it is removed so its content id can still be reported
		// afterwards.
		LinkedResource attachment = get_Item(index);
		super.removeAt(index);
		if (removeHtmlLink)
		{
			List<String> l = new List<String>();
			l.add(attachment.getContentId());
			raiseRemoved(l);
		}
	}
	
	public final void clear(boolean removeHtmlLinks)
	{
		List<String> l = new List<String>();
		// Content ids are gathered before clearing because the items are gone once super.clear
		// runs.
		for (LinkedResource attachment : this)
		l.addItem(attachment.getContentId());
		super.clear();
		if (removeHtmlLinks)
			raiseRemoved(l);
	}
	
	protected void removeItem(int index)
	{
		if (disposed)
		throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		
		super.removeAt(index);
	}
	
	protected void clearItems()
	{
		if (disposed)
			throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		
		super.clear();
	}

	@Override
	protected void setItem(int index, LinkedResource item)
	{
		if (disposed)
			throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		
		if (item == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		
		super.setItem(index, item);
	}

    @Override
	public void insertItem(int index, LinkedResource item)
	{
		if (disposed)
			throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		
		if (item == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		
		super.insertItem(index, item);
	}

	final boolean containsContentId(String contentId)
	{
		for(LinkedResource ls : this)
		{
		    // The match ignores case, and the loop returns as soon as the first matching item is
		    // found.
		    if (StringHelper.equalsIgnoreCase(ls.getContentId(), contentId))
		    {
		        return true;
		    }
		}
		return false;
	}

	private void raiseRemoved(List<String> list)
	{
		LinkedResourceRemovedEventArgs e = new LinkedResourceRemovedEventArgs(list);
		// The handler is copied to a local variable, and nothing is raised when it is null.
		EventHandler handler = this.removedHandler;
		if (handler != null)
			handler.invoke(this, e);
	}
}
