/*
 * Converts a contact photo between raw bytes with a MapiContactPhotoImageFormat code, a MAPI
 * message, and a vCard PHOTO property. On the message side, saveToMessage writes the 0x8015 flag
 * and a JPEG-re-encoded attachment named ContactPicture.jpg, and fromMessage later looks for both.
 * On the vCard side, fromVCardPhoto and addToVCard translate formats through toImageFormat and
 * toVCardPhotoType. Both of those translations throw UnsupportedOperationException outside the
 * five shared formats, so a photo left at Undefined cannot be written to a vCard.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.imaging.ImageFormat;
import com.aspose.email.private_.drawing.ImageContainer;

/// 
/// Represents a contact photo.
/// 
public final class MapiContactPhoto
{
	private String itemId;
	/**
	 * Gets the format of the image data.
	 */
    private int photoImageFormat = MapiContactPhotoImageFormat.Undefined;
    public int getPhotoImageFormat()
    {
        return this.photoImageFormat;
    }

	/**
	 * Gets the photo data.
	 */
	private byte[] photoData;
	/**
	 * Returns the stored array itself, not a copy, so changes made by the caller alter this photo.
	 */
	public byte[] getData()
	{
		return this.photoData;
	}

	private MapiContactPhoto()
	{

	}

	public MapiContactPhoto(String itemId, int photoImageFormat)
	{
		// Delegates with an empty array, so the item-id constructors never leave the photo data
		// null.
		this(new byte[0], photoImageFormat);
		this.itemId = itemId;
	}

 	public MapiContactPhoto(String itemId, byte[] data, int photoImageFormat)
	{
		this(data, photoImageFormat);
		this.itemId = itemId;
	}

	public MapiContactPhoto(byte[] data, int photoImageFormat)
	{
		// Only the private constructor can leave photoData null; every public constructor passes
		// through this check.
		if (data == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("Photo data");
		}

		this.photoData = data;
		this.photoImageFormat = photoImageFormat;
	}

	/**
	 * Initializes {@link MapiContactPhoto} instance.
	 * 
	 * @param msg The message to load photo.
	 * @return A new instance of {@link MapiContactPhoto} or null if the message does not contain photo.
	 */
    static MapiContactPhoto fromMessage(MapiMessage msg)
    {
        // The message counts as having a photo only when this named flag is present and true;
        // otherwise null is returned without looking at attachments.
        long tag = msg.getNamedTagById(0x8015);
        if (msg.getNamedProperties().contains(tag)
            && msg.getNamedProperties().get_Item(tag).getBoolean())
        {
            for (MapiAttachment attnt : msg.getAttachments())
            {
                if (attnt.getProperties().contains(MapiPropertyTag.PR_ATTACHMENT_CONTACTPHOTO)
                    && attnt.getProperties().get_Item(MapiPropertyTag.PR_ATTACHMENT_CONTACTPHOTO).getBoolean()
                    && "ContactPicture.jpg".equals(attnt.getDisplayName())
                    && ".jpg".equals(attnt.getExtension()))
                {
                    // The first attachment that meets all four conditions wins, and its bytes are
                    // cloned so the photo does not share the attachment's array; format 0 is Jpeg.
                    return new MapiContactPhoto(attnt.getBinaryData().clone(), 0);
                }
            }
        }

        return null;
    }

	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
    {
		if (photo == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("photo");
        }

        // only photos whose data is embedded in the vCard are taken
        if (photo.getValueLocation() == 0)
        {
            // toImageFormat throws for any vCard type other than the five mapped ones, so an
            // embedded photo of another type fails here instead of returning null.
            return new MapiContactPhoto(photo.getData().clone(), toImageFormat(photo.getPhotoType()));
        }

        return null;
    }

	/**
	 * Saves photo to message.
	 * 
	 * @param msg The message to save photo.
	 */
    void saveToMessage(MapiMessage msg)
    {
        // Writes the flag that fromMessage checks: type 11, the bytes of the long 1, and id
        // 0x8015, under this GUID.
        msg.addNamedProperty(11,
                             BitConverterHelper.getBytes(0x0001L),
                             0x8015L,
                             new Guid("00062004-0000-0000-C000-000000000046"));


        MapiAttachment toServeAttachment = null;

        String toServeName = "ContactPicture.jpg";
        {
            // The data is always re-encoded as JPEG, whatever photoImageFormat holds, so the
            // content matches the .jpg name; the current attachment count is passed to the
            // constructor.
            byte[] content = this.convertImage(this.getData());
            toServeAttachment = new MapiAttachment(toServeName, content, msg.getAttachments().size(), 1, false, msg.codePage);
        }

        MapiProperty toServeProperty = MapiProperty.createInt32(MapiPropertyTag.PR_ATTACHMENT_CONTACTPHOTO, 1L);


        // The contact-photo property is set before the attachment is added, so the stored
        // attachment already carries the marker that fromMessage matches on.
        toServeAttachment.setProperty(toServeProperty);
        msg.getAttachments().addMapiAttachment(toServeAttachment);
    }

    /**
     * Adds photo to the vCard properties.
     * @param vCardProperties The vCard properties.
     */
    void addToVCard(VCardProperties vCardProperties)
    {
        VCardPhoto p = new VCardPhoto();
        p.setPhotoType(this.toVCardPhotoType(this.getPhotoImageFormat()));
        // Value location 0 is the embedded case that fromVCardPhoto accepts, so a photo written
        // here can be read back; the data is cloned so the vCard holds its own copy.
        p.setValueLocation((byte) 0);
        p.setData(this.getData().clone());
        vCardProperties.add(p.toProperty("PHOTO"));
    }

    /**
	 * Converts a vCard photo type to {@link MapiContactPhotoImageFormat}.
	 * @param photoType The vCard photo type.
	 * @return The image format.
	 */
    static int toImageFormat(int photoType)
    {
        // Inverse of toVCardPhotoType: vCard type 11 maps to Jpeg (0), and Jpeg maps back to 11;
        // any other type throws with the type's name in the message.
        switch (photoType)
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
                throw new UnsupportedOperationException(StringHelper.format("{0} is not supported for MapiContactPhoto",
                        new Object[]{com.aspose.email.ms.java.Enum.getName(VCardPhotoType.class, photoType)}));
        }
    }

    /**
	 * Converts {@link MapiContactPhotoImageFormat} to a vCard photo type.
	 * @param imageFormat The image format.
	 * @return The vCard photo type.
	 */
    int toVCardPhotoType(int imageFormat)
    {
        // Undefined (-1), the default format, reaches the default branch and throws.
        switch (imageFormat)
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
                throw new UnsupportedOperationException(StringHelper.format("{0} is not supported for VCardPhotoType",
                        new Object[]{com.aspose.email.ms.java.Enum.getName(MapiContactPhotoImageFormat.class, imageFormat)}));
        }
    }

    // re-encodes the image data as JPEG
    private byte[] convertImage(byte[] source)
    {
        MemoryStream imgStream = new MemoryStream(source);
        byte[] result;
        try
        {
            // The nested finally blocks close the output stream, dispose the image and close the
            // input stream in that order, even when opening or saving throws; the exception still
            // reaches the caller.
            ImageContainer image = ImageContainer.open(imgStream);
            try
            {
                MemoryStream stream = new MemoryStream();
                try
                {
                    image.save(stream, ImageFormat.getJpeg());
                    result = stream.toArray();
                }
                finally
                {
                    stream.close();
                }
            }
            finally
            {
                if (image != null)
                {
                    image.dispose();
                }
            }
        }
        finally
        {
            imgStream.close();
        }
        return result;
    }

    private static final StringIndexMap mimeTypes = new StringIndexMap("image/bmp", "image/gif", "image/jpeg", "image/tiff", "image/x-wmf");
}
