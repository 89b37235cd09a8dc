package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Represents a list of <see cref="MapiAttachment">MapiAttachments</see>.
 * <h3>.NET</h3>
 * <pre><code>
 * // Initialize a new instance of this class.
 * MapiAttachmentCollection mapiAttachments = new MapiAttachmentCollection();
 *
 * // Add the mapi attachment to the mapi attachment collection
 * mapiAttachments.Add("attachment.txt", mapiMessage);
 * </code></pre>
 * <h3>Java</h3>
 * <pre><code>
 * // Initialize a new instance of this class.
 * MapiAttachmentCollection mapiAttachments = new MapiAttachmentCollection();
 *
 * // Add the mapi attachment to the mapi attachment collection
 * mapiAttachments.add("attachment.txt", mapiMessage);
 * </code></pre>
 */
public class MapiAttachmentCollection extends List<MapiAttachment>
{
	/**
	 * The parent message item.
	 */
	private MapiMessageItemBase owner;

	/**
	 * Initializes a new instance of this class.
	 */
	public MapiAttachmentCollection()
	{
	}

	/**
	 * Initializes a new instance of this class with a parent message.
	 */
	public MapiAttachmentCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	/**
	 * Adds a new mapi attachment to the collection, wrapping the specified
	 * {@code MapiMessage}.
	 *
	 * @param attachmentName The name to associate with the attachment.
	 * @param msg The msg.
	 */
	public final void add(String attachmentName, MapiMessage msg)
	{
		addMapiAttachment(createAttachment(attachmentName, msg, size()));
	}

	/**
	 * Adds a new mapi attachment to the collection with specified name, wrapping
	 * a binary attachment composed of the specified bytes.
	 *
	 * @param attachmentName The name to associate with the attachment.
	 * @param attachmentContent The contents of the attachment.
	 */
	public final void add(String attachmentName, byte[] attachmentContent)
	{
		if (StringHelper.isNullOrEmpty(attachmentName))
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		if (attachmentContent == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		int isStoreUnicodeOk = 1;

		if (owner != null)
		{
			isStoreUnicodeOk = owner.isStoreUnicodeOk() ? 1 : 0;
		}

		MapiAttachment attachment = new MapiAttachment(attachmentName, attachmentContent, size(), isStoreUnicodeOk, false, (owner == null) ? 0 : owner.codePage);

		// attachment size (PR_ATTACH_SIZE)
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getProperties().containsKey(236978179L) ? attachment.computeSize() : attachment.computeSize() + 4));

		addMapiAttachment(attachment);
		updateAttachmentPositions();

