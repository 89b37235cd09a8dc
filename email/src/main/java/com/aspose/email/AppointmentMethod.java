/*
 * Represents a calendar method content line whose value should be one of the eight names in
 * methodNames, with eight shared constants. setValue normalizes a non-empty value and rejects any
 * name not in the list; null or empty values are stored as given. fromId maps numeric ids 1 to 8
 * onto the constants and 0 onto null. toCode maps a value back to a numeric code by its position
 * in methodNames. That position order differs from fromId's order, so toCode permutes: index 0
 * gives 4 and index 4 gives 1.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

/**
 * Method of calendar object.
 */
class AppointmentMethod extends ContentLine {
    /**
     * Every constructor passes this as the first argument to ContentLine.
     */
    static final String defaultKind = StringDecoder.decode(new byte[]{});
    /**
     * The constants are built through the one-argument constructor, which stores the value
     * directly and skips setValue's check.
     */
    public static final AppointmentMethod INVITE = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod ACCEPT = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod DECLINE = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod TENTATIVE = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod CANCEL = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod UPDATE = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod REPLY = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    public static final AppointmentMethod FORWARD = new AppointmentMethod(StringDecoder.decode(new byte[]{}));

    private String value;

    // accepted method values, looked up by index
    private static final StringSwitchMap methodNames = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Leaves value null, which toCode reports as 0.
     */
    public AppointmentMethod() {
        super(defaultKind);
    }

    public AppointmentMethod(String methodValue) {
        super(defaultKind);
        this.value = methodValue;
    }

    /**
     * Also stores the value unchecked; position goes to ContentLine.
     */
    public AppointmentMethod(HeaderCollection2 position, String methodValue) {
        super(defaultKind, position);
        this.value = methodValue;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    @Override
    protected void setValue(String value) {
        // Null or empty skips validation and is stored. Any other value is normalized first, so
        // any lookup index outside 0 to 7 throws before the field changes.
        if (!StringUtil.isNullOrEmpty(value)) {
            switch (methodNames.indexOf(StringUtil.normalize(value))) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    break;
                }
                default: {
                    throw new AsposeException(StringUtil.format("Unexpected value is discovered: {0}", new Object[]{value}));
                }
            }
        }

        this.value = value;
    }

    /**
     * Id 0 means no method and gives null. Negative ids or ids above 8 throw, with a message
     * naming the AppointmentMethodType entry for the id.
     */
    static AppointmentMethod fromId(int methodId) {
        switch (methodId) {
            case 0: {
                return null;
            }
            case 1: {
                return INVITE;
            }
            case 2: {
                return ACCEPT;
            }
            case 3: {
                return DECLINE;
            }
            case 4: {
                return TENTATIVE;
            }
            case 5: {
                return CANCEL;
            }
            case 6: {
                return UPDATE;
            }
            case 7: {
                return REPLY;
            }
            case 8: {
                return FORWARD;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException(StringUtil.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(AppointmentMethodType.class, methodId)}));
            }
        }
    }

    /**
     * A null method or a null or empty value gives 0. Otherwise the normalized value's index in
     * methodNames selects the code; for example, index 2 returns 7, and a name not in the list
     * throws.
     */
    public static int toCode(AppointmentMethod methodCode) {
        if (methodCode == null || StringUtil.isNullOrEmpty(methodCode.getValue())) {
            return 0;
        }

        switch (methodNames.indexOf(StringUtil.normalize(methodCode.getValue()))) {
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
                throw new AsposeArgumentOutOfRangeException(StringUtil.format("Unexpected value is discovered: {0}", new Object[]{methodCode}));
            }
        }
    }
}
