/*
 * Models a protocol type as a header field whose value is one of eight fixed names. Eight shared
 * constants carry those names. fromCode maps integer codes 1 to 8 onto the constants, and toCode
 * maps a field back to a code through its value's position in a shared name schema. setValue
 * accepts a null or empty value or any name the schema finds, and throws for anything else.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

class ProtocolType extends HeaderField {
    private static final String fieldKind = XorStringDecoder.decode(new byte[]{});

    public static final ProtocolType none = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType basic = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType digest = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType ntlm = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType oauth = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType anonymous = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType external = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public static final ProtocolType unknown = new ProtocolType(XorStringDecoder.decode(new byte[]{}));

    public ProtocolType() {
        super(fieldKind);
    }

    public ProtocolType(String value) {
        super(fieldKind);
        this.value = value;
    }

    public ProtocolType(NamedValueList items, String value) {
        super(fieldKind, items);
        this.value = value;
    }

    private String value;

    @Override
    protected String getValue() {
        return this.value;
    }

    @Override
    protected void setValue(String value) {
        // Null and empty values skip validation and are stored as given.
        if (!StringHelper.isNullOrEmpty(value)) {
            // The normalised value is looked up by position in the schema: positions 0 to 7 are
            // accepted, and any other index throws.
            switch (schema.indexOf(StringHelper.normalize(value))) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 0:
                    break;
                default: {
                    throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
                }
            }
        }
        this.value = value;
    }

    /**
     * Codes follow the order in which the constants are declared, starting at 1, so fromCode(5)
     * returns oauth; 0 or any code above 8 gives null.
     */
    static ProtocolType fromCode(int code) {
        switch (code) {
            case 1:
                return none;
            case 2:
                return basic;
            case 3:
                return digest;
            case 4:
                return ntlm;
            case 5:
                return oauth;
            case 6:
                return anonymous;
            case 7:
                return external;
            case 8:
                return unknown;
            default:
                return null;
        }
    }

    /**
     * Schema position and code differ: position 0 gives code 4 and position 4 gives code 1, which
     * fromCode turns into ntlm and none. A null field, an empty value or a name the schema does
     * not find gives 0.
     */
    public static int toCode(ProtocolType protocolType) {
        if (protocolType == null || StringHelper.isNullOrEmpty(protocolType.getValue())) {
            return 0;
        }

        String value = protocolType.getValue();
        if (value == null)
            value = "";

        switch (schema.indexOf(StringHelper.normalize(value))) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 1;
            case 5:
                return 6;
            case 6:
                return 3;
            case 7:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Both setValue and toCode depend on the positions in this list, so reordering it changes
     * which code each value maps to.
     */
    private static final ContactSchema schema = new ContactSchema(
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
