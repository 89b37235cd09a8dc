/*
 * Holds a message's attachments and keeps them in step with every change. Each attachment inserted
 * or set in place gets a fresh number from a counter. The changedHandler, if set, is told after
 * each insert, replace, removal or clear. After dispose, each of those changes throws
 * ObjectDisposedException. Content-ID lookups compare the value each attachment's getContentId
 * returns. joinNames builds one string from the attachments' names.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.Closeable;

public final class AttachmentCollection extends com.aspose.email.system.collections.objectmodel.Collection<Attachment> implements com.aspose.email.system.IDisposable, Closeable
{
	private boolean disposed;
	/**
	 * Only ever increases, so numbers are not reused after a removal: the first attachment gets 0,
	 * the next 1, and so on.
	 */
	private int nextIndex;

	// -------------------------------------------------------------------------

	AttachmentCollection()
	{
	}

	// -------------------------------------------------------------------------

	final int countReferenceAttachments()
	{
		int i = 0;
		for (Attachment attachment : this)
		{
			if (TypeHelper.isInstanceOf(attachment, ReferenceAttachment.class))
			{
				i++;
			}
		}
		return i;
	}

	/// <summary> Releases all resources used by the attachment collection.</summary>
	@Override
	public final void dispose()
	{
		// A second dispose returns here, so attachments are not disposed twice.
		if (disposed)
		{
			return;
		}
		for (Attachment att : this)
		{
			att.dispose();
		}
		// Clearing has to happen before disposed is set, because clearItems throws once the flag
		// is true; the handler is still notified of this clear.
		clear();
		disposed = true;
	}

	@Override
	public void close()
	{
		dispose();
	}

	// -------------------------------------------------------------------------

	/// <summary>Removes all attachment from the collection.</summary>
	@Override
	public void clear()
	{
		clearItems();
	}

	// -------------------------------------------------------------------------

	/// <summary>Removes the attachment at the specified index from the collection.</summary>
	/// <param name="index">Index of the attachment to remove.</param>
	@Override
	public void removeAt(int index)
	{
		removeItem(index);
	}

	// -------------------------------------------------------------------------

	protected void removeItem(int index)
	{
		if (disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}
		super.removeAt(index);
		onChanged();
	}

	protected void clearItems()
	{
		if (disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}
		super.clear();
		onChanged();
	}

	@Override
	protected void setItem(int index, Attachment value)
	{
		if (disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}
		//Checking null for value
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		// Replacing an item also draws a new number, so an attachment set at index 0 after three
		// inserts gets 3, not its old value.
		value.contentIdNumber = nextIndex++;
		super.setItem(index, value);
		onChanged();
	}

	@Override
	public void insertItem(int index, Attachment value)
	{
		if (disposed)
		{
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}
		//checking value if null
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		value.contentIdNumber = nextIndex++;
		super.insertItem(index, value);
		onChanged();
	}

	// -------------------------------------------------------------------------

	final String joinNames()
	{
		TextBuilder buf = new TextBuilder();
		if (this.get_Items() == null || this.get_Items().size() == 0)
		{
			return StringHelper.EMPTY;
		}
		for (int i = 0; i < this.get_Items().size(); i++)
		{
			// An unnamed attachment whose media type equals the decoded constant takes its name
			// from the headers in its stream instead. Any other unnamed attachment contributes its
			// own empty or null name.
			String name = StringHelper.isNullOrEmpty(this.get_Items().get_Item(i).getName()) &&
				StringDecoder.decode(new byte[] { }).equals(this.get_Items().get_Item(i).getContentType().getMediaType())
				? extractFileName(this.get_Items().get_Item(i))
				: this.get_Items().get_Item(i).getName();
			// The first name goes in as is; each later one is formatted with the decoded pattern
			// and then appended.
			buf.append(i == 0 ? name : StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { name }));
		}
		return buf.toString();
	}

	private static String extractFileName(Attachment att)
	{
		String fileName;
		try
		{
			fileName = new MimeParser(att.getStream()).readHeaders().get_Item(KnownHeaders.nameOf((int)30));
		}
		catch (RuntimeException e)
		{
			// Any RuntimeException while reading the headers, such as from a malformed stream,
			// gives an empty name rather than failing joinNames.
			fileName = StringHelper.EMPTY;
		}
		return fileName;
	}
	final boolean containsContentId(String contentId)
    {
        for( Attachment att : this)
        {
            if (StringHelper.equals(att.getContentId(),contentId))
                return true;
        }
        return false;
    }

    final void removeByContentId(String contentId)
    {
        // Only the last attachment with a matching ID is removed; earlier duplicates stay, and no
        // match leaves the collection unchanged.
        Attachment lastFound=null;
        for( Attachment att : this)
            if (StringHelper.equals(att.getContentId(),contentId))
                lastFound=att;
        if (lastFound!=null)
        {
            removeItem(lastFound);
        }
    }
	// -------------------------------------------------------------------------

	final Event<EventHandler> changedEvent = new Event<EventHandler>()
	{

		public void invoke()
		{
			onChanged();
		}
	};

	// -------------------------------------------------------------------------

	EventHandler changedHandler;

	private void onChanged()
	{
		// Reading the field once means the null check and the call use the same handler, even if
		// changedHandler is reassigned in between.
		final EventHandler h = changedHandler;
		if (h != null)
		{
			h.invoke(this, EventArgs.Empty);
		}
	}

}
