/*
 * Converts a contact photo between a MAPI contact message attachment, an inline vCard photo, and
 * this object's bytes plus format code. fromMessage and fromVCard build an instance, or return
 * null when no usable photo is found. saveToMessage and saveToVCard write the photo back out. The
 * static helpers translate between MapiContactPhotoImageFormat codes, MIME type text, media type
 * names and the numeric photo type of a vCard photo.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 <p>Represents photo for MAPI based contact.</p>
*/
public final class MapiContactPhoto extends ContactPhoto
{
	/**
	 * Used only to build the property group under which saveToMessage writes the named flag.
	 */
	private static final String messageClass = StringDecoder.decode(new byte[]{});

	/**
	 * Lookup indexes 0 to 4 must stay in the order Bmp, Gif, Jpeg, Tiff, Wmf, because
	 * parseImageFormat maps each index by position.
	 */
	private static final KeywordLookup MimeTypeTable = new KeywordLookup
		(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
		);

	public MapiContactPhoto(byte[] data, int imageFormat)
	{
		super(data, imageFormat);
	}

	/**
	 * Returns a photo only when the named boolean property with id 0x8015 exists and is true. Even
	 * then, it uses only the first attachment whose flag 0x7FFF000B is true and whose display name
	 * and extension both equal the fixed decoded strings; otherwise it returns null. The result is
	 * always tagged Jpeg, whatever the bytes hold.
	 */
	static MapiContactPhoto fromMessage(MapiMessage message)
	{
		long hasPictureTag = message.findTagByNameId(0x8015);

		if (message.getNamedProperties().containsKey(hasPictureTag)
			&& message.getNamedProperties().get_Item(hasPictureTag).getBoolean())
		{
			for (MapiAttachment attachment : message.getAttachments())
			{
				MapiAttachment attachment2 = attachment;

				// 2147418123 is 0x7FFF000B; its low word 0x000B is the MAPI boolean type, which
				// matches the getBoolean read.
				if (attachment2.getProperties().containsKey(2147418123L)
					&& attachment2.getProperties().get_Item(2147418123L).getBoolean()
					&& StringDecoder.decode(new byte[]{}).equals(attachment2.getDisplayName())
					&& StringDecoder.decode(new byte[]{}).equals(attachment2.getExtension()))
				{
					return new MapiContactPhoto((byte[]) ResponseCodeFormatter.convert
						(Array.boxing(attachment2.getBinaryData()).deepClone(), byte[].class), MapiContactPhotoImageFormat.Jpeg);
				}
			}
		}

		return null;
	}

	/**
	 * Only a photo whose value location is 0 gives a result; any other location returns null. A
	 * null photo throws rather than returning null.
	 */
	static MapiContactPhoto fromVCard(VCardPhoto photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (photo.getValueLocation() == 0)
		{
			byte[] buffer = photo.getData().clone(); // the photo keeps its own copy of the data
			int imageFormat;
			// A mapped type is used directly, e.g. type 11 gives Jpeg; an unmapped type such as 5
			// yields Undefined, so the format is sniffed from the bytes instead.
			if ((imageFormat = MapiContactPhoto.fromMapiFormat(photo.getPhotoType())) == MapiContactPhotoImageFormat.Undefined)
			{
				imageFormat = ContactItem.detectFormatCode(buffer);
			}

			return new MapiContactPhoto(buffer, imageFormat);
		}

		return null;
	}

	/**
	 * Writes, in this order: the named flag 0x8015 as type 11 holding the 8-byte value 1; property
	 * 0x0E1B000B (236650507) set to 1; and bit 0x10 ORed into the message flags. It then appends
	 * one attachment holding the photo bytes. The message must not be null.
	 */
	final void saveToMessage(MapiMessage message)
	{
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		// named flag telling that the contact has a photo
		message.setPropertyBytesById(
			11,
			BitConverter.getBytesInt64(1L), 0x8015L, new PropertyGroup(messageClass));

		com.aspose.email.MapiProperty prop = MapiProperty.createMapiPropertyFromLong(
			236650507L, 1L);
		message.setProperty(prop);

		message.setMessageFlags(0x10L | message.getFlags());

		// The attachment count is read before addMapiAttachment, so with two attachments already
		// present the value passed is 2.
		MapiAttachment mapi_attach = new MapiAttachment(
			StringDecoder.decode(new byte[]{}), (byte[]) Array.unboxing((Array) Array.boxing(this.getData()).deepClone()),
			message.getAttachments().size(), 1,
			false, message.cachedCodePage);
		mapi_attach.setProperty(MapiProperty.createMapiPropertyFromLong(
			2147418123L, 1L));
		// 0x0E200003 (236978179) is computed from getPropertiesSize() plus 4 after the 0x7FFF000B
		// flag is set, so that flag is counted; moving this line earlier changes the value.
		mapi_attach.setProperty(MapiProperty.createMapiPropertyFromLong(
			236978179L,
			mapi_attach.getPropertiesSize() + 4));

		message.getAttachments().addMapiAttachment(mapi_attach);
	}

	/**
	 * toMapiFormat throws for Undefined or any unlisted code, so a photo with an undefined format
	 * cannot be saved here. The photo is always stored inline (location 0), the only form
	 * fromVCard accepts.
	 */
	final void saveToVCard(VCardPropertyList list)
	{
		Checks.checkNotNull(list, StringDecoder.decode(new byte[]{}));

		VCardPhoto result = new VCardPhoto();
		result.setPhotoType(MapiContactPhoto.toMapiFormat(this.getPhotoImageFormat()));
		result.setValueLocation(0);
		result.setData((byte[]) Array.unboxing((Array) Array.boxing(this.getData()).deepClone()));

		list.addItem(result.createProperty(StringDecoder.decode(new byte[]{})));
	}

	/**
	 * Null or empty text gives Undefined without a lookup, and so does any text not found in
	 * MimeTypeTable after normalisation.
	 */
	static int parseImageFormat(String mimeType)
	{
		if (StringHelper.isNullOrEmpty(mimeType))
		{
			return MapiContactPhotoImageFormat.Undefined;
		}

		switch (MapiContactPhoto.MimeTypeTable.lookup(StringHelper.normalize(mimeType)))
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
	 * Undefined and any unlisted code both map to the generic octet-stream name.
	 */
	static String toMediaType(int format)
	{
		if (format == MapiContactPhotoImageFormat.Undefined)
		{
			return MediaTypeNames.Application.OCTET;
		}

		switch (format)
		{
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
	 * Only Bmp (3) and Wmf (2) share their number with the enum value. Photo type 0 is Gif, while
	 * enum value 0 is Jpeg, so mixing the two number sets swaps formats. Any other number gives
	 * Undefined.
	 */
	static int fromMapiFormat(int value)
	{
		switch (value)
		{
			case 3:
				return MapiContactPhotoImageFormat.Bmp;

			case 0:
				return MapiContactPhotoImageFormat.Gif;

			case 11:
				return MapiContactPhotoImageFormat.Jpeg;

			case 8:
				return MapiContactPhotoImageFormat.Tiff;

			case 2:
				return MapiContactPhotoImageFormat.Wmf;

			default:
				return MapiContactPhotoImageFormat.Undefined;
		}
	}

	/**
	 * The inverse of fromMapiFormat. Unlike that method, an unknown code is an error rather than
	 * Undefined, and the message names the code's enum constant.
	 */
	static int toMapiFormat(int format)
	{
		switch (format)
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
				throw new NotSupportedException(
					StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, format)}));
		}
	}
}
