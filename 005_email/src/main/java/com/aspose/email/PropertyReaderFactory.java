/*
 * Maps a property type code to the reader that decodes it. Each reader is one static instance
 * created once and returned on every matching call, so one object serves all properties of its
 * kind. Codes with 0x1000 set select the multi-value readers, and any unlisted code throws
 * ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory
{
    private static final PropertyReader scalarReader = new ScalarPropertyReader();
    private static final PropertyReader binaryReader = new BinaryPropertyReader();
    private static final PropertyReader bytesReader = new BytesPropertyReader();
    private static final PropertyReader stringReader = new StringPropertyReader();
    private static final PropertyReader unicodeStringReader = new UnicodeStringPropertyReader();
    /**
     * The generic argument only fixes the element type of the list that readMultiValue builds; all
     * seven MultiValuePropertyReader fields share one class.
     */
    private static final PropertyReader int16ArrayReader = new MultiValuePropertyReader<Short>();
    private static final PropertyReader int32ArrayReader = new MultiValuePropertyReader<Integer>();
    private static final PropertyReader int64ArrayReader = new MultiValuePropertyReader<Long>();
    private static final PropertyReader floatArrayReader = new MultiValuePropertyReader<Float>();
    private static final PropertyReader doubleArrayReader = new MultiValuePropertyReader<Double>();
    private static final PropertyReader dateTimeArrayReader = new MultiValuePropertyReader<DateTime>();
    private static final PropertyReader binaryArrayReader = new BinaryArrayPropertyReader();
    private static final PropertyReader stringArrayReader = new StringArrayPropertyReader();
    private static final PropertyReader guidArrayReader = new MultiValuePropertyReader<Guid>();

    public static PropertyReader forType(int formatType)
    {
        // MAPI property type codes
        switch (formatType)
        {
            case 30:
                return stringReader;
            case 31:
                return unicodeStringReader;
            case 2:
            case 3:
            case 10:
            case 4:
            case 5:
            case 6:
            case 13:
            case 11:
            case 64:
            case 20:
            case 7:
                // All fixed-size single values go to one reader, which decodes them from the
                // entry's own 8 value bytes.
                return scalarReader;
            case 72:
                return binaryReader;
            case 258:
                return bytesReader;
            case 4098:
                return int16ArrayReader;
            case 4099:
                return int32ArrayReader;
            // 4116 (0x1014) and 4102 (0x1006) are both read as 64-bit integer lists, matching
            // readValue's cases 20 and 6.
            case 4116:
            case 4102:
                return int64ArrayReader;
            case 4100:
                return floatArrayReader;
            case 4101:
                return doubleArrayReader;
            // 4160 (0x1040) and 4103 (0x1007) both yield DateTime lists; readValue decodes the
            // first as a file time and the second as a day count from a fixed base.
            case 4160:
            case 4103:
                return dateTimeArrayReader;
            case 4354:
                return binaryArrayReader;
            // The 8-bit (4126) and Unicode (4127) string lists share one reader, and readValue
            // picks the decoding from the low twelve bits, 30 or 31.
            case 4126:
            case 4127:
                return stringArrayReader;
            case 4168:
                return guidArrayReader;
            default:
                throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}),
                                                      EncodedStrings.decode(new byte[]{}));
        }
    }
}
