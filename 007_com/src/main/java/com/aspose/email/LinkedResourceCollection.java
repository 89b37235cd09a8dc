package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * 
 * <p>Represents a collection of embedded resources in the body of a
 * {@link MailMessage}.</p>
 * <p>Use the methods or properties of the <c>LinkedResourceCollection</c> class
 * to add to, remove or iterate through the collection.</p>
*/
public final class LinkedResourceCollection extends Collection implements IDisposable
{
	/** Handler invoked after resources have been removed from the collection.
	*/
	EventHandler removedHandler;
	final Event removedEvent = new RemovedResourcesEvent(this);
	private boolean disposed;

	/** 
	 * Initializes a new <c>LinkedResourceCollection</c> instance.
	 * 
	*/
	LinkedResourceCollection() {
		super();
	}

	/** Releases all resources
	*/
	@Override
	public final void dispose() {
		if (disposed) {
			return;
		}

		for (Object item : this)
		{
			LinkedResource linkedResource = (LinkedResource)item;
			linkedResource.dispose();
		}

		super.clear();
		disposed = true;
	}

	/** Removes an item at the specified index.
	 * 
	 * @param index
	 * @param raiseEvent Whether to notify the removed handler.
	*/
	public final void removeAt(int index, boolean raiseEvent)
	{
		LinkedResource item = (LinkedResource)this.get_Item(index);
		super.removeAt(index);
		if (raiseEvent)
		{
			List<String> ids = new List<String>();
			ids.add(item.getContentId());
			onResourcesRemoved(ids);
		}
	}

	public final void clear(boolean raiseEvent)
	{
		List<String> ids = new List<String>();
		for(Object item: this)
			ids.addItem(((LinkedResource)item).getContentId());

		super.clear();
		if (raiseEvent)
			onResourcesRemoved(ids);
	}

	/** Removes the item at the specified index.
	 * 
	 * <p>{@link ObjectDisposedException} - Object was disposed.</p>
	 * 
	 * @param index The index of the item to remove.
	*/
	protected final void removeItem(int index) {
		if (this.disposed) {
			throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}

		super.removeAt(index);
	}

	/** Clears the items in the collection.
	 * 
	 * <p>{@link ObjectDisposedException} - Object was disposed.</p>
	*/
	protected final void clearItems() {
		if (this.disposed) {
			throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}

		super.clear();
	}

	/** Replaces an element at the specified index with a new
	 * LinkedResource object.
	 * 
	 * <p>{@link ObjectDisposedException} - Object was disposed.
	 * {@link ArgumentNullException} - Value is null.</p>
	 * 
	 * @param resource The LinkedResource replacement.
	*/
	protected final void setItem(int index, LinkedResource resource) {
		if (this.disposed) {
			throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}

		if (resource == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		super.setItem(index, resource);
	}

	/** Inserts a new LinkedResource at the specified index.
	 * 
	 * <p>{@link ObjectDisposedException} - Object was disposed.
	 * {@link ArgumentNullException} - Value is null.</p>
	 * 
	 * @param resource The LinkedResource to insert.
	*/
	public final void insertItem(int index, LinkedResource resource) {
		if (this.disposed) {
			throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
		}

		if (resource == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		super.insertItem(index, resource);
	}

	private void onResourcesRemoved(List<String> contentIds)
	{
		LinkedResourceRemovedEventArgs lra = new LinkedResourceRemovedEventArgs(contentIds);
		EventHandler handler;
		if ((handler = removedHandler) != null)
			handler.invoke(this, lra);
	}

	@Override
	protected final void setItem(int index, Object value) {
		setItem(index, (LinkedResource)value);
	}

	@Override
	public final void insertItem(int index, Object value) {
		insertItem(index, (LinkedResource)value);
	}
}
