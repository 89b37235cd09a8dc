/*
 * Holds a string-valued header with eight predefined instances built from resource strings,
 * checked against a table of eight accepted strings. setValue accepts null, empty, or any string
 * whose normalized form is in the table, and throws otherwise. The constructors assign the field
 * directly and skip that check. fromInt turns codes 1 to 8 into Type1 to Type8. toInt turns an
 * instance back into a code through the table index, in a different order, and gives 0 for
 * anything unrecognized.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.ms.System.StringHelper;

class ProtocolType extends NamedHeader   {
    public static final ProtocolType Type1 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type2 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type3 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type4 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type5 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type6 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type7 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));
    public static final ProtocolType Type8 = new ProtocolType(ResourceStringDecoder.decode(new byte[]{}));

    /**
     * Default constructor.
     */
    public ProtocolType() {
        // The value stays null, so toInt gives 0 for this instance.
        super(NamedHeader.valueKind);
    }

    public ProtocolType(String value) {
        super(NamedHeader.valueKind);
        // The value is assigned without the table check that setValue applies.
        this.value = value;
    }

    public ProtocolType(VPropertyList items, String value) {
        super(NamedHeader.valueKind, items);
        this.value = value;
    }

    /**
     * Gets the value.
     */
    @Override
    protected String getValue() {
        return this.value;
    }

    /**
     * Sets the value after checking it against the known values.
     */
    @Override
    protected void setValue(String value) {
        // Null or empty values skip the table lookup and are stored as they are.
        if (!StringHelper.isNullOrEmpty(value)) {
            // The lookup uses the normalized form. Any index outside 0 to 7 means the string is
            // not accepted.
            switch(valueTable.indexOf(StringHelper.normalize(value))) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default:
                    // The message carries the value as it was given, not its normalized form.
                    throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
            }
        }
        // The value is stored as given, not normalized.
        this.value = value;
    }

    /**
     * Returns the constant for the given numeric code.
     */
    static ProtocolType fromInt(int value) {
        // Codes outside 1 to 8, including 0, return null.
        switch (value) {
            case 1: {
                return Type1;
            }
            case 2: {
                return Type2;
            }
            case 3: {
                return Type3;
            }
            case 4: {
                return Type4;
            }
            case 5: {
                return Type5;
            }
            case 6: {
                return Type6;
            }
            case 7: {
                return Type7;
            }
            case 8: {
                return Type8;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Returns the numeric code of the given value.
     */
    public static int toInt(ProtocolType value) {
        // A null instance or an empty value gives code 0.
        if (value == null || StringHelper.isNullOrEmpty(value.getValue())) {
            return 0;
        }
        String _str = (value.getValue() == null) ? "" : value.getValue();
        // The table index is translated to a code in its own order: index 0 gives 4, 1 gives 5, 2
        // gives 7, 3 gives 8, 4 gives 1, 5 gives 6, 6 gives 3, and 7 gives 2.
        switch (valueTable.indexOf(StringHelper.normalize(_str))) {
            case 0: {
                return 4;
            }
            case 1: {
                return 5;
            }
            case 2: {
                return 7;
            }
            case 3: {
                return 8;
            }
            case 4: {
                return 1;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 3;
            }
            case 7: {
                return 2;
            }
            default: {
                // This is reached only by a value that the constructors stored without the table
                // check.
                return 0;
            }
        }
    }
    private String value;
    /**
     * The position of each string in this table is the index that setValue and toInt switch on.
     */
    private static final StringSwitchMap valueTable = new StringSwitchMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
