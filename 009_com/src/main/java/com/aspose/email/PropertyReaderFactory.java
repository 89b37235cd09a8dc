/*
 * Maps a type code to one of a fixed set of reader instances. The instances are created once and
 * shared by every call, and the readers shown keep no fields. Inline scalar codes go to
 * FixedPropertyReader; 258, 30, 31 and 72 go to readers that load a whole named stream; codes of
 * 4096 plus a single-value code go to the multi-value readers.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.f;

class PropertyReaderFactory {
    private static final PropertyReader defaultReader = new FixedPropertyReader();
    private static final PropertyReader binaryReader = new BinaryPropertyReader();
    private static final PropertyReader streamReader = new StreamPropertyReader();
    private static final PropertyReader stringReader = new StringPropertyReader();
    private static final PropertyReader unicodeStringReader = new UnicodeStringPropertyReader();

    /**
     * These are separate instances, but each runs the same readMultiValue path; only the
     * multi-binary and multi-string codes use per-value streams.
     */
    private static final PropertyReader multiShortReader = new MultiValuePropertyReader<>();
    private static final PropertyReader multiLongReader = new MultiValuePropertyReader<>();
    private static final PropertyReader multiCurrencyReader = new MultiValuePropertyReader<>();
    private static final PropertyReader multiFloatReader = new MultiValuePropertyReader<>();
    private static final PropertyReader multiDoubleReader = new MultiValuePropertyReader<>();
    private static final PropertyReader multiTimeReader = new MultiValuePropertyReader<>();
    private static final PropertyReader multiBinaryReader = new MultiBinaryPropertyReader();
    private static final PropertyReader multiStringReader = new MultiStringPropertyReader();
    private static final PropertyReader multiGuidReader = new MultiValuePropertyReader<>();

    public static PropertyReader getReader(int propertyType) {
        switch (propertyType) {
            // simple types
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
                // readValue decodes every one of these codes from the entry's inline bytes.
                return defaultReader;
            // binary types
            case 258:
                return streamReader;

            case 30:
                return stringReader;

            case 31:
                return unicodeStringReader;

            case 72:
                return binaryReader;
            // Each multi code is 4096 plus its single-value code, for example 4354 = 4096 + 258.
            case 4354:
                return multiBinaryReader;
            case 4098:
                return multiShortReader;
            case 4099:
                return multiLongReader;
            case 4116:
                return multiCurrencyReader;
            case 4101:
                return multiDoubleReader;
            case 4102:
                return multiCurrencyReader;
            case 4100:
                return multiFloatReader;
            case 4103:
                return multiTimeReader;
            case 4160:
                return multiTimeReader;
            case 4127:
                return multiStringReader;
            case 4126:
                return multiStringReader;
            case 4168:
                return multiGuidReader;
            // Any other code throws rather than returning null.
            default:
                throw new f(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
