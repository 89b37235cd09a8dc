/*
 * Maps a MAPI property type code to one of seven shared reader instances. Every call returns the
 * same static object for a given group of codes, so readers are shared by all callers. Any code
 * not listed throws IllegalArgumentException.
 */
package com.aspose.email;

final class PropertyReaderRegistry
{
    /**
     * These readers are created once at class load and reused for every lookup.
     */
    private static PropertyReaderBase integerReader = new TypedPropertyReader();
    private static PropertyReaderBase guidReader = new GuidPropertyReader();
    private static PropertyReaderBase booleanReader = new BinaryPropertyReader();
    private static PropertyReaderBase stringReader = new MessageProperyReader();
    private static PropertyReaderBase unicodeStringReader = new UnicodeStringPropertyReader();
    private static PropertyReaderBase multiValueReader = new MultiValuePropertyReader2();
    private static PropertyReaderBase multiStringReader = new MultiValuePropertyReader();


    public static PropertyReaderBase getReader(MapiType propertyTag)
    {
        switch (propertyTag.getValue())
        {
            case 0x2:
            case 0x3:
            case 0x4:
            case 0x5:
            case 0x6:
            case 0x7:
            case 0xa:
            case 0xb:
            case 0xd:
            case 0x14:
            // Single fixed-size value types, from 0x2 through 0x40, all go through integerReader.
            case 0x0040:
                return integerReader;
            case 0x001e:
                return stringReader;
            case 0x001f:
                return unicodeStringReader;
            case 0x0048:
                return guidReader;
            case 0x0102:
                // The 0x0102 code returns the instance held in booleanReader.
                return booleanReader;
            // Each multi-value code here is a scalar code above with 0x1000 added, for example
            // 0x1003 = 0x3 | 0x1000.
            case 0x1002:
            case 0x1003:
            case 0x1004:
            case 0x1005:
            case 0x1006:
            case 0x1007:
            case 0x1014:
            case 0x1040:
            case 0x1048:
                return multiValueReader;
            // The multi-value forms of the 0x1e, 0x1f and 0x102 codes go to the separate
            // multiStringReader.
            case 0x101e:
            case 0x101f:
            case 0x1102:
                return multiStringReader;
            // Codes outside these lists, such as 0x1 or 0x1001, end up here.
            default:
                throw new com.aspose.ms.System.IllegalArgumentException(
                        "Given mapi property type can't be read.\r\nParameter name: propertyType");
        }
    }
}
