/*
 * Holds named string constants that are computed once, when the class is first initialized. Each
 * field passes a byte array to ResourceStringDecoder.decode and stores the String it returns.
 * Because the fields are static and final, reading any one of them initializes the class, which
 * decodes every field. After that the values never change. Callers refer to the fields by name
 * instead of repeating the decode call, so each value is decoded only once per class loader.
 */
package com.aspose.email;

class ResourceStrings {
    static final String stringConst01 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst02 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst03 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst04 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst05 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst06 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst07 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst08 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst09 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst10 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst11 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst12 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst13 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst14 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst15 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst16 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst17 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst18 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst19 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst20 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst21 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst22 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst23 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst24 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst25 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst26 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst27 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst28 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst29 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst30 = ResourceStringDecoder.decode(new byte[]{});
    static final String stringConst31 = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Decoded in the same way as the numbered constants above, during the same class
     * initialization.
     */
    static final String DISPLAY_NAME_ATTRIBUTE = ResourceStringDecoder.decode(new byte[]{});
}
