package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** 
 Represents collections of <see cref="MapiAttachment"/> objects
 */
public class MapiAttachmentCollection extends List<MapiAttachment>
{
	private MapiMessageItemBase owner; // The object to which the attachments belong.

	public MapiAttachmentCollection()
	{
	}

	public MapiAttachmentCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	// <summary>
	// Adds <see cref="MapiMessage"/> object to the collection.
	// </summary>
	// <param name="displayName">Display name for an attachment</param>
	// <param name="message">The <see cref="MapiMessage"/> object to attach.</param>
	public final void add(String displayName, MapiMessage message) {
		addMapiAttachment(createAttachment(displayName, message, super.size()));
	}

	/** 
	 Adds an attachment to the message.
	 
	 @param attachmentName The attachment name.
	 @param binaryData The attachment data.
	*/
	public final void add(String attachmentName, byte[] binaryData)
	{
		if (StringHelper.isNullOrEmpty(attachmentName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (binaryData == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// unicode support is determined based on the owner message
		int unicode = 1;
		if (owner != null)
		{
			unicode = owner.isStoreUnicodeOk() ? 1 : 0;
		}

		MapiAttachment attach = new MapiAttachment(attachmentName, binaryData, super.size(), unicode, false, owner == null ? 0 : owner.cachedCodePage);
		attach.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attach.getProperties().containsKey(236978179L) ? attach.getPropertiesSize() : attach.getPropertiesSize() + 4));

		addMapiAttachment(attach);
		updateAttachmentIndexes();
		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/** 
	 Adds attachment at the end of the collection.
	 
	 @param attachment Attachment to add.
	*/
	public final void addMapiAttachment(MapiAttachment attachment)
	{
		ArgumentGuard.notNull(attachment, StringDecoder.decode(new byte[]{}));

		if (owner != null)
		{
			attachment.setParentItem(owner);
		}

		super.addItem(attachment);
		updateAttachmentIndexes();

		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/** 
	 Inserts an attachment into sequence.
	 
	 @param index Index where to insert.
	 @param attachment Attachment to insert.
	*/
	public final void insertMapiAttachment(int index, MapiAttachment attachment)
	{
		ArgumentGuard.notNull(attachment, StringDecoder.decode(new byte[]{}));

		if (owner != null)
		{
			attachment.setParentItem(owner);
		}

		super.insertItem(index, attachment);
		updateAttachmentIndexes();
	}

	/**
	 Inserts message as an attachment into sequence.
	 
	 @param index Index where to insert
	 @param displayName Display name for an attachment
	 @param message The <see cref="MapiMessage"/> object to attach.
	*/
	public final void insert(int index, String displayName, MapiMessage message)
	{
		insertMapiAttachment(index, createAttachment(displayName, message, index));
	}

	/** 
	 Replaces message as an attachment in sequence.
	 
	 @param index Index where to insert
	 @param displayName Display name for an attachment
	 @param message The <see cref="MapiMessage"/> object to attach.
	*/
	public final void replace(int index, String displayName, MapiMessage message)
	{
		MapiAttachment originalAttach = get_Item(index);
		MapiAttachment attachment = createAttachment(displayName, message, index);

		int cover = -1;
		if (originalAttach.getProperties().containsKey(923467779L))
		{
			cover = originalAttach.getProperties().get_Item(923467779L).getInt32();
		}
		if (cover >= 0)
		{
			attachment.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, cover));
		}

		super.removeAt(index);
		insertMapiAttachment(index, attachment);
	}

	/** 
	 Removes an attachment at specified index
	 
	 @param index The index of attachment to remove
	*/
	@Override
	public final void removeAt(int index)
	{
		super.removeAt(index);
		updateAttachmentIndexes();
	}

	/** 
	 Removes specified attachment object
	 
	 @param item The attachment object to remove
	 @return Whether attachment was removed
	*/
	public final boolean removeMapiAttachment(MapiAttachment item)
	{
		boolean isSuccess = super.removeItem(item);
		if (isSuccess)
			updateAttachmentIndexes();

		return isSuccess;
	}

	/**
	 Checks whether there is attachment with specified name in collection.
	 
	 @param fileName File name to check.
	 @return TRUE if file is present, false otherwise.
	*/
	final boolean hasAttachmentNamed(String fileName)
	{
		for (MapiAttachment attachment : this)
		{
			if (StringHelper.equals(attachment.getLongFileName(), fileName) || StringHelper.equals(attachment.getFileName(), fileName))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 Converts <see cref="MapiMessage"/> object to new-formed <see cref="MapiAttachment"/>
	 
	 @param displayName Display name for an attachment
	 @param message The <see cref="MapiMessage"/> object to attach.
	 @param id Id of new attachment
	 @return The new attachment that contains the message
	*/
	final MapiAttachment createAttachment(String displayName, MapiMessage message, int id)
	{
		if (message == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// unicode support is determined based on the owner message
		int unicode = 1;
		if (owner != null)
		{
			unicode = owner.isStoreUnicodeOk() ? 1 : 0;
			mapNamedProperties(message);
		}

		return new MapiAttachment(StringHelper.isNullOrEmpty(displayName) ? message.getSubject() : displayName, message, id, unicode, false);
	}

	/**
	 Updates attachment properties with new indexes
	*/
	private void updateAttachmentIndexes()
	{
		for (int i = 0; i < super.size(); i++)
		{
			// Create attachment index property
			get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
		}
	}

	/** 
	 Maps named properties of attachment message to the message's named property mapping
	 
	 @param attach Attachment message to map properties from
	*/
	private void mapNamedProperties(MapiMessage attach)
	{
		List<Long> forRemove = new List<Long>();
		List<MapiNamedProperty> forAdd = new List<MapiNamedProperty>();

		MapiPropertyCollection props = this.owner.getNamedProperties();

		Iterator iterator = attach.getNamedProperties().getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty np = (MapiNamedProperty)(MapiProperty)iterator.next();

			//check if property with this id and data type has already been mapped
			if (props.containsKey(np.getTag()))
			{
				MapiNamedProperty nmpr = (MapiNamedProperty)props.get_Item(np.getTag());

				if (nmpr.getInternalGuid().equals(np.getInternalGuid().getGuid()) && nmpr.getKind() == np.getKind() && nmpr.identifier == np.identifier && StringHelper.equals(nmpr.getNameId(), np.getNameId()))
				{
					continue;
				}
			}
			forRemove.addItem(np.getTag());
			np.setTag(this.owner.getNamedPropertyMapping().getNextAvailablePropertyId(np.getDataType()));

			forAdd.addItem(np);

			// add named property mapping to the message; kind 0 is a numeric identifier
			if (np.getKind() == 0)
			{
				this.owner.getNamedPropertyMapping().addMappingWithLongId(np, np.identifier & 0xFFFFFFFFL, np.getInternalGuid().getGuid());
			}
			else
			{
				this.owner.getNamedPropertyMapping().addMappingWithStringId(np, np.getNameId(), np.getInternalGuid().getGuid());
			}
		}


		for (long key : forRemove)
		{
			attach.getProperties().remove(key);
		}
		for (MapiNamedProperty prop : forAdd)
		{
			attach.setProperty(prop);
		}
	}

	/** 
	 Adds copies of the attachments of this collection to another collection.
	 
	 @param newCollection Collection that receives the copies
	*/
	final void copyTo(MapiAttachmentCollection newCollection)
	{
		for (MapiAttachment attachment : this)
		{
			newCollection.addMapiAttachment(attachment.copy());
		}
	}
}
