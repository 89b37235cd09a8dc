/*
 * Converts a contact photo between a MAPI message, a vCard photo item and the integer image
 * format. In a message, the photo is recognised by named property 32789 being true together with
 * an attachment whose property 2147418123 is true. fromMessage reads that pair and addToMessage
 * writes it. fromVCardPhoto and addToItemList do the same for vCard items. The static helpers
 * translate the format code to and from vCard photo types, name strings and MIME types.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 <p>Represents a contact photo and its associated data.</p> 
 <p>Use this class to set a photo for a MAPI contact.</p>
 
*/
public final class MapiContactPhoto extends ContactPhoto
{
    /**
     * Decoded once when the class loads; addToMessage passes it to GuidGenerator to build the GUID
     * argument for named property 32789.
     */
    private final static String photoPropertyName = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Entry order matters: imageFormatFromString maps indexes 0 to 4 to Bmp, Gif, Jpeg, Tiff and
     * Wmf, so reordering the entries changes how names are parsed.
     */
    private static final FieldMap formatNameLookup = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));

    /** 
     <p>Initializes a new instance of the MapiContactPhoto class.</p>
     
     @param data The image data of the contact photo.
     @param photoImageFormat The image format of the contact photo.
    */
    public MapiContactPhoto(byte[] data, int photoImageFormat)
    {
        super(data, photoImageFormat);
    }

    /**
     * Returns a photo only when named property 32789 exists and is true. The attachment must also
     * have property 2147418123 set to true and a matching display name and extension. The first
     * matching attachment wins, and its format is always 0 (Jpeg) whatever the bytes hold. Any
     * other case returns null.
     */
    static MapiContactPhoto fromMessage(MapiMessage msg)
    {
        long photoPidLidPidNameStream = msg.getNamedPropertyTag(32789);
        if (msg.getNamedProperties().containsKey(photoPidLidPidNameStream)
                && msg.getNamedProperties().get_Item(photoPidLidPidNameStream).getBoolean())
        {
            for (MapiAttachment att : msg.getAttachments())
            {
                if (att.getProperties().containsKey(2147418123L)
                        && att.getProperties().get_Item(2147418123L).getBoolean())
                {
                    if (ResourceStringDecoder.decode(new byte[]{}).equals(att.getDisplayName())
                            && ResourceStringDecoder.decode(new byte[]{}).equals(att.getExtension()))
                    {
                        return new MapiContactPhoto(TypeConverter.cast(Array.boxing(att.getBinaryData()).deepClone(),
                                byte[].class), 0);
                    }
                }
            }
        }

        return null;
    }

    /**
     * A null photo throws, and any value location other than 0 returns null. If the vCard type is
     * unknown, the format is detected from the bytes: type 11 gives Jpeg, while type 5 maps to
     * Undefined and falls back to getEncodingCode.
     */
    static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
    {
        if (photo == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (photo.getValueLocation() == 0)
        {
            // clone() gives a new array, so later changes to the vCard photo's data do not reach
            // this photo.
            byte[] ary = photo.getData().clone();
            int fmt = vCardTypeToFormat(photo.getPhotoType());
            if (fmt == MapiContactPhotoImageFormat.Undefined)
            {
                fmt = MailMessageUtils.getEncodingCode(ary);
            }

            return new MapiContactPhoto(ary, fmt);
        }

        return null;
    }

    /**
     * Writes the same markers that fromMessage checks, so a message written here is read back as a
     * photo.
     */
    final void addToMessage(MapiMessage msg)
    {
        ArgumentGuard.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        // Stores the value 1 as eight bytes; this is the value fromMessage reads through
        // getBoolean.
        msg.setBinaryPropertyById(11, BitConverter.getBytesInt64(1L), 32789L, new GuidGenerator(photoPropertyName));
        msg.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));

        // set up flags
        long newFlags = msg.getFlags();
        // ORs in bit 0x10 and keeps all the other flag bits already set.
        newFlags = newFlags | 0x10L;
        msg.setMessageFlags(newFlags);

        // The current attachment count is read before the add at the end of this method, so it
        // equals the number of attachments that existed beforehand.
        MapiAttachment att = new MapiAttachment(ResourceStringDecoder.decode(new byte[]{}),
                (byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()), msg.getAttachments().size(), 1,
                false, msg.cachedCodePage);
        att.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
        // Counted after the property set just above it, so an attachment holding 3 properties
        // stores 7.
        att.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, att.getPropertyCount() + 4));

        msg.getAttachments().addMapiAttachment(att);
    }

    /**
     * formatToVCardType throws NotSupportedException for Undefined or unlisted formats, so such a
     * photo cannot be added to a vCard list.
     */
    final void addToItemList(VCardPropertyList itemList)
    {
        ArgumentGuard.requireNonNull(itemList, ResourceStringDecoder.decode(new byte[]{}));
        VCardPhoto photo = new VCardPhoto();
        photo.setPhotoType(formatToVCardType(getPhotoImageFormat()));
        photo.setValueLocation(0);
        photo.setData((byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()));
        itemList.addItem(photo.toProperty(ResourceStringDecoder.decode(new byte[]{})));
    }

    /**
     * Null or empty input gives Undefined. The name's case is normalised before lookup, and any
     * index outside 0 to 4 also gives Undefined.
     */
    static int imageFormatFromString(String format)
    {
        if (StringHelper.isNullOrEmpty(format))
        {
            return MapiContactPhotoImageFormat.Undefined;
        }

        switch (formatNameLookup.indexOf(StringHelper.normalizeCase(format)))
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
     * Undefined and any unlisted code both return the octet-stream type.
     */
    static String toMimeType(int fmt)
    {
        if (fmt == MapiContactPhotoImageFormat.Undefined)
        {
            return MediaTypeNames.Application.OCTET;
        }

        switch (fmt)
        {
            case MapiContactPhotoImageFormat.Gif:
                return MediaTypeNames.Image.GIF;
            case MapiContactPhotoImageFormat.Bmp:
                return MediaTypeNames.Image.BMP;
            case MapiContactPhotoImageFormat.Wmf:
                return MediaTypeNames.Image.WMF;
            case MapiContactPhotoImageFormat.Tiff:
                return MediaTypeNames.Image.TIFF;
            case MapiContactPhotoImageFormat.Jpeg:
                return MediaTypeNames.Image.JPEG;
            default:
                return MediaTypeNames.Application.OCTET;
        }
    }

    // maps a vCard photo type to the corresponding image format.
    static int vCardTypeToFormat(int vcardImgType)
    {
        // Only types 0, 2, 3, 8 and 11 are recognised. Every other type yields Undefined, which
        // fromVCardPhoto then settles by inspecting the bytes.
        switch (vcardImgType)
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

    // maps an image format to the corresponding vCard photo type.
    static int formatToVCardType(int imgFormat)
    {
        // Inverse of vCardTypeToFormat for the five known formats, so Tiff gives 8 and 8 gives
        // Tiff back.
        switch (imgFormat)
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
                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, imgFormat)}));
        }
    }
}
