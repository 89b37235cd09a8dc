package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyUtils {

    /**
     * Gets low word value from a double word value
     */
    public static int getLowWord(long propertyTag) {
        // Keeps the low 16 bits, e.g. 0x0037001F gives 0x001F.
        return (int) (propertyTag & 0xFFFF);
    }

    /**
     * Returns the type code for the specified property type value
     *
     * @return type code for the given property type
     */
    public static int getTypeCode(int type) {
        // Keeps the low 12 bits, e.g. 4126 gives 30.
        return type & 0xFFF;
    }

    /**
     * Returns the size in bytes of an underlying type of given property type value
     *
     * @return bytes occupied by corresponding underlying type
     */
    public static int getTypeSize(int type) {
        // Most codes with 4096 added return the same size as their base code. The exception is
        // 4354, which returns 8 while 258 returns 4.
        switch (type) {
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_MV_SHORT:
                return 2;
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
                return 4;
            case MapiPropertyType.PT_DOUBLE:
            case MapiType.PT_CURRENCY:
            case MapiType.PT_APPTIME:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
                return 8;
            case MapiPropertyType.PT_BOOLEAN:
                return 1;
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
            case MapiPropertyType.PT_BINARY:
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                return 4;
            case MapiPropertyType.PT_CLSID:
            case MapiPropertyType.PT_MV_CLSID:
                return 16;
            case MapiPropertyType.PT_MV_BINARY:
                return 8;
            default:
                // Any code not listed throws, including 0 and codes that carry other high bits.
                throw new ArgumentOutOfRangeException("type", "Can't get the underlying property size for given property type");
        }
    }

    /**
     * Wraps property data with the header and the key.
     */
    public static byte[] wrapWithChecksum(PackedKey mapiKey, byte[] data) {
        byte[] ret = new byte[24];

        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(ret), 4, data.length);
        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(mapiKey.getPacked())), 0, Array.boxing(ret), 20, 4);
        return ret;
    }

    /**
     * Wraps property data with the header and the key, as a base64 string.
     */
    public static String wrapWithChecksumAsString(PackedKey mapiKey, byte[] data) {
        return Base64Util.toBase64String(wrapWithChecksum(mapiKey, data));
    }
}
