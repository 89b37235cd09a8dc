package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Iterator;

/// <summary>
/// Represents a collection of mail attachments.
/// </summary>

public final class AttachmentCollection extends Collection<Attachment> implements IDisposable
{
	/**
	 * Once set, removeItem, clearItems, setItem and insertItem throw ObjectDisposedException.
	 */
	private boolean disposed = false;

	AttachmentCollection()
	{
	}

	/// <summary>
	/// Disposes all attachments and clears the collection.
	/// </summary>
	@Override
	public void dispose()
	{
	    // A second call returns immediately. Each attachment is disposed before the list is
	    // cleared.
	    if (disposed)
	    {
	        return;
	    }

	    Iterator iterator = this.iterator();
	    while (iterator.hasNext())
	    {
	        Attachment attachment = (Attachment) iterator.next();
	        attachment.dispose();
	    }

	    this.clear();
	    // Set only after clear(), so any disposed check reached through clear() still passes.
	    disposed = true;
	}

	/// <summary>
	/// Removes an attachment from the collection.
	/// </summary>
	/// <param name="index">The index of the attachment to remove.</param>
	protected void removeItem(int index)
	{
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    super.removeAt(index);
	}

	/// <summary>
	/// Removes all attachments from the collection.
	/// </summary>
	protected void clearItems()
	{
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    super.clear();
	}

	/// <summary>
	/// Sets the value of an attachment at the specified index.
	/// </summary>
	/// <param name="index">The index of the attachment.</param>
	/// <param name="item">The value of the attachment.</param>
	@Override
	protected void setItem(int index, Attachment item)
	{
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    // Null attachments are never stored, either through replacement or through insertion.
	    if (item == null)
	    {
	        throw new ArgumentNullException("item");
	    }

	    super.setItem(index, item);
	}

	/// <summary>
	/// Inserts an attachment at the specified index.
	/// </summary>
	/// <param name="index">The index of the attachment.</param>
	/// <param name="item">The value of the attachment.</param>
	@Override
	public void insertItem(int index, Attachment item)
	{
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    if (item == null)
	    {
	        throw new ArgumentNullException("item");
	    }

	    super.insertItem(index, item);
	}

	/**
	 * Builds a comma-separated list of attachment names, for example "a.txt, b.pdf". An empty or
	 * missing list gives an empty string.
	 */
	String getFileNames()
	{
	    String fileNames = StringArrayUtil.EMPTY;

	    String name;
	    String format;

	    if (this.get_Items() == null || this.get_Items().size() == 0)
	    {
	        return fileNames;
	    }

	    for (int index = 0; index < this.get_Items().size(); index++)
	    {
	        // An unnamed message/rfc822 attachment takes its name from its parsed headers. Any
	        // runtime failure during parsing yields an empty name.
	        if (StringArrayUtil.isNullOrEmpty(this.get_Items().get_Item(index).getName()) && "message/rfc822".equals(this.get_Items().get_Item(index).getContentType().getMediaType()))
	        {
	            try
	            {
	                MimeParser mp = new MimeParser(this.get_Items().get_Item(index).getRawStream());
	                name = mp.readHeaders().get_Item(HeaderTable.nameByIndex(29));
	            }
	            catch (RuntimeException e)
	            {
	                name = StringArrayUtil.EMPTY;
	            }
	        }
	        else
	        {
	            name = this.get_Items().get_Item(index).getName();
	        }

	        // An empty name still gets its ", " separator, so "a.txt" followed by an unnamed item
	        // gives "a.txt, ".
	        if (index == 0)
	        {
	            format = name;
	        }
	        else
	        {
	            format = StringArrayUtil.format(", {0}", new Object[]{name});
	        }

	        fileNames = StringArrayUtil.concat(fileNames, format);
	    }

	    return fileNames;
	}
}
