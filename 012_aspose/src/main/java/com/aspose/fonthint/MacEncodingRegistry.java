/*
 * Pairs each MacEncoding constant with a string by calling do__2 once per value, after passing the
 * enum class and the Integer raw type to cj. The strings do not always spell the constant name;
 * SHIFT_JIS, for example, pairs with "ShiftJIS".
 */
package com.aspose.fonthint;

final class MacEncodingRegistry extends com.aspose.slides.p6a2feef8.pbdb106a0.cj
{
    MacEncodingRegistry(Class enumType, Class rawType)
    {
        super(enumType, rawType);
                
        do__2("Symbol", MacEncoding.SYMBOL);
        do__2("Unicode_BMP_UCS2",MacEncoding.UNICODE_BMP_UCS2);
        do__2("ShiftJIS", MacEncoding.SHIFT_JIS);
        do__2("PRC", MacEncoding.PRC);
        do__2("Big5", MacEncoding.BIG5);
        do__2("Wansung", MacEncoding.WANSUNG);
        do__2("Johab", MacEncoding.JOHAB);
        do__2("Reserved1", MacEncoding.RESERVED1);
        do__2("Reserved2", MacEncoding.RESERVED2);
        do__2("Reserved3", MacEncoding.RESERVED3);
        do__2("Unicode_UCS4", MacEncoding.UNICODE_UCS4);        
    }
}
