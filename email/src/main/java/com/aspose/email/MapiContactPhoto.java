package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/**
* 
*  Contact Photo
* 
* @tag Contact
* 
*/
public final class MapiContactPhoto
{
	private String itemId;
	private int photoImageFormat = MapiContactPhotoImageFormat.Undefined;
	private byte[] data;
	// Known image MIME types.
	private static final StringIndexMap imageMimeTypes = new StringIndexMap("image/bmp", "image/gif", "image/jpeg", "image/tiff", "image/x-wmf");
	
	private MapiContactPhoto()
	{
		
	}
	
	/**
	* 
	* Initializes a new instance of the ContactPhoto class.
	* 
	* @param itemId The item id.
	* @param photoImageFormat The photo image format.
	*/
	public MapiContactPhoto(String itemId, int photoImageFormat)
	{
		 // The data starts as an empty array rather than null, so the null check in the delegated
		 // constructor passes. itemId is set only after that constructor returns.
		 this(new byte[] {},photoImageFormat);
		 this.itemId = itemId;
	}
	
	/**
	* 
	* Initializes a new instance of the ContactPhoto class.
	* 
	* @param itemId The item id.
	* @param data The data.
	* @param photoImageFormat The photo image format.
	*/
	public MapiContactPhoto(String itemId, byte[] data, int photoImageFormat)
	{
		this(data,photoImageFormat);
		this.itemId = itemId;
	}
	
	/**
	* 
	* Initializes a new instance of the ContactPhoto class.
	* 
	* @param data The data.
	* @param photoImageFormat The photo image format.
	*/
	public MapiContactPhoto(byte[] data, int photoImageFormat)
	{
		// A null array is rejected, but an empty one is accepted. photoImageFormat is not
		// validated, so Undefined or any other int is stored as given.
		if (data == null){ throw new ArgumentNullException("Photo data");}
		this.data = data;
		this.photoImageFormat = photoImageFormat;
	}
	
	/**
	* 
	* Gets contact photo image format.
	* 
	* @return int
	*/
	public int getPhotoImageFormat()
	{
		return photoImageFormat;
	}
	
	/**
	* 
	* Gets the photo data.
	* 
	* @return byte[]
	*/
	public byte[] getData()
	{
		// This returns the stored array itself, so changes made by the caller show up in this
		// photo.
		return data;
	}
	
	/**
	 * Gets the id of the photo's attachment item on the server (empty or null when the photo was
	 * not read from a server).
	 */
	String getItemId()
	{
		return itemId;
	}

	/**
	 * Replaces the photo data, e.g. with the full data loaded from the server.
	 */
	void setData(byte[] value)
	{
		if (value == null){ throw new ArgumentNullException("Photo data");}
		data = value;
	}

	/**
	 * Maps an image MIME type (as imageMimeTypes lists them, in any case) to a
	 * MapiContactPhotoImageFormat. An empty or unknown type gives Undefined.
	 */
	static int toImageFormat(String mimeType)
	{
		if (mimeType == null || mimeType.length() == 0)
		{
			return MapiContactPhotoImageFormat.Undefined;
		}

		switch (imageMimeTypes.indexOf(mimeType.trim().toLowerCase(java.util.Locale.ROOT)))
		{
			case 0: return MapiContactPhotoImageFormat.Bmp;
			case 1: return MapiContactPhotoImageFormat.Gif;
			case 2: return MapiContactPhotoImageFormat.Jpeg;
			case 3: return MapiContactPhotoImageFormat.Tiff;
			case 4: return MapiContactPhotoImageFormat.Wmf;
			default: return MapiContactPhotoImageFormat.Undefined;
		}
	}

	/**
	 * Maps a MapiContactPhotoImageFormat to its image MIME type; Undefined or an unknown format
	 * gives the octet-stream type.
	 */
	static String getMimeType(int photoImageFormat)
	{
		switch (photoImageFormat)
		{
			case MapiContactPhotoImageFormat.Jpeg: return MediaTypeNames.Image.JPEG;
			case MapiContactPhotoImageFormat.Gif: return MediaTypeNames.Image.GIF;
			case MapiContactPhotoImageFormat.Wmf: return MediaTypeNames.Image.WMF;
			case MapiContactPhotoImageFormat.Bmp: return MediaTypeNames.Image.BMP;
			case MapiContactPhotoImageFormat.Tiff: return MediaTypeNames.Image.TIFF;
			default: return MediaTypeNames.Application.OCTET;
		}
	}

