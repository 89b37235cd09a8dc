/*
 * Keeps a list of Attachment objects and stamps each inserted or replacing item with a running
 * sourceIndex. Each insert, set, removal or clear raises a changed notification, and all four
 * throw ObjectDisposedException once the collection is disposed. dispose disposes every
 * attachment, clears the list and only then sets its flag, because clear refuses to run on a
 * disposed collection.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;
import java.util.Iterator;

public final class AttachmentCollection extends Collection<Attachment> implements IDisposable, Closeable {
	private boolean disposed;
	/**
	 * Never reset, not even by clear, so each stamp handed out by one collection is distinct.
	 */
	private int nextItemId;

	AttachmentCollection() {
	}

	/**
	 * Counts the items that are ReferenceAttachment instances; two reference attachments and one
	 * plain one give 2.
	 */
	final int resolveSyncRoot() {
		int referenceCount = 0;

		final Iterator<Attachment> iterator = iterator();
		while (iterator.hasNext()) {
			final Attachment attachment = iterator.next();
			if (TypeCaster.isInstance(attachment, ReferenceAttachment.class))
				referenceCount++;
		}

		return referenceCount;
	}

	@Override
	public final void dispose() {
		// Repeat calls return at once.
		if (disposed)
			return;

		final Iterator<Attachment> iterator = iterator();
		while (iterator.hasNext())
			iterator.next().dispose();

		// Must run before disposed is set, or clearItems would throw.
		clear();
		disposed = true;
	}

	@Override
	public void close() {
		dispose();
	}

	@Override
	public void clear() {
		clearItems();
	}

	@Override
	public void removeAt(int index) {
		removeItem(index);
	}

	protected void removeItem(int index) {
		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		super.removeAt(index);
		onChanged();
	}

	protected void clearItems() {
		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		super.clear();
		onChanged();
	}

	@Override
	protected void setItem(int index, Attachment item) {
		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// Replacing an item also takes a fresh number, so a replaced slot never reuses the old
		// item's stamp.
		item.sourceIndex = nextItemId++;
		super.setItem(index, item);
		onChanged();
	}

	@Override
	public void insertItem(int index, Attachment item) {
		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		item.sourceIndex = nextItemId++;
		super.insertItem(index, item);
		onChanged();
	}

	/**
	 * Joins item names, formatting each one after the first with a separator pattern. An unnamed
	 * item whose media type matches a fixed value takes its name from a header in its own content.
	 * An empty or missing list gives an empty string.
	 */
	final String joinNames() {
		final TextBuilder builder = new TextBuilder();
		if (get_Items() != null && get_Items().size() != 0) {
			String s;
			for (int i = 0; i < get_Items().size(); i++) {
				if (StringUtil.isNullOrEmpty(get_Items().get_Item(i).getName()) && StringDecoder.decode(new byte[] {}).equals(get_Items().get_Item(i).getContentType().getMediaType()))
					s = getFileNameFromHeaders(get_Items().get_Item(i));
				else
					s = get_Items().get_Item(i).getName();

				builder.append(i == 0 ? s : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { s }));
			}

			return builder.toString();
		} else
			return StringUtil.EMPTY;
	}

	/**
	 * Reads the headers at the start of the attachment's stream and returns one header value
	 * chosen through NameTable.
	 */
	private static String getFileNameFromHeaders(Attachment attachment) {
		try {
			final MessageReader reader = new MessageReader(attachment.getStream());
			return reader.readHeaders().get_Item(NameTable.nameAt(30));
		} catch (RuntimeException e) {
			// unreadable headers give an empty name
		}

		return StringUtil.EMPTY;
	}

	EventHandler changedHandler;
	/**
	 * The initializer installs an EventRelay over this event as changedHandler, so the handler
	 * exists as soon as the collection is built.
	 */
	final Event<EventHandler> changedEvent = new Event<EventHandler>() {
		{
			changedHandler = new EventRelay(this);
		}
	};

	private void onChanged() {
		// Copied to a local once, so the null check and the call use the same handler.
		final EventHandler handler = changedHandler;
		if (handler != null)
			handler.invoke(this, EventArgs.Empty);
	}
}
