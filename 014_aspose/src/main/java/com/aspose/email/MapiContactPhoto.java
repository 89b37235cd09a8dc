/*
 * Converts a contact photo between a flagged attachment on a MapiMessage, an inline VCardPhoto and
 * a vCard property collection. fromMapiMessage and fromVCardPhoto build instances, while
 * saveToMapiMessage and addToVCard write them out. The static tables translate between
 * MapiContactPhotoImageFormat values, vCard photo types, content types and MIME types. Photo bytes
 * are cloned at each of these four conversions, so the result does not share its array with the
 * source.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class MapiContactPhoto extends ContactPhoto {
	/**
	 * Name used by saveToMapiMessage when it sets the named photo flag property.
	 */
	private static final String photoPropertyName = zbpi.a(new byte[]{});

	public MapiContactPhoto(byte[] data, int photoImageFormat) {
		super(data, photoImageFormat);
	}

	/**
	 * Returns null unless the message's named photo flag is present and true. It then returns the
	 * first attachment whose own flag property is true and whose display name and extension both
	 * match, or null when none does. The photo always gets format 0 (Jpeg), whatever the bytes
	 * hold.
	 */
	static MapiContactPhoto fromMapiMessage(MapiMessage message) {
		long hasPhotoTag = message.resolveTagById(32789);
		if (message.getNamedProperties().containsKey(hasPhotoTag)
				&& message.getNamedProperties().get_Item(hasPhotoTag).getBoolean()) {
			for (MapiAttachment attach : message.getAttachments()) {
				if (attach.getProperties().containsKey(2147418123L)
						&& attach.getProperties().get_Item(2147418123L).getBoolean()) {
					if (zbpi.a(new byte[]{}).equals(attach.getDisplayName())
							&& zbpi.a(new byte[]{}).equals(attach.getExtension())) {
						byte[] data = TypeHelper.cast(
								Array.boxing(attach.getBinaryData()).deepClone(), byte[].class);
						return new MapiContactPhoto(data, 0);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Only value location 0 is converted, and any other location returns null. When
	 * photoTypeToFormat gives -1 for an unmapped type, the format is detected from the bytes
	 * instead.
	 */
	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo) {
		if (photo == null) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}));
		}
		if (photo.getValueLocation() == 0) {
			byte[] data = (byte[]) photo.getData().clone();
			int format = photoTypeToFormat(photo.getPhotoType());
			if (format == -1) {
				format = MapiPropertyWriter3.detectContentType(data);
			}
			return new MapiContactPhoto(data, format);
		}
		return null;
	}

	/**
	 * Sets the photo flag both as a named property and as a tagged property. It ORs 0x10 into the
	 * existing message flags so other bits stay set, then appends the cloned bytes as a new
	 * attachment indexed by the current attachment count.
	 */
	final void saveToMapiMessage(MapiMessage message) {
		ArgumentValidator.requireNonNull(message, zbpi.a(new byte[]{}));
		message.setNamedPropertyByTag(11, BitConverter.getBytesInt64(1L), 32789L,
				new EnvironmentInfo(photoPropertyName));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
		message.setMessageFlags(0x10 | message.getFlags());
		MapiAttachment attach = new MapiAttachment(zbpi.a(new byte[]{}), (byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()),
				message.getAttachments().size(), 1, false, message.codePage);
		attach.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
		attach.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attach.getPropertyCount() + 4));
		message.getAttachments().addMapiAttachment(attach);
	}

	/**
	 * formatToPhotoType throws for Undefined (-1), so a photo without a known format cannot be
	 * added.
	 */
	final void addToVCard(VCardPropertyCollection collection) {
		ArgumentValidator.requireNonNull(collection, zbpi.a(new byte[]{}));
		VCardPhoto photo = new VCardPhoto();
		photo.setPhotoType(formatToPhotoType(this.getPhotoImageFormat()));
		photo.setValueLocation(0);
		photo.setData((byte[]) Array.unboxing((Array) Array.boxing(this.getData()).deepClone()));
		collection.addItem(photo.toHeader(zbpi.a(new byte[]{})));
	}

	/**
	 * The lookup index is not the format value. For example, index 0 gives 3 (Bmp) and index 2
	 * gives 0 (Jpeg). Null, empty or unmatched input yields -1.
	 */
	static int parseImageFormat(String contentType) {
		if (StringHelper.isNullOrEmpty(contentType)) {
			return -1;
		}
		switch (formatLookup.indexOf(StringHelper.toLowerInvariant(contentType))) {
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
		case 5:
			return 5;
		default:
			return -1;
		}
	}

	static String formatToMimeType(int format) {
		if (format == -1) {
			return MediaTypeNames.Application.OCTET;
		} else {
			switch (format) {
			case 0:
				return MediaTypeNames.Image.JPEG;
			case 1:
				return MediaTypeNames.Image.GIF;
			case 2:
				return MediaTypeNames.Image.WMF;
			case 3:
				return MediaTypeNames.Image.BMP;
			case 4:
				return MediaTypeNames.Image.TIFF;
			case 5:
				return MediaTypeNames.Image.PNG;
			default:
				return MediaTypeNames.Application.OCTET;
			}
		}
	}

	/**
	 * Inverse of formatToPhotoType for the six known types: type 11 maps to 0 (Jpeg) and 0 maps
	 * back to 11. Any other type gives -1, which fromVCardPhoto treats as "detect from content".
	 */
	static int photoTypeToFormat(int photoType) {
		switch (photoType) {
		case 0:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 8:
			return 4;
		case 11:
			return 0;
		case 16:
			return 5;
		default:
			return -1;
		}
	}

	static int formatToPhotoType(int format) {
		switch (format) {
		case 0:
			return 11;
		case 1:
			return 0;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 8;
		case 5:
			return 16;
		default:
			throw new NotSupportedException(StringHelper.format(
					zbpi.a(new byte[]{}),
					new Object[] { EnumExtensions.toString(MapiContactPhotoImageFormat.class, format) }));
		}
	}

	private static final DayNameTable formatLookup = new DayNameTable(
			zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
			zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
			zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
}