	/**
	 * Returns null unless the flag property is present and true and an attachment matches. The
	 * attachment must have the 0x7FFF000B flag set to true, the exact display name, and the exact
	 * extension. Only the first match is used.
	 */
	static MapiContactPhoto fromMessage(MapiMessage msg)
	{
		long p = msg.resolveNamedPropertyTag(0x8015);
		if (!msg.getNamedProperties().containsKey(p) || !msg.getNamedProperties().get_Item(p).getBoolean())
		{
			return null;
		}
		
		for (MapiAttachment attachment : msg.getAttachments())
		{
			if (attachment.getProperties().containsKey(0x7FFF000BL) && attachment.getProperties().get_Item(0x7FFF000BL).getBoolean())
			{
				if ("ContactPicture.jpg".equals(attachment.getDisplayName()) && ".jpg".equals(attachment.getExtension()))
				{
					// The bytes are deep-cloned so the photo does not share the attachment's
					// array. The format 0 is MapiContactPhotoImageFormat.Jpeg.
					return new MapiContactPhoto((byte[]) Array.unboxing((Array) Array.boxing(attachment.getBinaryData()).deepClone()), 0);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Throws for a null photo. Returns null when the value location is not 0, which is the
	 * location saveToVCard writes the data with.
	 */
	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
	{
		if (photo == null) throw new ArgumentNullException("photo");
		
		if (photo.getValueLocation() == VCardValueLocation.INLINE)
		{
			byte[] photoBytes = photo.getData().clone();
			int format = toVCardPhotoType(photo.getPhotoType());
			// An unmapped vCard type gives -1, so the format is detected from the bytes instead.
			if (format == -1)
			{
				format = MailRtfConverter.getImageFormatId(photoBytes);
			}
			return new MapiContactPhoto(photoBytes, format);
		}
		
		return null;
	}
	
	/**
	 * The flag property is what fromMessage checks. The attachment is appended with the current
	 * attachment count as its index and marked with the same 0x7FFF000B property.
	 */
	void saveToMessage(MapiMessage msg)
	{
		msg.setNamedPropertyData(11, BitConverter.getBytes(1L), 0x8015L, new Guid("00062004-0000-0000-C000-000000000046"));
		// The data is always re-encoded as JPEG, whatever photoImageFormat says.
		MapiAttachment attachment = new MapiAttachment("ContactPicture.jpg", reencodeImage(getData()), msg.getAttachments().size(), 1, false, msg.getCodePage());
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFF000BL, 1L));
		msg.getAttachments().addMapiAttachment(attachment);
	}
	
	void saveToVCard(ContentLines contentLines)
	{
		VCardPhoto photo = new VCardPhoto();
		// This throws NotSupportedException when the format is Undefined or unknown, so a photo
		// like that cannot be saved to a vCard.
		photo.setPhotoType(fromVCardPhotoType(getPhotoImageFormat()));
		photo.setValueLocation(VCardValueLocation.INLINE);
		photo.setData((byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()));
		contentLines.addItem(photo.toProperty("PHOTO"));
	}
	
	/**
	 * Maps a vCard photo type to a MapiContactPhotoImageFormat. For example, 11 gives Jpeg (0) and
	 * 0 gives Gif (1). Any other type gives -1, the value of Undefined.
	 */
	static int toVCardPhotoType(int photoType)
	{
		switch (photoType)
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
				return -1;
		}
	}
	
	/**
	 * This is the inverse of toVCardPhotoType. Keep both switches in step so that a format
	 * survives a round trip.
	 */
	int fromVCardPhotoType(int photoImageFormat)
	{
		switch (photoImageFormat)
		{
			case MapiContactPhotoImageFormat.Jpeg:
				return 11;
			case MapiContactPhotoImageFormat.Gif:
				return 0;
			case MapiContactPhotoImageFormat.Wmf:
				return 2;
			case MapiContactPhotoImageFormat.Bmp:
				return 3;
			case MapiContactPhotoImageFormat.Tiff:
				return 8;
			default:
				throw new NotSupportedException(StringArrayUtil.format("{0} is not supported for VCardPhotoType", new Object[] { EnumExtensions.toString(MapiContactPhotoImageFormat.class, photoImageFormat) }));
		}
	}
	
	/**
	 * Decodes the bytes and saves them as JPEG. The streams and the image are disposed in reverse
	 * order of creation, even when loading or saving throws.
	 */
	private byte[] reencodeImage(byte[] imageBytes)
	{
		MemoryStream imageStream = new MemoryStream(imageBytes);
		byte[] result;
		try
		{
			final Image image = Image.load(imageStream);
			try
			{
				final MemoryStream ms = new MemoryStream();
				try
				{
					image.save(ms, ImageFormat.getJpeg());
					// The bytes must be taken before the finally block disposes the stream.
					result = ms.toArray();
				}
				finally
				{
					if (ms != null) ms.dispose();
				}
			}
			finally
			{
				if (image != null) image.dispose();
			}
		}
		finally
		{
			if (imageStream != null) imageStream.dispose();
		}

		return result;
	}
}
