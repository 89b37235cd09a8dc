/*
 * Maps a property type code to a reader object shared by all callers. Single-valued fixed-size
 * codes go to one scalar reader, and strings, Unicode strings, GUIDs and binary data each get
 * their own reader. Multi-valued codes, each a base code plus 4096, go to StreamedPropertyReader
 * instances; string and binary lists go to readers that read one stream per value. Any other code
 * throws.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory {
    private static final PropertyReader scalarReader = new ScalarPropertyReader();
    private static final PropertyReader binaryValueReader = new BinaryValueReader();
    private static final PropertyReader binaryStreamReader = new BinaryStreamReader();
    private static final PropertyReader stringReader = new StringPropertyReader();
    private static final PropertyReader unicodeStringReader = new UnicodePropertyReader();
    /**
     * These six fields hold separate instances of one class, so each code they cover is read the
     * same way.
     */
    private static final PropertyReader namedIdReader = new StreamedPropertyReader();
    private static final PropertyReader namedNameReader = new StreamedPropertyReader();
    private static final PropertyReader streamIdReader = new StreamedPropertyReader();
    private static final PropertyReader mappedIdReader = new StreamedPropertyReader();
    private static final PropertyReader pairReader = new StreamedPropertyReader();
    private static final PropertyReader flagReader = new StreamedPropertyReader();
    private static final PropertyReader bytesListReader;
    private static final PropertyReader stringListReader;
    private static final PropertyReader timeReader = new StreamedPropertyReader();

    /**
     * Example: 4099 (0x1003) returns namedNameReader, and 4354 (0x1102) returns bytesListReader.
     */
    public static PropertyReader getReader(int type) {
        switch(type) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                return scalarReader;
            case 30:
                return stringReader;
            case 31:
                return unicodeStringReader;
            case 72:
                return binaryValueReader;
            case 258:
                return binaryStreamReader;
            case 4098:
                return namedIdReader;
            case 4099:
                return namedNameReader;
            case 4100:
                return mappedIdReader;
            case 4101:
                return pairReader;
            case 4102:
            case 4116:
                return streamIdReader;
            case 4103:
            case 4160:
                return flagReader;
            case 4126:
            case 4127:
                return stringListReader;
            case 4168:
                return timeReader;
            case 4354:
                return bytesListReader;
            // Unknown codes throw instead of returning null.
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }
    }

    static {
        bytesListReader = new BytesListReader();
        stringListReader = new StringListReader();
    }
}
