/*
 * Converts a contact photo between three forms: a flagged attachment on a MAPI message, an inline
 * vCard photo item, and the image format codes used for MIME types and file extensions.
 * fromMessage and writeToMessage are paired, since writeToMessage sets the same message named flag
 * and attachment property that fromMessage tests, so a written photo can be read back.
 * fromVCardPhoto and addToVCardItems are paired the same way, through value location 0 and the two
 * type-mapping switches. Photo bytes are copied in each of these four conversions, so an instance
 * does not share its array with the message or vCard it came from or went to.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Represents a Outlook message (MAPI) contact photo.
 * This object corresponds to a vCard PHOTO element.
 * This class cannot be inherited.
 */
public final class MapiContactPhoto extends ContactPhoto
{
	public MapiContactPhoto(byte[] data, int photoImageFormat)
	{
		super(data, photoImageFormat);
	}

	/**
	 * Returns null unless the message's named property 32789 is present and true. Otherwise
	 * returns the first attachment whose property 2147418123 is true and whose display name and
	 * extension equal fixed strings, or null if none matches. The format is always Jpeg, whatever
	 * the bytes hold.
	 */
	static MapiContactPhoto fromMessage(MapiMessage msg)
	{
		long tag = msg.findNamedPropertyTag(32789);
		if (msg.getNamedProperties().containsKey(tag) && msg.getNamedProperties().get_Item(tag).getBoolean())
		{
			for (MapiAttachment attachment : msg.getAttachments())
			{
				if (attachment.getProperties().containsKey(2147418123L)
						&& attachment.getProperties().get_Item(2147418123L).getBoolean()
						&& StringDecoder.decode(new byte[] {}).equals(attachment.getDisplayName())
						&& StringDecoder.decode(new byte[] {}).equals(attachment.getExtension()))
				{
					// The bytes are deep-copied, so later changes to the attachment do not reach
					// the photo.
					return new MapiContactPhoto(TypeCaster.cast(Array.boxing(attachment.getBinaryData()).deepClone(), byte[].class), MapiContactPhotoImageFormat.Jpeg);
				}
			}
		}

		return null;
	}

