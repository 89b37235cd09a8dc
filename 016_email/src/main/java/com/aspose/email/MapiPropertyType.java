package com.aspose.email;

import com.aspose.email.ms.java.Enum;

/**
 * Property type constants associated with MAPI Property tags.
 */
public final class MapiPropertyType {
    /**
     * No property type specified.
     */
    public static final int None = 0;
    /**
     * Signed (2-byte) integer
     */
    public static final int PT_SHORT = 2;
    /**
     * Signed (4-byte) long (long)
     */
    public static final int PT_LONG = 3;
    /**
     * 32-bit error value
     */
    public static final int PT_ERROR = 10;
    /**
     * Short Boolean
     */
    public static final int PT_BOOLEAN = 11;
    /**
     * Embedded object in a property
     */
    public static final int PT_OBJECT = 13;
    /**
     * Signed (8-byte) quad word
     */
    public static final int PT_LONGLONG = 20;
    /**
     * Null terminated string of 8 bit characters (ANSI)
     */
    public static final int PT_STRING8 = 30;
    /**
     * Null terminated string of Unicode characters
     */
    public static final int PT_UNICODE = 31;
    /**
     * 64-bit time value (FILETIME structure)
     */
    public static final int PT_SYSTIME = 64;
    /**
     * OLE Class Identifier
     */
    public static final int PT_CLSID = 72;
    /**
     * Restriction structure
     */
    public static final int PT_SRESTRICTION = 253;
    /**
     * Rule action structure
     */
    public static final int PT_ACTIONS = 254;
    /**
     * Binary data
     */
    public static final int PT_BINARY = 258;
    /**
     * A property type is Multi-Valued if set
     */
    public static final int PT_MV_xxx = 4096;
    /**
     * Null terminated array of strings in Windows codepage encoding
     */
    public static final int PT_MV_STRING8 = 4126;
    /**
     * Null terminated array of strings in Unicode
     */
    public static final int PT_MV_UNICODE = 4127;
    /**
     * Multi-valued Binary
     */
    public static final int PT_MV_BINARY = 4354;
    /**
     * Double-precision floating point value
     */
    public static final int PT_DOUBLE = 5;

    static {
        // The registered names and values must equal the constants above, or name and value
        // lookups will disagree with the fields.
        Enum.register(new Enum.SimpleEnum(MapiPropertyType.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("PT_SHORT", 2L);
                addConstant("PT_LONG", 3L);
                addConstant("PT_ERROR", 10L);
                addConstant("PT_BOOLEAN", 11L);
                addConstant("PT_OBJECT", 13L);
                addConstant("PT_LONGLONG", 20L);
                // PT_STRING8 and PT_UNICODE are the two types that MapiPropertyContainer swaps in
                // the low 16 bits of a tag when one string form is missing.
                addConstant("PT_STRING8", 30L);
                addConstant("PT_UNICODE", 31L);
                addConstant("PT_SYSTIME", 64L);
                addConstant("PT_CLSID", 72L);
                addConstant("PT_SRESTRICTION", 253L);
                addConstant("PT_ACTIONS", 254L);
                addConstant("PT_BINARY", 258L);
                // This is a flag bit that is OR'd onto a base type to make its multi-valued form,
                // e.g. 4096|30 = 4126, 4096|31 = 4127, 4096|258 = 4354.
                addConstant("PT_MV_xxx", 4096L);
                addConstant("PT_MV_STRING8", 4126L);
                addConstant("PT_MV_UNICODE", 4127L);
                addConstant("PT_MV_BINARY", 4354L);
                addConstant("PT_DOUBLE", 5L);
            }
        });
    }

    /**
     * Constants holder only; it is never instantiated.
     */
    private MapiPropertyType() {
    }
}
