/*
 * Moves a contact photo between a MAPI message and a vCard photo entry. In the message, a named
 * flag marks the message and a flagged attachment holds the image bytes; fromMessage looks for the
 * flags that saveToMessage sets, and fromVCardPhoto reads the inline form that saveToVCard writes.
 * The static methods translate MapiContactPhotoImageFormat codes to and from vCard photo-type
 * codes and MIME types. Each conversion copies the image bytes instead of sharing the array.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.ObjectCasts;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class MapiContactPhoto extends ContactPhoto
{
	private static final String photoMarker = zbfa.a(new byte[] {});

	/**
	 * Order matters: formatFromMimeType maps lookup index 0 to 4 onto Bmp, Gif, Jpeg, Tiff and
	 * Wmf, and a string not in the mapper falls to -1.
	 */
	private static final ValueMapper imageFormatLookup = new ValueMapper(
        zbfa.a(new byte[] {}),
        zbfa.a(new byte[] {}),
        zbfa.a(new byte[] {}),
        zbfa.a(new byte[] {}),
        zbfa.a(new byte[] {}));

	public MapiContactPhoto(byte[] data, int imageFormat)
	{
		super(data, imageFormat);
	}

	/**
	 * Returns null unless the message's lid-32789 named flag exists and is true. It then returns
	 * the first attachment that carries tag 0x7FFF000B set to true and also has the expected
	 * display name and extension.
	 */
	final static MapiContactPhoto fromMessage(MapiMessage msg)
	{
		long tag = msg.findTagByLid(32789);
		if (msg.getNamedProperties().containsKey(tag))
		{
			if (msg.getNamedProperties().get_Item(tag).getBoolean())
			{
				for (MapiAttachment attachment : msg.getAttachments())
				{
					if (attachment.getProperties().containsKey(0x7FFF000Bl))
					{
						if (attachment.getProperties().get_Item(0x7FFF000Bl).getBoolean())
						{
							if (zbfa.a(new byte[] {}).equals(attachment.getDisplayName()))
							{
								if (zbfa.a(new byte[] {}).equals(attachment.getExtension()))
								{
									// The photo is always given format 0 (Jpeg), whatever the
									// bytes contain.
									return new MapiContactPhoto((byte[]) ObjectCasts.cast(
										Array.boxing(attachment.getBinaryData()).deepClone(), byte[].class), 0); 
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	final static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[] {}));
		}
		// Only inline data (value location 0) converts; any other location yields null, not an
		// exception.
		if (photo.getValueLocation() == 0)
		{
			byte[] data = (byte[])(photo.getData().clone());
			int format;
			// An unmapped vCard type gives -1, so the format is detected from the bytes instead.
			if ((format = toMapiPhotoType(photo.getPhotoType())) == -1)
			{
				format = MapiContactHelper.mapContentType(data);
			}
			return new MapiContactPhoto(data, format);
		}
		else
		{
			return null;
		}
	}

    final void saveToMessage(MapiMessage msg)
    {
		ArgumentChecks.requireNonNull(msg, zbfa.a(new byte[] {}));
		// Writes the flag that fromMessage tests, as the 8-byte encoding of 1 under lid 32789.
		msg.setNamedPropertyByLid(11, BitConverter.getBytesInt64(1), 32789L, new Guid(photoMarker));
		msg.setProperty(MapiProperty.createMapiPropertyFromLong(236650507l, 1));
		msg.setMessageFlags(0x10L | msg.getFlags());

		MapiAttachment attachment = new MapiAttachment(zbfa.a(new byte[] {}), (byte[]) Array.unboxing(
			(Array) Array.boxing(getData()).deepClone()), msg.getAttachments().size(), 1, false, msg.codePage);
        // Sets the 0x7FFF000B true flag that fromMessage requires on an attachment.
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFF000Bl, 1));
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E200003, attachment.getStorageSize() + 4));
		msg.getAttachments().addMapiAttachment(attachment);
    }

	final void saveToVCard(VCardPropertyList vcard)
	{
		ArgumentChecks.requireNonNull(vcard, zbfa.a(new byte[] {}));
		VCardPhoto photo = new VCardPhoto();
		// Throws NotSupportedException for Undefined or any unmapped format, before anything is
		// added to the card.
		photo.setPhotoType(toVCardPhotoType(getPhotoImageFormat()));
		photo.setValueLocation(0);
		photo.setData((byte[]) Array.unboxing(
			(Array) Array.boxing(getData()).deepClone()));
		vcard.addItem(photo.createEntry(zbfa.a(new byte[] {})));
	}

	final static int formatFromMimeType(String type)
	{
		// Null or empty gives -1 (Undefined); the type is lower-cased first, so matching ignores
		// case.
		if (StringUtils.isNullOrEmpty(type))
		{
			return -1;
		}

		switch (imageFormatLookup.indexOf(StringUtils.toLowerInvariant(type)))
		{
			case 0: return MapiContactPhotoImageFormat.Bmp;
			case 1: return MapiContactPhotoImageFormat.Gif;
			case 2: return MapiContactPhotoImageFormat.Jpeg;
			case 3: return MapiContactPhotoImageFormat.Tiff;
			case 4: return MapiContactPhotoImageFormat.Wmf;
			default: return -1;
		}
	}

	final static String mimeTypeOf(int imageFormat)
	{
		if (imageFormat == -1)
		{
			return MediaTypeNames.Application.OCTET;
		}
		else
		{
			// The case labels are raw MapiContactPhotoImageFormat values (0 Jpeg, 1 Gif, 2 Wmf, 3
			// Bmp, 4 Tiff).
			switch (imageFormat)
			{
				case 0: return MediaTypeNames.Image.JPEG;
				case 1: return MediaTypeNames.Image.GIF;
				case 2: return MediaTypeNames.Image.WMF;
				case 4: return MediaTypeNames.Image.TIFF;
				case 3: return MediaTypeNames.Image.BMP;
				default: return MediaTypeNames.Application.OCTET;
			}
		}
	}

	/**
	 * Maps vCard codes 0, 2, 3, 8 and 11 to Gif, Wmf, Bmp, Tiff and Jpeg, and anything else to -1.
	 * toVCardPhotoType is its inverse: 11 gives Jpeg (0), and 0 gives back 11.
	 */
	final static int toMapiPhotoType(int photoType)
	{
		switch (photoType)
		{
			case 0:
				return MapiContactPhotoImageFormat.Gif;
			case 2:
				return MapiContactPhotoImageFormat.Wmf;
			case 3:
				return MapiContactPhotoImageFormat.Bmp;
			case 11:
				return MapiContactPhotoImageFormat.Jpeg;
			case 8:
				return MapiContactPhotoImageFormat.Tiff;
			default:
				return -1;
		}
	}

	final static int toVCardPhotoType(int imageFormat)
	{
		switch (imageFormat)
		{
			case MapiContactPhotoImageFormat.Bmp: return 3;
			case MapiContactPhotoImageFormat.Gif: return 0;
			case MapiContactPhotoImageFormat.Jpeg: return 11;
			case MapiContactPhotoImageFormat.Tiff: return 8;
			case MapiContactPhotoImageFormat.Wmf: return 2;
			default: 
				throw new NotSupportedException(StringUtils.format(zbfa.a(new byte[] {}), new Object[] { EnumExtensions.toString(MapiContactPhotoImageFormat.class, imageFormat) }));
		}
	}
}