	/**
	 * A null photo throws. Only a photo whose value location is 0 carries bytes here; any other
	 * location gives null rather than an error.
	 */
	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (photo.getValueLocation() == 0)
		{
			byte[] data = (byte[]) photo.getData().clone();
			// For example, type 11 becomes Jpeg, while an unlisted type such as 5 becomes
			// Undefined and falls through to detection below.
			int fmt = fromVCardPhotoType(photo.getPhotoType());
			if (fmt == MapiContactPhotoImageFormat.Undefined)
			{
				// the photo type is not known, so detect the format from the data
				fmt = MapiPropertyUtils.detectEncodingId(data);
			}

			return new MapiContactPhoto(data, fmt);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Marks the message as holding a photo and then appends the photo as a new attachment. The
	 * marks are named flag 32789 (type 11) set to 1 and property 236650507 set to 1, and bit 0x10
	 * is OR-ed into the message flags without clearing the others.
	 */
	final void writeToMessage(MapiMessage msg)
	{
		ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

		// The photo must also be added as a message attachment
		msg.setPropertyByTag(11, BitConverter.getBytesInt64(1L), 32789L, new GuidGenerator(namedPropertySetName));
		msg.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
		msg.setMessageFlags(0x10L | msg.getFlags());

		// The attachment index is the current attachment count, so it goes after any existing
		// attachments; the bytes are deep-copied.
		MapiAttachment attachment = new MapiAttachment(StringDecoder.decode(new byte[] {}), (byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()),
			msg.getAttachments().size(), 1, false, msg.context);
		// fromMessage tests this property when it looks for the photo attachment.
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
		// The size is read after the line above has added its property, then increased by 4.
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertyByteSize() + 4));
		msg.getAttachments().addMapiAttachment(attachment);
	}

	/**
	 * Builds one vCard item from this photo with value location 0, so fromVCardPhoto can read it
	 * back. An Undefined or unlisted format makes toVCardPhotoType throw NotSupportedException
	 * before anything is added.
	 */
	final void addToVCardItems(VCardPropertyList Items)
	{
		ArgumentGuard.requireNonNull(Items, StringDecoder.decode(new byte[] {}));

		VCardPhoto photo = new VCardPhoto();

		photo.setPhotoType(toVCardPhotoType(getPhotoImageFormat()));
		photo.setValueLocation(0);
		photo.setData((byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()));

		Items.addItem(photo.toProperty(StringDecoder.decode(new byte[] {})));
	}

	/**
	 * Looks up the file extension in formatNames. Positions 0 to 4 give Bmp, Gif, Jpeg, Tiff and
	 * Wmf, an order that differs from the numeric codes; for example, position 2 gives Jpeg (0).
	 * Null, empty or unmatched names give Undefined.
	 */
	static int parseImageFormat(String filename)
	{
		if (StringUtil.isNullOrEmpty(filename))
		{
			return MapiContactPhotoImageFormat.Undefined;
		}

		String fileExtension = StringUtil.getExtension(filename);

		switch (formatNames.indexOf(fileExtension))
		{
			case 0:
				return MapiContactPhotoImageFormat.Bmp;
			case 1:
				return MapiContactPhotoImageFormat.Gif;
			case 2:
				return MapiContactPhotoImageFormat.Jpeg;
			case 3:
				return MapiContactPhotoImageFormat.Tiff;
			case 4:
				return MapiContactPhotoImageFormat.Wmf;
			default:
				return MapiContactPhotoImageFormat.Undefined;
		}
	}

	/**
	 * Undefined and any unlisted value both give the octet-stream type.
	 */
	static String getMimeType(int photoImageFormat)
	{
		switch (photoImageFormat)
		{
			case MapiContactPhotoImageFormat.Undefined:
				return MediaTypeNames.Application.OCTET;
			case MapiContactPhotoImageFormat.Bmp:
				return MediaTypeNames.Image.BMP;
			case MapiContactPhotoImageFormat.Gif:
				return MediaTypeNames.Image.GIF;
			case MapiContactPhotoImageFormat.Jpeg:
				return MediaTypeNames.Image.JPEG;
			case MapiContactPhotoImageFormat.Tiff:
				return MediaTypeNames.Image.TIFF;
			case MapiContactPhotoImageFormat.Wmf:
				return MediaTypeNames.Image.WMF;
			default:
				return MediaTypeNames.Application.OCTET;
		}
	}

	/**
	 * Inverse of toVCardPhotoType for the five listed types; for example, 3 maps to Bmp and Bmp
	 * maps back to 3. Any other code gives Undefined instead of throwing.
	 */
	static int fromVCardPhotoType(int vCardType)
	{
		switch (vCardType)
		{
			case 0:
				return MapiContactPhotoImageFormat.Gif;

			case 2:
				return MapiContactPhotoImageFormat.Wmf;

			case 3:
				return MapiContactPhotoImageFormat.Bmp;

			case 8:
				return MapiContactPhotoImageFormat.Tiff;

			case 11:
				return MapiContactPhotoImageFormat.Jpeg;

			default:
				return MapiContactPhotoImageFormat.Undefined;
		}
	}

	/**
	 * Undefined or any unlisted value throws NotSupportedException, named in the message through
	 * the registered enum names.
	 */
	static int toVCardPhotoType(int photoImageFormat)
	{
		switch (photoImageFormat)
		{
			case MapiContactPhotoImageFormat.Bmp:
				return 3;

			case MapiContactPhotoImageFormat.Gif:
				return 0;

			case MapiContactPhotoImageFormat.Jpeg:
				return 11;

			case MapiContactPhotoImageFormat.Tiff:
				return 8;

			case MapiContactPhotoImageFormat.Wmf:
				return 2;

			default:
				throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[] {}),
						new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, photoImageFormat)}));
		}
	}

	/**
	 * Named-property set that writeToMessage uses when it sets the photo flag.
	 */
	private static final String namedPropertySetName;
	/**
	 * Extension list whose positions parseImageFormat switches on; its order must stay in step
	 * with that switch.
	 */
	private static final ColorIndex formatNames;

	static
	{
		namedPropertySetName = StringDecoder.decode(new byte[] {});

		formatNames = new ColorIndex(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
	}
}
