/*
 * Keeps a contact photo as image bytes plus a format code and moves it between a MAPI message, a
 * vCard photo and vCard fields. writeToMessage and fromMessage pair up: writing sets a named flag
 * on the message and marks a new attachment with a photo flag, and reading looks for that flag and
 * that mark. Static helpers translate between format codes, MIME types and vCard photo type codes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class MapiContactPhoto extends ContactPhoto
{
	public MapiContactPhoto(byte[] data, int photoImageFormat) 
	{
		super(data, photoImageFormat);
	}

	static MapiContactPhoto fromMessage(MapiMessage message)
	{
		long hasAttachments = message.getNamedPropertyTag(32789/*0x8015*/);

		//Is '0x8015' property present and a 'true' value?
		if (!message.getNamedProperties().containsKey(hasAttachments) || !message.getNamedProperties().get_Item(hasAttachments).getBoolean())
			return null;

		//Find the attachment that is marked as the contact photo
		for (MapiAttachment attachment : message.getAttachments())
		{
			// Returns the first attachment that passes all three checks; its data is deep-cloned
			// and the format is always reported as 0.
			if (//Attachment has the photo flag set
					attachment.getProperties().containsKey(2147418123L) && attachment.getProperties().get_Item(2147418123L).getBoolean() &&
					//Display name matches
					StringDecoder.decode(new byte[]{}).equals(attachment.getDisplayName()) &&
					//Extension matches
					StringDecoder.decode(new byte[]{}).equals(attachment.getExtension())
					)
			{
				//If all conditions are met, we have found contact's photo
				return new MapiContactPhoto((byte[])com.aspose.email.private_.lang.ObjectCaster.cast(Array.boxing(attachment.getBinaryData()).deepClone(), byte[].class), 0);
			}
		}

		return null;
	}

	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		//Only local values are supported
		if (photo.getValueLocation() == 0)
		{
			// The data is cloned so the photo does not share its array with the vCard; a type that
			// toVCardPhotoType cannot map (-1) falls back to detection from the bytes.
			byte[] data = photo.getData().clone();
			int imageFormat = toVCardPhotoType(photo.getPhotoType());

			if (imageFormat == -1)
			{
				//Detect image format by content
				imageFormat = MapiContactHelper.getFileTypeCode(data);
			}

			return new MapiContactPhoto(data, imageFormat);
		}
		return null;
	}

	final void writeToMessage(MapiMessage message)
	{
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));

		// Stores the eight bytes of long 1 as type 11 under 0x8015 in the property set named by
		// contentId, which is the flag fromMessage reads with getBoolean.
		message.addNamedProperty(11, BitConverter.getBytesInt64(1L), 32789L/*0x8015*/, new com.aspose.email.internal.util.Guid(contentId));

		message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));

		//Set attachments flag
		message.setMessageFlags(16/*0x10*/ | message.getFlags());

		// The attachment receives a deep copy of the data, so later changes to this photo's bytes
		// do not reach the message.
		MapiAttachment attachment = new MapiAttachment(StringDecoder.decode(new byte[]{}),
				(byte[])Array.unboxing((Array)Array.boxing(getData()).deepClone()),
				message.getAttachments().size(),
				1,
				false,
				message.propertyContext
		);

		//Allow the attachment to be found as a contact photo
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));

		// The size is computed after the photo flag is set, so it already counts that property.
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertiesSize() + 4));

		//Add attachment to message
		message.getAttachments().addMapiAttachment(attachment);
	}

	final void writeProperties(VCardFieldCollection properties)
	{
		ArgumentGuard.requireNonNull(properties, StringDecoder.decode(new byte[]{}));

		VCardPhoto photo = new VCardPhoto();

		// toMapiPhotoType throws NotSupportedException for any format other than 0 to 4, so such a
		// photo cannot be written to vCard fields.
		photo.setPhotoType(toMapiPhotoType(getPhotoImageFormat()));
		photo.setValueLocation(0);

		photo.setData((byte[])Array.unboxing((Array)Array.boxing(getData()).deepClone()));

		properties.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
	}

	private static final com.aspose.email.internal.collections.CategoryMapping formatNames = new com.aspose.email.internal.collections.CategoryMapping(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
		);

	/**
	 * Null or empty input gives -1; otherwise the lowercased type's label index maps 0 to 3, 1 to
	 * 1, 2 to 0, 3 to 4 and 4 to 2, and an unmatched type gives -1.
	 */
	static int formatFromMimeType(String mimeType)
	{
		if (StringHelper.isNullOrEmpty(mimeType))
		{
			return -1;
		}
        switch (formatNames.indexOf(StringHelper.toLower(mimeType)))
		{
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 0;
			case 3:
				return 4;
			case 4:
				return 2;
		}

		return -1;
	}

	/**
	 * Both -1 and any format outside 0 to 4 fall back to the generic octet-stream type.
	 */
	static String mimeTypeFromFormat(int format)
	{
		if (format == -1)
		{
			return MediaTypeNames.Application.OCTET;
		}
		switch (format)
		{
			case 0:
			{
				return MediaTypeNames.Image.JPEG;
			}
			case 1:
			{
				return MediaTypeNames.Image.GIF;
			}
			case 2:
			{
				return MediaTypeNames.Image.WMF;
			}
			case 3:
			{
				return MediaTypeNames.Image.BMP;
			}
			case 4:
			{
				return MediaTypeNames.Image.TIFF;
			}
		}

		return MediaTypeNames.Application.OCTET;
	}

	/**
	 * Pairs with toMapiPhotoType over the same five codes: 8 gives 4, and toMapiPhotoType(4) gives
	 * 8 again; any other input returns -1 rather than throwing.
	 */
	static int toVCardPhotoType(int imageType)
	{
		switch (imageType)
		{
			case 0:
			{
				return 1;
			}
			case 2:
			{
				return 2;
			}
			case 3:
			{
				return 3;
			}
			case 8:
			{
				return 4;
			}
			case 11:
			{
				return 0;
			}
		}

		return -1;
	}

	/**
	 * The inverse of toVCardPhotoType, but an unknown value throws NotSupportedException instead
	 * of returning -1.
	 */
	static int toMapiPhotoType(int imageType)
	{
		switch (imageType)
		{
			case 0:
			{
				return 11;
			}
			case 1:
			{
				return 0;
			}
			case 2:
			{
				return 2;
			}
			case 3:
			{
				return 3;
			}
			case 4:
			{
				return 8;
			}
		}

		throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, imageType)}));
	}

	/**
	 * GUID string for the property set of the 0x8015 flag written by writeToMessage; it is read
	 * only when that method runs, after class initialization has set it.
	 */
	private static final String contentId = StringDecoder.decode(new byte[]{});
}
