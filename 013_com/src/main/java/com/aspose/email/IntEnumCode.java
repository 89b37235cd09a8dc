/*
 * Defines a NamedPropertyBase subtype whose constructors all pass KIND_INT_ENUM_CODE, plus five
 * shared instances and a lookup that turns the stored value into a small integer code through a
 * four-entry CODE_MAP.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;

class IntEnumCode extends NamedPropertyBase {

    public static final IntEnumCode TYPE_FIRST = new IntEnumCode(StringDecoder.decode(new byte[]{}));
    public static final IntEnumCode TYPE_SECOND = new IntEnumCode(StringDecoder.decode(new byte[]{}));
    public static final IntEnumCode TYPE_THIRD = new IntEnumCode(StringDecoder.decode(new byte[]{}));
    public static final IntEnumCode TYPE_FOURTH = new IntEnumCode(StringDecoder.decode(new byte[]{}));
    public static final IntEnumCode TYPE_FIFTH = new IntEnumCode(StringDecoder.decode(new byte[]{}));

    /**
     * Default constructor.
     */
    public IntEnumCode() {

        super(KIND_INT_ENUM_CODE);
    }


    /**
     * Needs type value.
     */
    public IntEnumCode(String type) {

        super(KIND_INT_ENUM_CODE, type);
    }


    /**
     * Constructor overloading with name value.
     */
    public IntEnumCode(PropertyName name, String type) {

        super(KIND_INT_ENUM_CODE, name, type);
    }


    /**
     * Returns code based on the value, or -1 if the value is empty or unknown.
     */
    public final int getCode() {
        // Null or empty values skip the map and return -1.
        if (!StringHelper.isNullOrEmpty(this.value)) {
            // The code is the value's position in CODE_MAP; for example a value equal to the map's
            // third entry gives index 2 and returns 2.
            switch (CODE_MAP.indexOf(this.value)) {
                case 0: {
                    return 0;
                }

                case 1: {
                    return 1;
                }

                case 2: {
                    return 2;
                }

                case 3: {
                    return 3;
                }
            }
        }

        // Any index outside 0 to 3 falls through to here.
        return -1;
    }


    /**
     * Its four decoded entries line up with the four switch cases in getCode.
     */
    private static final CodeMap CODE_MAP = new CodeMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
