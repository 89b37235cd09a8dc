/*
 * Holds a key, a value and a type name, and maps the type name to an integer type code through a
 * fixed list of sixteen names.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.util.lang.NameList;
import com.belvovio.parser.internal.conversion.InternalStrings;

/**
 * Property type descriptor for type code lookup.
 */
class DataTypeResolver {
    private String key;
    private String value;
    private String typeName;

    /**
     * Position in this list selects the code in getTypeCode, so entries must keep their order;
     * several positions share one code.
     */
    private static final NameList codeLookup = new NameList(
        "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "", "",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));

    /**
     * The property key name.
     */
    public final String getKey() {
        return key;
    }

    public final void setKey(String value) {
        key = value;
    }

    /**
     * The property value string.
     */
    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setTypeName(String value) {
        typeName = value;
    }

    /**
     * The MAPI integer type code.
     */
    public final int getTypeCode() {
        // The type name is lowered invariantly and its position picks the code. For example,
        // position 3 or 4 gives 3, positions 10 to 13 give 64, and any position outside 0 to 15
        // falls to the default 30.
        switch (codeLookup.indexOf(InternalStrings.toLowerInvariant(typeName))) {
        case 0:
        case 1:
        case 2:
            return 2;
        case 3:
        case 4:
            return 3;
        case 5:
        case 6:
            return 20;
        case 7:
            return 4;
        case 8:
        case 9:
            return 5;
        case 10:
        case 11:
        case 12:
        case 13:
            return 64;
        case 14:
            return 6;
        case 15:
            return 11;
        default:
            return 30;
        }
    }
}
