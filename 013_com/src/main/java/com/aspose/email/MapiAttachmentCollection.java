/*
 * Keeps an ordered list of MAPI attachments whose index property always matches its position after
 * each add, insert, replace or removal made through these methods. Attachments built from byte
 * arrays, streams, embedded MapiMessage objects or reference-link options all reach the list
 * through addMapiAttachment or insertMapiAttachment. An optional owner message supplies the
 * Unicode flag and disposed value for new attachments, becomes their parent, has its attachment
 * flag refreshed, and takes the named properties of embedded messages into its mapping.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

public class MapiAttachmentCollection extends List<MapiAttachment>
{
	/**
	 * Optional; when null, new attachments get Unicode flag 1 and disposed value 0, no parent is
	 * set, no flag is refreshed and embedded messages keep their named properties untouched.
	 */
	private MapiMessageItemBase owner;

	

	public MapiAttachmentCollection()
	{
	}

	public MapiAttachmentCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	public final void add(String name, MapiMessage msg)
	{
		// Passing size() as the index gives the new attachment the position it will occupy at the
		// end of the list.
		addMapiAttachment(createMessageAttachment(name, msg, this.size()));
	}
 
	public final void add(String name, byte[] data)
	{
		addAttachmentData(name, data);
	}

	public final void add(String name, InputStream data)
	{
		// The raw stream is wrapped because addAttachmentData accepts only byte arrays or Stream
		// instances and rejects anything else.
		addAttachmentData(name, new com.aspose.email.InputStreamWrapper(data));
	}

	final void addAttachmentData(String fileName, Object value)
	{
		// A null or empty name and a null value are both rejected before anything is built.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		int storeUnicodeOk = 1;

		if (owner != null)
		{
			storeUnicodeOk = owner.isStoreUnicodeOk() ? 1 : 0;
		}

		MapiAttachment attachment = null;

		if (value instanceof byte[])
		{
			attachment = new MapiAttachment(fileName, (byte[])((value instanceof byte[]) ? value : null), size(), storeUnicodeOk, false, (owner == null ? 0 : owner.disposed));
		}
		else if (value instanceof Stream)
		{
			attachment = new MapiAttachment(fileName, (Stream)((value instanceof Stream) ? value : null), size(), storeUnicodeOk, false, (owner == null ? 0 : owner.disposed));
		}
		else
		{
			throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// Sets property 236978179 to the attachment's current property count, or to that count
		// plus 4 when the property is not yet present, e.g. 10 properties without it gives 14.
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getProperties().containsKey(236978179L) ? attachment.getPropertyCount() : attachment.getPropertyCount() + 4));

		addMapiAttachment(attachment);

		updateAttachmentIndexes();

		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}


	public final void add(String name, ReferenceAttachmentOptions options)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		if (options.getSharedLink() == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		int storeUnicodeOk = 1;

		if (owner != null)
		{
			storeUnicodeOk = owner.isStoreUnicodeOk() ? 1 : 0;
		}

		// Built from the name and owner rather than from data; the properties set below carry the
		// link details.
		MapiAttachment attachment = new MapiAttachment(name, owner, size(), storeUnicodeOk, false, (owner == null ? 0 : owner.disposed));

		if (!StringHelper.isNullOrEmpty(options.getUrl()))
		{
			attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_URL, options.getUrl());
		}

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_TYPE, options.getProviderName());

		// These six defaults are each written again from the options further down, so the option
		// values are what remain.
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, 0);

		attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, 0);

		attachment.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, false);

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, "");

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, "");

		attachment.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, "");

		attachment.setProperty(KnownPropertyList.ATTACH_METHOD, 7);

		attachment.setProperty(KnownPropertyList.ATTACHMENT_HIDDEN, true);

		attachment.setProperty(KnownPropertyList.ATTACH_LONG_PATHNAME, options.getSharedLink());

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, options.getPermissionType());

		attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, options.getOriginalPermissionType());

		attachment.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, options.isFolder());

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, options.getProviderEndpointUrl());

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, options.getPreviewUrl());

		attachment.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, options.getThumbnailUrl());

		addMapiAttachment(attachment);

		updateAttachmentIndexes();

		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/**
	 * Rejects null, sets the owner as parent, appends, renumbers every attachment's index and
	 * refreshes the owner's attachment flag.
	 */
	public final void addMapiAttachment(MapiAttachment item)
	{
		Checks.requireNotNull(item, ResourceStringDecoder.decode(new byte[] {}));

		if (owner != null)
		{
			item.setParentItem(owner);
		}

		super.addItem(item);

		updateAttachmentIndexes();

		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/**
	 * Like addMapiAttachment but at a given position; it renumbers indexes and leaves the owner's
	 * attachment flag as it is.
	 */
	public final void insertMapiAttachment(int index, MapiAttachment item)
	{
		Checks.requireNotNull(item, ResourceStringDecoder.decode(new byte[] {}));

		if (owner != null)
		{
			item.setParentItem(owner);
		}

		super.insertItem(index, item);

		updateAttachmentIndexes();
	}

	public final void insert(int index, String name, MapiMessage msg)
	{
		insertMapiAttachment(index, createMessageAttachment(name, msg, index));
	}


	public final void replace(int index, String name, MapiMessage msg)
	{
		MapiAttachment oldAttachment = get_Item(index);
		MapiAttachment newAttachment = createMessageAttachment(name, msg, index);

		// -1 marks the property as absent, so nothing is copied when the old attachment lacks it
		// or holds a negative value.
		int oldIcon = -1;
		if (oldAttachment.getProperties().containsKey(923467779L))
		{
			oldIcon = oldAttachment.getProperties().get_Item(923467779L).getInt32();
		}

		// Carry the old attachment's value of this property over to the new one.
		if (oldIcon >= 0)
		{
			newAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L ,oldIcon));
		}

		// The base removeAt skips renumbering, which insertMapiAttachment then does once after the
		// new attachment takes the same slot.
		super.removeAt(index);
		insertMapiAttachment(index, newAttachment);
	}

	@Override
	public final void removeAt(int index)
	{
		// Renumbering after the base removal keeps indexes at 0..n-1; removing index 1 of three
		// moves the old index 2 down to 1.
		super.removeAt(index);
		updateAttachmentIndexes();
	}


	public final boolean removeMapiAttachment(MapiAttachment item)
	{
		boolean status = super.removeItem(item);
		if (status)
		{
			updateAttachmentIndexes();
		}
		return status;
	}

	final boolean hasAttachmentNamed(String name)
	{
		// Matches on either the long or the short file name; an empty collection returns false.
		for (MapiAttachment att : this)
		{
			if (StringHelper.areEqual(att.getLongFileName(), name) || StringHelper.areEqual(att.getFileName(), name))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds but does not add a message attachment; a null message throws, and a null or empty
	 * path falls back to the message subject as the name.
	 */
	final MapiAttachment createMessageAttachment(String filePath, MapiMessage msg, int index)
	{
		if (msg == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		int storeUnicodeOk = 1;

		if (owner != null)
		{
			storeUnicodeOk = owner.isStoreUnicodeOk() ? 1 : 0;
			mapNamedProperties(msg);
		}

		return new MapiAttachment(StringHelper.isNullOrEmpty(filePath) ? msg.getSubject() : filePath, msg, index, storeUnicodeOk, false);
	}

	private void updateAttachmentIndexes()
	{
		// Writes each attachment's position into property 237043715, the value the add, insert,
		// replace and remove methods restore.
		for (int i=0;i < this.size();i++)
		{
			MapiAttachment att = get_Item(i);
			att.setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
		}
	}

	/**
	 * Gives each named property of msg that is missing from the owner, or differs there, a new id
	 * from the owner's mapping, registers it, and rewrites msg's properties under the new tags.
	 */
	private void mapNamedProperties(MapiMessage msg)
	{
		List<Long> toRemoveMessageProps = new List<Long>();
		List<MapiNamedProperty> toAddProps = new List<MapiNamedProperty>();

		MapiPropertyCollection namedProperties = owner.getNamedProperties();

		for (MapiProperty item : msg.getNamedProperties().getValues())
		{
			MapiNamedProperty namedProperty = (MapiNamedProperty)item;
			// A property with the same tag is left alone only when guid, kind, value and name id
			// all match; any difference makes it be remapped like an absent one.
			if (namedProperties.containsKey(namedProperty.getTag()))
			{
				MapiNamedProperty foundNamedProperty = (MapiNamedProperty)namedProperties.get_Item(namedProperty.getTag());

				// Check if it is already registered in the outer (owner) message.
				// If not, we need to map properties, otherwise we don't need
				// to perform any actions
				if (foundNamedProperty.getPropertyGuid().equals(namedProperty.getPropertyGuid().deepClone())
					&& foundNamedProperty.getKind() == namedProperty.getKind()
					&& ((foundNamedProperty.value == namedProperty.value))
					&& StringHelper.areEqual(foundNamedProperty.getNameId(), namedProperty.getNameId()))
				{
					// The outer (owner) message already contains such properties.
					continue;
				}
			}

			// Give the property the next free id of the owner's mapping.
			toRemoveMessageProps.addItem(namedProperty.getTag());
			namedProperty.assignPropertyId(owner.getNamedPropertyMapping().getNextAvailablePropertyId(namedProperty.getDataType()));

			toAddProps.addItem(namedProperty);

			// Register the property with its new id in the owner's mapping.
			if (namedProperty.getKind() == 0)
			{
				// Kind 0 is registered by number, masked to an unsigned 32-bit value, so -1 is
				// registered as 4294967295; any other kind is registered by its name id.
				owner.getNamedPropertyMapping().mapNumericalProperty(namedProperty, namedProperty.value & 0xffffffffL, namedProperty.getPropertyGuid().deepClone());
			}
			else
			{
				owner.getNamedPropertyMapping().mapStringProperty(namedProperty, namedProperty.getNameId(), namedProperty.getPropertyGuid().deepClone());
			}
		}

		// Remove all the properties that was changed their IDs
		for (long propTag : toRemoveMessageProps)
		{
			// Old tags are collected during the loop and removed only after it finishes walking
			// msg's named properties.
			msg.getProperties().remove(propTag);
		}

		for (MapiNamedProperty prop : toAddProps)
		{
			// Add the properties back under their new ids.
			msg.setProperty(prop);
		}
	}

	/**
	 Copy attachments known by the collection to the specified one.

	 @param targetCollection The target collection.
	 */
	final void copyAttachmentsTo(MapiAttachmentCollection targetCollection)
	{
		for (Iterator<MapiAttachment> it = this.iterator(); it.hasNext();)
		{
			com.aspose.email.MapiAttachment attachment = it.next();

			// Each deep copy goes through the target's addMapiAttachment, so it takes the target's
			// owner as parent and the target's index numbering.
			targetCollection.addMapiAttachment(attachment.deepCopy());
		}
	}

}
