/*
 * Maps a property type code to one of a fixed set of reader instances, created once in static
 * fields and shared across calls; none of the reader classes declares fields. Scalar fixed-size
 * codes go to the inline reader, and GUID, string and binary codes go to their stream readers.
 * Codes with the 0x1000 multi-value bit go to list readers, and any other code throws
 * ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory
{
    public static PropertyReader getReader(int propertyType)
    {
        switch (propertyType) {
            case 0x0002:
            case 0x0003:
            case 0x0004:
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x000A:
            case 0x000B:
            case 0x000D:
            case 0x0014:
            case 0x0040:
                // These types fit in the header's last 8 bytes, so one reader decodes them all by
                // the tag's type.
                return inlineReader;

            case 0x0048:
                return blobReader;

            case 0x001E:
                return stringReader;

            case 0x001F:
                return unicodeReader;

            case 0x0102:
                return binaryReader;

            case 0x1002:
                return multiShortReader;

            case 0x1003:
                return multiIntReader;

            case 0x1004:
                return multiFloatReader;

            case 0x1005:
                return multiDoubleReader;

            // 0x1006 and 0x1014 share a reader, as do 0x1007 and 0x1040, because readMultiValue
            // takes the element type from the tag rather than from the instance.
            case 0x1006:
            case 0x1014:
                return multiLongReader;

            case 0x1007:
            case 0x1040:
                return multiTimeReader;

            // Both string list codes share one reader, which takes the element type from the tag.
            case 0x101E:
            case 0x101F:
                return multiStringReader;

            case 0x1048:
                return multiGuidReader;

            case 0x1102:
                return multiBinaryReader;

            default:
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private final static PropertyReader inlineReader = new InlinePropertyReader();
    private final static PropertyReader blobReader = new BlobPropertyReader();
    private final static PropertyReader binaryReader = new BinaryPropertyReader();
    private final static PropertyReader stringReader = new StringPropertyReader();
    private final static PropertyReader unicodeReader = new UnicodeStringPropertyReader();

    /**
     * These are separate but identical MultiValuePropertyReader instances; which one serves a code
     * changes nothing about decoding.
     */
    private final static PropertyReader multiShortReader = new MultiValuePropertyReader<>();
    private final static PropertyReader multiIntReader = new MultiValuePropertyReader<>();
    private final static PropertyReader multiLongReader = new MultiValuePropertyReader<>();
    private final static PropertyReader multiFloatReader = new MultiValuePropertyReader<>();
    private final static PropertyReader multiDoubleReader = new MultiValuePropertyReader<>();
    private final static PropertyReader multiTimeReader = new MultiValuePropertyReader<>();
    private final static PropertyReader multiBinaryReader = new MultiBinaryPropertyReader();
    private final static PropertyReader multiStringReader = new MultiStringPropertyReader();
    private final static PropertyReader multiGuidReader = new MultiValuePropertyReader<>();
}
