package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a collection of message attachments in MAPI message.
 
*/
public class MapiAttachmentCollection extends Collection<MapiAttachment>
{
	private MapiMessage owner;

	public MapiAttachmentCollection()
	{
	}

	/**
	 * Attachments added through this constructor's collection get the owner set, and the owner's
	 * attachment flags are refreshed on add.
	 */
	public MapiAttachmentCollection(MapiMessage owner)
	{
		this.owner = owner;
	}

	/** 
	 Adds an attachment to the collection.
	 
	 @param name The name of attachment
	 @param data The attachment data.
	*/
	public void add(String name, byte[] data)
	{
		if (StringArrayUtil.isNullOrEmpty(name))
		{
			throw new ArgumentNullException("name", "The name of attachment can't be null or empty.");
		}
		if (data == null)
		{
			throw new ArgumentNullException("data", "The data of attachment can't be null.");
		}

		// Without an owner, attachments are stored as Unicode with code page 0, meaning the
		// default.
		boolean isUnicode = true;
		if (owner != null)
		{
			isUnicode = owner.isStoreUnicodeOk();
		}
		// The sequence number is the attachment count at add time, so the first attachment gets 0.
		MapiAttachment att = new MapiAttachment(name, data, size(), isUnicode ? 1 : 0, false, owner == null ? 0 : owner.codePageId);
		addMapiAttachment(att);

		//Update attachment flags
		if (owner != null)
		{
			owner.updateAttachmentFlags();
		}
	}

	/** 
	 Adds an attachment to the collection.
	 
	 @param item The <see cref="MapiAttachment" /> object which will be added to the collection.
	*/
	public void addMapiAttachment(MapiAttachment item)
	{
		// The owner must be set before the item is stored, because later saving of embedded
		// messages reads it.
		if (owner != null)
		{
			item.setOwnerMessage(owner);
		}
		super.addItem(item);
	}

	public void insertMapiAttachment(int index, MapiAttachment item)
	{
		if (owner != null)
		{
			item.setOwnerMessage(owner);
		}
		super.insertItem(index, item);
	}
}
