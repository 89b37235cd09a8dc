package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a collection of linked resources.
*/
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable {
	/** 
	 Occurs when a linked resource is removed.
	*/
	final Event<EventHandler<LinkedResourceRemovedEventArgs>> removedEvent = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {{
		m_OnRemoved = new LinkedResourceRemovedEventInvoker(this);
	}};

	EventHandler<LinkedResourceRemovedEventArgs> m_OnRemoved;
	private boolean disposed;

	LinkedResourceCollection() {
	}

	/** 
	 Releases all resources used by the LinkedResourceCollection.
	*/
	@Override
	public final void dispose() {
		if (disposed) {
			return;
		}

		for (LinkedResource r : this) {
			r.dispose();
		}

		super.clear();
		disposed = true;
	}

	/** 
	 Removes the resource at the specified index of this collection.
	 
	 @param index The zero-based index of the linked resource to remove.
	 @param removeHtmlLink If <dlcode>true</dlcode> then the corresponding HTML links for the linked resource will be removed from the HTML content.
	*/
	public final void removeAt(int index, boolean removeHtmlLink) {
		LinkedResource linkedResource = get_Item(index);
		super.removeAt(index);
		if (removeHtmlLink) {
			List<String> linkIds = new List<String>();
			linkIds.add(linkedResource.getContentId());
			raiseRemoved(linkIds);
		}
	}

	/** 
	 Removes all items from the collection.
	 
	 @param removeHtmlLinks If <dlcode>true</dlcode> then the corresponding HTML links for the linked resources will be removed from the HTML content.
	*/
	public final void clear(boolean removeHtmlLinks) {
		List<String> linkIds = new List<String>();
		for (LinkedResource r : this) {
			linkIds.addItem(r.getContentId());
		}

		super.clear();

		if (removeHtmlLinks) {
			raiseRemoved(linkIds);
		}
	}

	
	protected void removeItem(int index) {
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.typeOf(this).getName());
		}

		super.removeAt(index);
	}

	protected void clearItems() {
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.typeOf(this).getName());
		}

		super.clear();
	}

	@Override
	protected void setItem(int index, LinkedResource item) {
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.typeOf(this).getName());
		}

		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		super.setItem(index, item);
	}

	@Override
	public void insertItem(int index, LinkedResource item) {
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.typeOf(this).getName());
		}

		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		super.insertItem(index, item);
	}

	final boolean containsContentId(String contentId) {
		for (LinkedResource r : this) {
			if (StringHelper.equalsIgnoreCase(r.getContentId(), contentId)) {
				return true;
			}
		}

		return false;
	}

	private void raiseRemoved(List<String> linkIds) {
		LinkedResourceRemovedEventArgs e = new LinkedResourceRemovedEventArgs(linkIds);
		EventHandler<LinkedResourceRemovedEventArgs> handler = m_OnRemoved;
		if (handler != null) {
			handler.invoke(this, e);
		}
	}

}
