/*
 * Converts a contact photo between a MAPI message, a vCard property collection and the integer
 * image-format constants, and maps formats to MIME types and vCard type codes. In a message, the
 * image sits in a flagged attachment, and a named property marks that it is there. fromMessage and
 * fromVCardPhoto build instances, while saveToMessage and writeToVCard write an instance out. Each
 * path passes the image bytes through clone or deepClone. The static formatLookup table and
 * photoName string are shared by all instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 Represents a MAPI contact photograph.
*/
public final class MapiContactPhoto extends ContactPhoto
{
    ///Initializes a new instance of the {@link MapiContactPhoto} class with specified image data and format.
    ///
    ///@param data The image data.
    ///@param format The image format.
    public MapiContactPhoto(byte[] data, int format)
    {
        super(data, format);
    }

    static MapiContactPhoto fromMessage(MapiMessage message)
    {
        // Named id 32789 is the same one saveToMessage writes. The attachments are searched only
        // when that property exists and reads as true.
        long tag = message.getNamedTagId(32789);
        if (message.getNamedProperties().containsKey(tag) && message.getNamedProperties().get_Item(tag).getBoolean())
        {
            for (MapiAttachment att : message.getAttachments())
            {
                // Only attachments with tag 2147418123L set to true are candidates; this is the
                // flag saveToMessage puts on the attachment it adds.
                if (att.getProperties().containsKey(2147418123L) && att.getProperties().get_Item(2147418123L).getBoolean())
                {
                    // Both the display name and the extension must match fixed strings. The first
                    // attachment that passes every check is returned, and later ones are not
                    // examined.
                    if (zblm.a(new byte[]{}).equals(att.getDisplayName()) && zblm.a(new byte[]{}).equals(att.getExtension()))
                    {
                        // The format is set to Jpeg whatever the attachment bytes hold.
                        return new MapiContactPhoto(TypeHelper.cast(Array.boxing(att.getBinaryData()).deepClone(), byte[].class), MapiContactPhotoImageFormat.Jpeg);
                    }
                }
            }
        }
        // Reached when the flag is missing or false, or when no attachment matches.
        return null;
    }

    static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
    {
        if (photo == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        // Only value location 0 carries the image inline; any other location gives null instead of
        // a photo.
        if (photo.getValueLocation() == 0)
        {
            byte[] data = photo.getData().clone();
            // A photo type of 11 maps to Jpeg, while an unmapped type such as 5 gives Undefined
            // and leads to detection from the bytes below.
            int format = fromPhotoType(photo.getPhotoType());
            if (format == MapiContactPhotoImageFormat.Undefined)
            {
                // fall back to detecting the format from the image bytes
                format = MessageUtil.detectFormatCode(data);
            }
            return new MapiContactPhoto(data, format);
        }
        return null;
    }

    final void saveToMessage(MapiMessage message)
    {
        Guard.requireNonNull(message, zblm.a(new byte[]{}));
        // Stores named id 32789, named by the photoName bytes, as the eight-byte encoding of 1;
        // fromMessage later reads this property as a boolean.
        message.setBinaryProperty(11, BitConverter.getBytesInt64(1L), 32789L, new Bytes(photoName));
        message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
        // OR-ing keeps every existing flag while adding bit 0x10.
        message.setMessageFlags(0x10L | message.getFlags());
        // The attachment index is the current attachment count, so the new attachment takes the
        // next slot.
        MapiAttachment att = new MapiAttachment(zblm.a(new byte[]{}), (byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()), message.getAttachments().size(), 1, false, message.boundaryFlags);
        att.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
        // Must come after the attachment is built, because the value is the attachment's own data
        // offset plus 4; an offset of 100 stores 104.
        att.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, att.getDataOffset() + 4));
        message.getAttachments().addMapiAttachment(att);
    }

    final void writeToVCard(VCardPropertyCollection properties)
    {
        Guard.requireNonNull(properties, zblm.a(new byte[]{}));
        VCardPhoto photo = new VCardPhoto();
        // toPhotoType throws NotSupportedException for Undefined or any unmapped format, so a
        // photo with no known format cannot be written here.
        photo.setPhotoType(toPhotoType(getPhotoImageFormat()));
        // Location 0 stores the bytes inline, which is the only location fromVCardPhoto accepts
        // back.
        photo.setValueLocation(0);
        photo.setData((byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()));
        properties.addItem(photo.toProperty(zblm.a(new byte[]{})));
    }

    static int parseFormat(String str)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            return MapiContactPhotoImageFormat.Undefined;
        }

        // The index depends on the order of the keys in formatLookup. Lowercasing first makes the
        // match case-insensitive, and any other index falls to Undefined.
        switch(formatLookup.lookup(StringHelper.toLowerInvariant(str)))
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

    static String getMimeType(int format)
    {
        // Undefined and every unmapped format both end with the generic octet-stream type.
        if (format == MapiContactPhotoImageFormat.Undefined)
        {
            return MediaTypeNames.Application.OCTET;
        }

        switch(format)
        {
            case MapiContactPhotoImageFormat.Jpeg:
                return MediaTypeNames.Image.JPEG;
            case MapiContactPhotoImageFormat.Gif:
                return MediaTypeNames.Image.GIF;
            case MapiContactPhotoImageFormat.Wmf:
                return MediaTypeNames.Image.WMF;
            case MapiContactPhotoImageFormat.Bmp:
                return MediaTypeNames.Image.BMP;
            case MapiContactPhotoImageFormat.Tiff:
                return MediaTypeNames.Image.TIFF;
            default:
                return MediaTypeNames.Application.OCTET;
        }
    }

    // Maps a vCard photo type code to a MAPI image format.
    static int fromPhotoType(int type)
    {
        // This is the inverse of toPhotoType for the five known formats: type 11 gives Jpeg (0),
        // and toPhotoType(Jpeg) gives 11 back. Unmapped types give Undefined instead of throwing.
        switch (type)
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

    // Maps a MAPI image format to a vCard photo type code.
    static int toPhotoType(int format)
    {
        switch (format)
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
                throw new NotSupportedException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, format)}));
        }
    }

    /**
     * parseFormat indexes these five keys 0 to 4 as Bmp, Gif, Jpeg, Tiff, Wmf, so reordering them
     * changes which format each string yields.
     */
    private final static ContactSchema formatLookup = new ContactSchema(
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));

    /**
     * Supplies the name bytes for the named property that saveToMessage writes.
     */
    private final static String photoName = zblm.a(new byte[]{});
}
