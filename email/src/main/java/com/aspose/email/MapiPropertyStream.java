/*
 * Abstract property container whose getProperties exposes, for each property, a clone whose data
 * is replaced by the size or header bytes that getPropertySize derives from the property type.
 * Subclasses supply the stream content through _getContent, which getContent returns as Object.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents the MAPI message property container.
 */
public abstract class MapiPropertyStream extends MapiPropertyContainer {
    /**
     * Gets the name of the MAPI property stream.
     *
     * @return The name of the MAPI property stream.
     */
    public final String getName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Gets the MAPI message properties collection.
     *
     * @return The MAPI message properties collection.
     */
    @Override
    public MapiPropertyCollection getProperties() {
        // A new collection is built on every call, so edits to it never reach the stored
        // properties; a clone whose getPropertySize result is null receives null data.
        MapiPropertyCollection clonedProperties = new MapiPropertyCollection();
        for (MapiProperty value : (IGenericCollection<MapiProperty>) properties.getValues()) {
            MapiProperty clone = value.deepClone();
            clone.updateData(getPropertySize(value));
            clonedProperties.add(clone.getTag(), clone);
        }

        return clonedProperties;
    }

    public final Object getContent() {
        return _getContent();
    }

    protected abstract MemoryStream _getContent();

    /**
     * Writes the low 32 bits little-endian and drops the rest, e.g. 0x01020304 gives the bytes 04
     * 03 02 01.
     */
    static byte[] toBytes32(long size) {
        byte[] sizeBytes = new byte[4];
        long tempSize = size;
        sizeBytes[0] = (byte) (tempSize & 0xFF);
        tempSize = tempSize >> 8;
        sizeBytes[1] = (byte) (tempSize & 0xFF);
        tempSize = tempSize >> 8;
        sizeBytes[2] = (byte) (tempSize & 0xFF);
        tempSize = tempSize >> 8;
        sizeBytes[3] = (byte) (tempSize & 0xFF);
        return sizeBytes;
    }

    /**
     * Returns null for a null property or null data; fixed-width types return their own data,
     * while variable-length types return twoWordsToBytes of a length and the headerFlags constant
     * or zero.
     */
    static byte[] getPropertySize(MapiProperty mapiProperty) {
        if (mapiProperty == null || mapiProperty.getData() == null) {
            return null;
        }

        // For this tag, eight bytes starting with 0xFF are kept as they are; anything else becomes
        // the eight-byte Int64 encoding of 0xFFFFFFFF.
        if (mapiProperty.getTag() == 0x3701000DL) {
            if (mapiProperty.getData().length == 8 && (mapiProperty.getData()[0] & 0xFF) == 0xFF) {
                return mapiProperty.getData();
            } else {
                return BitConverter.getBytesInt64(0xFFFFFFFFL);
            }
        }

        final long headerFlags = 50391559L;
        switch (mapiProperty.getDataType()) {
            case 0:
            case MapiPropertyType.PT_NULL:
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_SRESTRICTION:
            case MapiPropertyType.PT_ACTIONS:
                return mapiProperty.getData();
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_SVREID:
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_MV_LONG:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length, headerFlags);
            case MapiPropertyType.PT_STRING8:
                // The 8-bit string length counts one extra byte and Unicode two, e.g. 5 bytes of
                // PT_STRING8 give 6 and 10 bytes of PT_UNICODE give 12, both with zero as the
                // second word.
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length + 1, 0);
            case MapiPropertyType.PT_UNICODE:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length + 2, 0);
            case MapiPropertyType.PT_CLSID:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length, headerFlags);
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_BOOLEAN:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID:
                return MessageHelper.twoWordsToBytes(mapiProperty.getData().length, headerFlags);
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                // Multi-valued strings use four bytes per entry and multi-valued binaries eight,
                // taken from getMVEntries rather than the data length, e.g. three entries give 12
                // or 24.
                return MessageHelper.twoWordsToBytes(mapiProperty.getMVEntries().size() * 4, headerFlags);
            case MapiPropertyType.PT_MV_BINARY:
                return MessageHelper.twoWordsToBytes(mapiProperty.getMVEntries().size() * 8, headerFlags);
            default:
                // Any type not listed yields null, which getProperties then stores as the clone's
                // data.
                return null;
        }
    }
}
