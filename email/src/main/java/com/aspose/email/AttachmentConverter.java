/*
 * Converts attachments between MapiAttachment objects and JSON entries (ContactSourceEntry), and
 * builds a collection from a JSON array. readAttachment copies the name, MIME type, size and
 * modification time only when they are present, sets several MAPI properties to fixed values, and
 * decodes hex content into binary data. writeAttachment goes the other way: it hex-encodes the
 * content and adds optional fields only for properties that exist. buildAttachmentCollection reads
 * each entry with readAttachment and gives it an encoded ItemIdentifier that takes its type, flags
 * and extra from the owning item.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

class AttachmentConverter
{
	public static MapiAttachment readAttachment(ContactSourceEntry entry)
	{
		MapiAttachment atc = new MapiAttachment();

		// One display name fills both DISPLAY_NAME and ATTACH_FILENAME. A blank or whitespace-only
		// value sets neither.
		String displayName = entry.getString(StringDecoder.decodeString(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(displayName.trim()))
		{
			atc.setProperty(KnownPropertyList.DISPLAY_NAME, displayName);
			atc.setProperty(KnownPropertyList.ATTACH_FILENAME, displayName);
		}

		String contentType = entry.getString(StringDecoder.decodeString(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(contentType.trim()))
		{
			atc.setProperty(KnownPropertyList.ATTACH_MIME_TAG, contentType);
		}

		// ATTACH_SIZE is set only when its key is present, so a missing size leaves the property
		// unset instead of storing a default.
		int sizeInBytes = entry.getInt(StringDecoder.decodeString(new byte[] {}));
		if (entry.hasKey(StringDecoder.decodeString(new byte[] {})))
		{
			atc.setProperty(KnownPropertyList.ATTACH_SIZE, sizeInBytes);
		}

		String modifiedDate = entry.getString(StringDecoder.decodeString(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(modifiedDate.trim()))
		{
			// The raw string only decides whether this step runs; the stored time is read again
			// from the entry by ValueReader.readUtcDate.
			atc.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
					ValueReader.readUtcDate(entry, StringDecoder.decodeString(new byte[] {})));
		}

		// These four properties are set unconditionally with fixed values, whatever the entry
		// contains.
		atc.setProperty(KnownPropertyList.RENDERING_POSITION, -1);
		atc.setProperty(KnownPropertyList.ACCESS, 3);
		atc.setProperty(KnownPropertyList.ACCESS_LEVEL, 1);
		atc.setProperty(KnownPropertyList.OBJECT_TYPE, 7L);

		// Missing or blank data leaves an empty byte array, so ATTACH_DATA_BINARY is set on every
		// attachment.
		byte[] buffer = new byte[] {};
		String data = entry.getString(StringDecoder.decodeString(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(data.trim()))
		{
			buffer = HexParser.fromHex(data);
		}
		atc.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, buffer);
		atc.setProperty(KnownPropertyList.ATTACH_METHOD, 1);

		return atc;
	}

	public static ContactSourceEntry writeAttachment(MapiAttachment attachment)
	{
		ContactSourceEntry atcContainer = new ContactSourceEntry();
		atcContainer.put(StringDecoder.decodeString(new byte[] {}), (Object)StringDecoder.decodeString(new byte[] {}));
		atcContainer.putValue(StringDecoder.decodeString(new byte[] {}), attachment.getDisplayName());

		MapiProperty prop = attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
		// A missing property and a null value both become an empty array, so the content key is
		// always written, possibly as an empty hex string.
		byte[] buffer = prop == null ? new byte[0] : (byte[])prop.getValue();
		atcContainer.put(StringDecoder.decodeString(new byte[] {}),
				(Object)HexParser.toHex(buffer == null ? new byte[0] : buffer));

		MapiProperty displayNameProperty = attachment.getProperty(KnownPropertyList.DISPLAY_NAME);
		MapiProperty fileNameProperty = attachment.getProperty(KnownPropertyList.ATTACH_FILENAME);
		// DISPLAY_NAME takes precedence over ATTACH_FILENAME. When both are absent, a fixed
		// placeholder text is written instead.
		MapiProperty nameProperty = displayNameProperty == null ? fileNameProperty : displayNameProperty;
		atcContainer.put(StringDecoder.decodeString(new byte[] {}),
				nameProperty != null ? nameProperty.getValue() : "Attachment name hasn't been defined");

		prop = attachment.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
		if (prop != null)
		{
			// The file time is formatted as universal time. This field, the size and the MIME type
			// are written only when their properties exist.
			atcContainer.putValue(StringDecoder.decodeString(new byte[] {}),
					ValueReader.formatUniversal(prop.getFileTimeValue()));
		}

		prop = attachment.getProperty(KnownPropertyList.ATTACH_SIZE);
		if (prop != null)
		{
			atcContainer.putValue(StringDecoder.decodeString(new byte[] {}), Integer.valueOf(prop.getInt32()));
		}

		prop = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
		if (prop != null)
		{
			atcContainer.putValue(StringDecoder.decodeString(new byte[] {}), prop.getValue());
		}

		return atcContainer;
	}

	/**
	 * Builds a MapiAttachmentCollection from a serialized attachment array.
	 *
	 * @param src Serialized attachments.
	 * @param outlookItemId Identifier of the owning item.
	 * @param containerPath Path stored in each attachment's identifier.
	 */
	public static MapiAttachmentCollection buildAttachmentCollection(JsonArray src, ItemIdentifier outlookItemId, String containerPath)
	{
		MapiAttachmentCollection atcs = new MapiAttachmentCollection();
		// For a non-empty array, outlookItemId must be non-null, because its type, flags and extra
		// are read for every entry.
		for (Object tmp : src)
		{
			// Every element must be a ContactSourceEntry; any other element type throws
			// ClassCastException.
			ContactSourceEntry entry = (ContactSourceEntry)tmp;
			MapiAttachment atc = AttachmentConverter.readAttachment(entry);
			// The child identifier has no value. It uses containerPath as its path and copies
			// type, flags and extra from the parent identifier.
			ItemIdentifier atcItemId = new ItemIdentifier(
					outlookItemId.getType(),
					entry.getStringOrDefault(""),
					null,
					containerPath,
					outlookItemId.getFlags(),
					outlookItemId.getExtra());

			// The encoded id is stored both as the attachment's item id and as its OBJECT_URI
			// property.
			atc.setItemId(atcItemId.encode());
			atc.setProperty(KnownPropertyList.OBJECT_URI, atc.getItemId());
			atcs.addMapiAttachment(atc);
		}

		return atcs;
	}
}
