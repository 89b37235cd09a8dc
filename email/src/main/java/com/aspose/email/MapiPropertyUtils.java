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
            case 2:
            case 4098:
                return 2;
            case 3:
            case 4:
            case 10:
            case 13:
            case 4099:
            case 4100:
                return 4;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
                return 8;
            case 11:
                return 1;
            case 30:
            case 31:
            case 258:
            case 4126:
            case 4127:
                return 4;
            case 72:
            case 4168:
                return 16;
            case 4354:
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
