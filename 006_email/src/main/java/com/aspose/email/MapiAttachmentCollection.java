package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains Attachment objects related to a MapiMessage.
*/
public class MapiAttachmentCollection extends List
{
	private MapiMessageItemBase owner;

	/**
	 * Constructs an empty collection.
	*/
	public MapiAttachmentCollection()
	{
	}

	/**
	 * Constructs a collection owned by the given item.
	 * @param messageItem Owner item
	 */
	public MapiAttachmentCollection(MapiMessageItemBase messageItem)
	{
		owner = messageItem;
	}

	/**
	 * Adds a message as a new attachment to the collection.
	 *
	 * @param fileName Attachment file name.
	 * @param message Attached message.
	*/
	public final void add(String fileName, MapiMessage message)
	{
		this.addMapiAttachment(createAttachment(fileName, message, this.size()));
	}

	/**
	 * Adds a new attachment to the collection.
	 *
	 * @param fileName Attachment file name.
	 * @param fileData Attachment file content.
	*/
	public final void add(String fileName, byte[] fileData)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		if (fileData == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}


		boolean isUnicode = true;
		if (owner != null)
		{
			isUnicode = owner.isStoreUnicodeOk();
		}
		MapiAttachment attachment = new MapiAttachment(fileName, fileData, this.size(), isUnicode, false, owner == null ? 0 : owner.codePage);
		int attachmentDataSize = attachment.getProperties().containsKey(0x0E200003L) ? attachment.getStorageSize() : attachment.getStorageSize() + 0x04; //proprty length
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E200003L, attachmentDataSize));
		this.addMapiAttachment(attachment);
		this.updateAttachmentNumbers();
		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/**
	 * A convinience method that allows you to add Attachment objects to the collection.
	 *
	 * @param attachment The Attachment object to add.
	*/
	public final void addMapiAttachment(MapiAttachment attachment)
	{
		ArgumentChecks.requireNonNull(attachment, zbfa.a(new byte[]{}));
		if (owner != null)
		{
			attachment.setMessageItem(owner);
		}
		super.addItem(attachment);
		this.updateAttachmentNumbers();
		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	public final void insertMapiAttachment(int index, MapiAttachment attachment)
	{
		ArgumentChecks.requireNonNull(attachment, zbfa.a(new byte[]{}));
		if (owner != null)
		{
			attachment.setMessageItem(owner);
		}
		super.insertItem(index, attachment);
		this.updateAttachmentNumbers();
	}

	/**
	 * Inserts a new attachment to the collection at the specified index.
	 *
	 * @param index Index at which to insert attachment.
	 * @param fileName Attachment file name.
	 * @param message Attached message.
	*/
	public final void insert(int index, String fileName, MapiMessage message)
	{
		MapiAttachment attachment = createAttachment(fileName, message, index);
		this.insertMapiAttachment(index, attachment);
	}

	/**
	 * Replaces the specifies attachment in the collection at the specified index.
	 *
	 * @param index Index at which to replace attachment.
	 * @param fileName Attachment file name.
	 * @param message Attached message.
	*/
	public final void replace(int index, String fileName, MapiMessage message)
	{
		final MapiAttachment oldAttachment = (MapiAttachment)this.get_Item(index);
		final MapiAttachment newAttachment = createAttachment(fileName, message, index);

		int originalMethod = -1;
		if(oldAttachment.getProperties().containsKey(0x370B0003L))
		{
			originalMethod = oldAttachment.getProperties().get_Item(0x370B0003L).getInt32();
		}
		if(originalMethod >= 0)
		{
			newAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x370B0003L, originalMethod));
		}
		super.removeAt(index);
		this.insertMapiAttachment(index, newAttachment);
	}


	/**
	 * Removes an attachment from the Attachments collection.
	 *
	 * @param index Zero-based index within the collection.
	*/
	@Override
	public final void removeAt(int index)
	{
		super.removeAt(index);
		this.updateAttachmentNumbers();
	}

	/**
	 * Removes an attachment from the Attachments collection.
	 *
	 * @param attachment Reference to attachment object.
	*/
	public final boolean removeMapiAttachment(MapiAttachment attachment)
	{
		boolean result = super.removeItem(attachment);
		if (result)
		{
			this.updateAttachmentNumbers();
		}
		return result;
	}

	final boolean hasAttachmentNamed(String fileName)
	{
        for(Object attachment : this)
        {
            if(StringUtils.equalsIgnoreCase(((MapiAttachment) attachment).getLongFileName(), fileName)
            || StringUtils.equalsIgnoreCase(((MapiAttachment) attachment).getFileName(),fileName))
            {
                return true;
            }
        }
        return false;
	}

	/**
	 * A convinience method that creates Mapi Attachment objects from file message.
	 */
	private MapiAttachment createAttachment(String fileName, MapiMessage message, int attachmentIndex)
	{
		if (message == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		boolean isUnicode = true;
		if (owner != null)
		{
			isUnicode = owner.isStoreUnicodeOk();
			mapNamedProperties(message);
		}

		return new MapiAttachment(StringUtils.isNullOrEmpty(fileName) ? message.getSubject() : fileName, message, attachmentIndex, isUnicode, false);
	}

	/**
	 * Sets the attachment number of each attachment to its position in the collection.
	 */
	private void updateAttachmentNumbers()
	{
		for (int i = 0; i < this.size(); i++)
		{
			((MapiAttachment)this.get_Item(i)).setProperty(MapiProperty.createMapiPropertyFromLong(0x0E210003L, i));
		}
	}

	private void mapNamedProperties(MapiMessage message)
	{
		List<Long> notMatchedPropertyTag = new List<Long>();
		List<MapiNamedProperty> mapiNamedPropertyToSet = new List<MapiNamedProperty>();
		MapiPropertyCollection oldNamedProperties = owner.getNamedProperties();
		for(Object mp : message.getNamedProperties().getValues())
		{
			MapiNamedProperty messageNamedProperty = (MapiNamedProperty)(MapiProperty)mp;
			MapiNamedProperty ownerNamedProperty = null;
			if(oldNamedProperties.containsKey(messageNamedProperty.getTag())
					&& (ownerNamedProperty = (MapiNamedProperty)oldNamedProperties.get_Item(messageNamedProperty.getTag())).getGuidHolder().equals(messageNamedProperty.getGuidHolder().getGuid())
					&& ownerNamedProperty.getKind() == messageNamedProperty.getKind()
					&& ownerNamedProperty.lid == messageNamedProperty.lid
					&& StringUtils.equalsIgnoreCase(ownerNamedProperty.getNameId(), messageNamedProperty.getNameId()))
			{
				// exactly the same property found
				continue;
			}
			// not matched properties
			// remove old property from old tag
			// register with new id in storage property map
			notMatchedPropertyTag.addItem(messageNamedProperty.getTag());
			messageNamedProperty.setSlotIndex(owner.getNamedPropertyMapping().getNextAvailablePropertyId(messageNamedProperty.getDataType()));
			mapiNamedPropertyToSet.addItem(messageNamedProperty);
			if (messageNamedProperty.getKind() == 0)
			{
				owner.getNamedPropertyMapping().register(messageNamedProperty, messageNamedProperty.lid & 0xffffffffL, messageNamedProperty.getGuidHolder().getGuid());
			}
			else
			{
				owner.getNamedPropertyMapping().register(messageNamedProperty, messageNamedProperty.getNameId(), messageNamedProperty.getGuidHolder().getGuid());
			}
		}
		for(long tag : notMatchedPropertyTag)
		{
			message.getProperties().remove(tag);
		}
		for(MapiNamedProperty mnp : mapiNamedPropertyToSet)
		{
			message.setProperty(mnp);
		}
	}
	

	final void copyTo(MapiAttachmentCollection target)
	{
		for(Object ma : this)
		{
			target.addMapiAttachment(((MapiAttachment) ma).copy());
		}
	}
}
