/*
 * Holds attachments in a list whose dispose call disposes each attachment, empties the list and
 * sets a flag; the protected item methods check that flag and reject null items before calling the
 * ArrayList method. getAttachmentNames joins the names in list order.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

/// ArrayList of attachments which implements the IDisposable interface.
public final class AttachmentCollection extends ArrayList<Attachment> implements IDisposable
{

	private boolean disposed = false;

	AttachmentCollection()
	{
	}

	@Override
	public void dispose()
	{
		// A repeat call returns at once, so no attachment is disposed twice.
		if (disposed) return;

		    Iterator<Attachment> enumerator = this.iterator();
		    while (enumerator.hasNext())
		        enumerator.next().dispose();

		    // The list is emptied before the flag is set; afterwards removeItem, clearItems,
		    // setItem and insertItem throw ObjectDisposedException.
		    clear();
		    disposed = true;		
	}

	protected void removeItem(int index)
	{
	    if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());	
	    super.remove(index);
	}

	protected void clearItems()
	{
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
	    super.clear();
	}

	protected void setItem(int index, Attachment item)
	{
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
	    if(item == null) throw new IllegalArgumentException("item");
	    super.set(index, item);
	}

	protected void insertItem(int index, Attachment item){
		if(disposed) throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
	    if (item == null) throw new IllegalArgumentException("item");
	    super.add(index, item);
	}

	String getAttachmentNames()
	{
		// An empty collection yields an empty string; names a and b yield "a, b".
		String attachmentNames = "";
		if (this.size() != 0)
		{
		    for (int i = 0; i < this.size(); i++)
		        attachmentNames = StringHelper.concat(attachmentNames, (i == 0 ? this.get(i).getName() : StringHelper.format(", {0}", new Object[]{this.get(i).getName()})));
		}
		return attachmentNames;
	}
}
