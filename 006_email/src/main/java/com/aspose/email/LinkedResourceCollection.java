package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Iterator;

/**
* Represents a collection of LinkedResource objects.
* 
*/
public final class LinkedResourceCollection extends Collection implements IDisposable
{
	//*
	// Linked resource removed event handler.

	/// <summary>
	/// Occurs when a linked resource is removed.
	/// </summary>
	EventHandler removedEventHandler;
	final Event removedEvent = new ResourceRemovedEvent(this);


	/// <summary>
	/// Whether this object is disposed.
	/// </summary>
	private boolean disposed;

	LinkedResourceCollection()
	{
	}
	//*
	// Dispose this object.

	/// <summary>
	/// Disposes this object.
	/// </summary>
	@Override
	public final void dispose()
	{
		if (disposed)
			return;

		//Dispose the linked resources
		for (Iterator iterator = this.iterator(); iterator.hasNext();)
		{
			LinkedResource linkedResource = (LinkedResource)iterator.next();
			linkedResource.dispose();
		}

		//Clear the collection
		super.clear();

		disposed = true;
	}

	////*
	// // Removes a LinkedResource object.

	public final void removeAt(final int index, final boolean notify)
	{
		LinkedResource linkedResource = (LinkedResource)get_Item(index);

		super.removeAt(index);

		if (notify)
		{
			List contentIds = new List();
			contentIds.add(linkedResource.getContentId());

			fireResourceRemoved(contentIds);
		}
	}

	//*
	// Removes all the attachments from the collection.

	/// <summary>
	/// Removes all the attachments from the collection.
	/// </summary>
	public final void clear(boolean notify)
	{
		List contentIds = new List();
		for (Iterator iterator = iterator(); iterator.hasNext();)
		{
			LinkedResource linkedResource = (LinkedResource)iterator.next();
			contentIds.addItem(linkedResource.getContentId());
		}

		super.clear();

		if (notify)
		{
			fireResourceRemoved(contentIds);
		}
	}


	/// <summary>
	/// Removes a LinkedResource object for a specific attachment at a specified index.
	/// </summary>
	/// <param name="index">The index of an linked resource object to be removed.</param>
	protected final void removeItem(int index)
	{
		if (disposed)
			throw new ObjectDisposedException(ReferenceComparer.of(this).getFullName());

		super.removeAt(index);
	}

	/// <summary>
	/// Removes all the attachments from the collection.
	/// </summary>
	protected final void clearItems()
	{
		if (disposed)
			throw new ObjectDisposedException(ReferenceComparer.of(this).getFullName());

		super.clear();
	}

	/// <summary>
	/// Sets an attachment a specified index.
	/// </summary>
	/// <param name="index">Index to set an attachment at.</param>
	/// <param name="item">An linked resource object.</param>
	protected final void setItem(int index, LinkedResource item)
	{
		if (disposed)
			throw new ObjectDisposedException(ReferenceComparer.of(this).getFullName());

		if (item == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}));

		super.setItem(index, item);
	}

	/// <summary>
	/// Inserts an attachment at a specified index.
	/// </summary>
	/// <param name="index">Index for the attachment to be inserted at.</param>
	/// <param name="item">An linked resource object.</param>
	public final void insertItem(int index, LinkedResource item)
	{
		if (disposed)
			throw new ObjectDisposedException(ReferenceComparer.of(this).getFullName());

		if (item == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		super.insertItem(index, item);
	}

	//*
	// Fires the resource removed event.

	private void fireResourceRemoved(final List linkedResourceContentIds)
	{
		com.aspose.email.system.EventArgs args = new LinkedResourceRemovedEventArgs(linkedResourceContentIds);

		EventHandler handler = removedEventHandler;
		if (handler != null)
			handler.invoke(this, args);
	}


	@Override
	protected final void setItem(int index, Object item)
	{
		this.setItem(index, (LinkedResource)item);
	}


	@Override
	public final void insertItem(int index, Object item)
	{
		this.insertItem(index, (LinkedResource)item);
	}
}
