/*
 * Holds a name, a value and a raw type string. getTypeCode maps the raw type to a numeric type
 * code through its position in a fixed 16-entry table, after normalization.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;

class TypedPropertyInfo {
    private String name;
    private String value;
    private String rawType;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setRawType(String value) {
        rawType = value;
    }

    public final int getTypeCode() {
        // Several positions share a code, for example 0 to 2 all give 2. Any result outside 0 to
        // 15 falls to 30.
        switch (EMPTY_SPEC.indexOf(StringHelper.normalize(rawType))) {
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

    /**
     * The order of the entries decides which case each raw type hits, so reordering them changes
     * every returned code.
     */
    private static final StringSwitchMap EMPTY_SPEC = new StringSwitchMap(
        "", "", ByteStringDecoder.decode(new byte [] {})
        , ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {})
        , "", "", "", ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {})
        , ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {})
        , ByteStringDecoder.decode(new byte [] {}));
}
