/*
 * Maps a property type code to the reader that decodes it, handing out shared instances created
 * once when the class loads. Fixed-size scalar types share one inline reader, and string and
 * binary types get stream-based readers. Multi-valued types go to list readers, most of them
 * separate MultiValueReader objects. Any other type code throws ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaders {
    /**
     * Returns the same instance for a type on every call, so one reader serves all callers and
     * must hold no per-read state; the readers shown keep none.
     */
    public static PropertyReader forType(int propertyType) {
        switch (propertyType) {
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
            case MapiType.PT_CURRENCY:
            case MapiType.PT_APPTIME:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN:
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
                // These scalar types are decoded in place from the entry by FixedValueReader.
                return plainReader;
            case MapiPropertyType.PT_STRING8:
                return ansiStringReader;
            case MapiPropertyType.PT_UNICODE:
                return unicodeStringReader;
            case MapiPropertyType.PT_CLSID:
                // PT_CLSID goes to GuidValueReader, which reports type 0x0048 whatever the tag
                // says.
                return binaryReader;
            case MapiPropertyType.PT_BINARY:
                return streamReader;
            case MapiPropertyType.PT_MV_SHORT:
                // Each multi-valued case below returns a MultiValueReader, with three exceptions:
                // 8-bit and Unicode string lists share StringArrayReader, and binary lists use
                // BytesArrayReader.
                return multiValueReader;
            case MapiPropertyType.PT_MV_LONG:
                return multiValueBytesReader;
            case MapiPropertyType.PT_MV_FLOAT:
                return multiValueIntReader;
            case MapiPropertyType.PT_MV_DOUBLE:
                return multiValueLongReader;
            case MapiPropertyType.PT_MV_CURRENCY:
                return multiValueStringReader;
            case MapiPropertyType.PT_MV_APPTIME:
                return multiValueGuidReader;
            case MapiPropertyType.PT_MV_LONGLONG:
                return multiValueStringReader;
            case MapiPropertyType.PT_MV_STRING8:
                return stringArrayReader;
            case MapiPropertyType.PT_MV_UNICODE:
                return stringArrayReader;
            case MapiPropertyType.PT_MV_SYSTIME:
                return multiValueGuidReader;
            case MapiPropertyType.PT_MV_CLSID:
                return multiValueExtraReader;
            case MapiPropertyType.PT_MV_BINARY:
                return bytesArrayReader;
            default:
                // Any type code not listed above ends here.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));

        }
    }

    /**
     * The field names do not limit which type codes use each reader; forType alone decides that.
     */
    private static final PropertyReader plainReader = new FixedValueReader();
    private static final PropertyReader binaryReader = new GuidValueReader();
    private static final PropertyReader streamReader = new StreamValueReader();
    private static final PropertyReader ansiStringReader = new AnsiStringReader();
    private static final PropertyReader unicodeStringReader = new UnicodeStringReader();
    private static final PropertyReader multiValueReader = new MultiValueReader<>();
    private static final PropertyReader multiValueBytesReader = new MultiValueReader<>();
    private static final PropertyReader multiValueStringReader = new MultiValueReader<>();
    private static final PropertyReader multiValueIntReader = new MultiValueReader<>();
    private static final PropertyReader multiValueLongReader = new MultiValueReader<>();
    private static final PropertyReader multiValueGuidReader = new MultiValueReader<>();
    private static final PropertyReader bytesArrayReader = new BytesArrayReader();
    private static final PropertyReader multiValueExtraReader = new MultiValueReader<>();
    private static final PropertyReader stringArrayReader = new StringArrayReader();
}