		if (this.owner != null)
		{
			owner.notifyChanged();
		}
	}

	/**
	 * Inserts a specified mapi attachment at the end of this collection.
	 *
	 * @param item The mapi attachment to add.
	 */
	public final void addMapiAttachment(MapiAttachment item)
	{
		MessageValidator.requireNonNull(item, EncodedStrings.decode(new byte[]{}));
		if (this.owner != null)
		{
			item.setMessageItem(this.owner);
		}
		super.addItem(item);
		updateAttachmentPositions();
		if (this.owner != null)
		{
			owner.notifyChanged();
		}
	}

	/**
	 * Inserts a mapi attachment at a specified index in the collection.
	 *
	 * @param index The index where <tt>item</tt> should be inserted.
	 * @param item The mapi attachment to insert.
	 */
	public final void insertMapiAttachment(int index, MapiAttachment item)
	{
		MessageValidator.requireNonNull(item, EncodedStrings.decode(new byte[]{}));
		if (this.owner != null)
		{
			item.setMessageItem(this.owner);
		}
		super.insertItem(index, item);
		updateAttachmentPositions();
	}

	/**
	 * Inserts a mapi attachment at a specified index in the collection.
	 *
	 * @param index The index where <tt>item</tt> should be inserted.
	 * @param attachmentName The name to associate with the attachment.
	 * @param msg The message.
	 */
	public final void insert(int index, String attachmentName, MapiMessage msg)
	{
		insertMapiAttachment(index, createAttachment(attachmentName, msg, index));
	}

	/**
	 * Replaces an existing mapi attachment with a new attachment at a specified
	 * location in this collection.
	 *
	 * @param index The index where then new attachment should be placed.
	 * @param attachmentName The new attachment name.
	 * @param msg The new message to replace with attachment
	 */
	public final void replace(int index, String attachmentName, MapiMessage msg)
	{
		MapiAttachment existingAttachment = get_Item(index);
		MapiAttachment newAttachment = createAttachment(attachmentName, msg, index);
		int linkId = -1;

		// keep the rendering position (PR_RENDERING_POSITION) of the replaced attachment
		if (existingAttachment.getProperties().containsKey(923467779L))
		{
			linkId = existingAttachment.getProperties().get_Item(923467779L).getInt32();
		}

		if (linkId >= 0)
		{
			newAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, linkId));
		}

		super.removeAt(index);
		insertMapiAttachment(index, newAttachment);
	}

	/**
	 * Removes the attachment at the specified index in this collection.
	 *
	 * @param index The index of the attachment to remove.
	 */
	@Override
	public final void removeAt(int index)
	{
		super.removeAt(index);
		updateAttachmentPositions();
	}

	/**
	 * Removes the first occurrence of the specified mapi attachment from this
	 * collection.
	 *
	 * @param item The mapi attachment to remove.
	 * @return <tt>true</tt> if the attachment was removed successfully; otherwise
	 * <tt>false</tt>.
	 */
	public final boolean removeMapiAttachment(MapiAttachment item)
	{
		boolean retVal = super.removeItem(item);
		if (retVal)
		{
			updateAttachmentPositions();
		}

		return retVal;
	}

	/**
	 * Returns a value indicating whether this collection contains a MapiAttachment
	 * that matches the specified fileName.
	 *
	 * @param fileName The filename to compare with attachment filnames.
	 * @return <tt>true</tt> if this collection contains a MapiAttachment matching
	 * the specified fileName; otherwise <tt>false</tt>.
	 */
	final boolean containsFileName(String fileName)
	{
		boolean found = false;
		for (MapiAttachment attachment : this)
		{
			if (StringHelper.equalsIgnoreCase(attachment.getLongFileName() ,fileName) || StringHelper.equalsIgnoreCase(attachment.getFileName(), fileName))
			{
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Creates a mapi attachment.
	 *
	 * @param attachmentName The name to associate with the attachment.
	 * @param msg The parent message.
	 * @return The mapi attachment.
	 */
	final MapiAttachment createAttachment(String attachmentName, MapiMessage msg, int index)
	{
		if (msg == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		int isStoreUnicodeOk = 1;

		if (this.owner != null)
		{
			isStoreUnicodeOk = owner.isStoreUnicodeOk() ? 1 : 0;
			mapNamedProperties(msg);
		}

		String name = StringHelper.isNullOrEmpty(attachmentName) ? msg.getSubject() : attachmentName;
		return new MapiAttachment(name, msg, index, isStoreUnicodeOk, false);
	}

	/**
	 * Updates the position (PR_ATTACH_NUM) of all the attachments in this collection.
	 */
	private void updateAttachmentPositions()
	{

		for (int i = 0; i < size(); i++)
		{
			get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
		}
	}

	/**
	 * Maps named properties from this collection to the properties of the
	 * specified message.
	 *
	 * @param msg The message.
	 */
	private void mapNamedProperties(MapiMessage msg)
	{
		List<Long> keysToRemove = new List<Long>();
		List<MapiNamedProperty> newProperties = new List<MapiNamedProperty>();

		MapiPropertyCollection messageProperties = owner.getNamedProperties();
		Iterator iterator = msg.getNamedProperties().getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty property = (MapiNamedProperty) iterator.next();
			if (messageProperties.containsKey(property.getTag()))
			{
				MapiNamedProperty p = (MapiNamedProperty)messageProperties.get_Item(property.getTag());
				if (p.getGuidField().equals(property.getGuidField().getValue()) && p.getKind() == property.getKind() && p.nameValue == property.nameValue && StringHelper.equalsIgnoreCase(p.getNameId(), property.getNameId()))
				{
					continue;
				}
			}

			keysToRemove.addItem(property.getTag());

			int index = owner.getNamedPropertyMapping().getNextAvailablePropertyId(property.getDataType());
			property.setIndex(index);

			newProperties.addItem(property);
			if (property.getKind() == 0)
			{
				owner.getNamedPropertyMapping().registerMapping(property, (long)(property.nameValue & 0xFFFFFFFFL), property.getGuidField().getValue());
			}
			else
			{
				owner.getNamedPropertyMapping().registerMapping(property, property.getNameId(), property.getGuidField().getValue());
			}
		}

		for (long key : keysToRemove)
		{
			msg.getProperties().remove(key);
		}
		for (MapiNamedProperty property : newProperties)
		{
			msg.setProperty(property);
		}
	}

	/**
	 * Copies the content of this collection to the specified attachment
	 * collection.
	 *
	 * @param destination The destination message.
	 */
	final void copyAttachmentsTo(MapiAttachmentCollection destination)
	{
		for (MapiAttachment attachment : this)
		{
			destination.addMapiAttachment(attachment.copy());
		}
	}
}
