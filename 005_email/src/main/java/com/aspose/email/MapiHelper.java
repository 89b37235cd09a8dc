/*
 * Static helpers that read single typed values from a PropertyReader, encode an electronic address
 * as stream content, and set or clear bit flags. Each reader getter advances the reader once and
 * takes the value only when the node it lands on has type 3. Otherwise it returns a default:
 * false, null, 0 or a fresh DateTime.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.xml.PropertyReader;
import com.aspose.email.system.DateTime;

class MapiHelper {
    public static byte[] encodeAddress(MapiElectronicAddress address) {
        return MapiMessageHelper.buildStreamContent(address.getEmailAddress(), address.getDisplayName(), address.getAddressType());
    }

    public static boolean isBooleanString(PropertyReader reader) {
        boolean result = false;
        if ((reader.read()) && (reader.getNodeType() == 3)) {
            String value = reader.getValue();

            // Cases 0 and 2 yield true and cases 1 and 3 yield false, so the third mapper entry
            // "1" means true and the fourth, "0", means false; any other index leaves false.
            switch (categoryMapper.indexOf(value)) {
                case 0:
                    result = true;
                    break;
                case 1:
                    result = false;
                    break;
                case 2:
                    result = true;
                    break;
                case 3:
                    result = false;
                    break;
            }
        }

        return result;
    }

    public static boolean getBoolean(PropertyReader reader) {
        boolean result = false;
        if ((reader.read()) && (reader.getNodeType() == 3)) {
            result = reader.readContentAsBoolean();
        }

        return result;
    }

    public static byte[] getBytes(PropertyReader reader) {
        byte[] result = null;
        if ((reader.read()) && (reader.getNodeType() == 3)) {
            String value = reader.getValue();
            // Null or empty text gives null rather than an empty array.
            if (!StringHelper.isNullOrEmpty(value)) {
                result = ValueConverter.toBytes(value);
            }
        }

        return result;
    }

    public static DateTime getDateTime(PropertyReader reader) {
        DateTime result = new DateTime();
        if ((reader.read()) && (reader.getNodeType() == 3)) {
            // CloneTo copies the parsed value into the fresh DateTime, which is returned unchanged
            // when no text node is read.
            reader.readContentAsDateTime().CloneTo(result);
        }

        return result;
    }

    public static String getString(PropertyReader reader) {
        String result = null;
        if ((reader.read()) && (reader.getNodeType() == 3)) {
            result = reader.getValue();
        }

        return result;
    }

    public static int getInt(PropertyReader reader) {
        int result = 0;
        if ((reader.read()) && (reader.getNodeType() == 3)) {
            result = reader.readContentAsInt();
        }

        return result;
    }

    /**
     * With mask 0b0110, flag true turns current 0b0010 into 0b0110, and flag false turns 0b0110
     * into 0b0000 by XOR. Flag false leaves a partly set mask such as 0b0010 unchanged, because
     * only a fully set mask is cleared.
     */
    static long applyFlag(boolean flag, long mask, long current) {
        if (flag && ((current & mask) != mask))
            return current | mask;
        else if (!flag && ((current & mask) == mask))
            return current ^ mask;
        else
            return current;
    }

    /**
     * The position of each argument is what isBooleanString's case numbers refer to, so reordering
     * them changes the results.
     */
    private static final CategoryMapper categoryMapper = new CategoryMapper(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), "1", "0");
}
