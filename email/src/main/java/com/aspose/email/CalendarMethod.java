/*
 * Holds the value of a calendar METHOD property and offers shared instances for the eight allowed
 * methods. setValue accepts null, empty, or a listed name in any case by upper-casing it before
 * the lookup, and stores the value as given: "reply" is found as "REPLY" and kept as "reply",
 * while "FOO" throws. The constructors set the value without that check.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringIndexMap;

class CalendarMethod extends CalendarProperty {
    public static final CalendarMethod PUBLISH = new CalendarMethod("PUBLISH");
    public static final CalendarMethod REQUEST = new CalendarMethod("REQUEST");
    public static final CalendarMethod REPLY = new CalendarMethod("REPLY");
    public static final CalendarMethod ADD = new CalendarMethod("ADD");
    public static final CalendarMethod CANCEL = new CalendarMethod("CANCEL");
    public static final CalendarMethod REFRESH = new CalendarMethod("REFRESH");
    public static final CalendarMethod COUNTER = new CalendarMethod("COUNTER");
    public static final CalendarMethod DECLINECOUNTER = new CalendarMethod("DECLINECOUNTER");

    private static final StringIndexMap methodNames =
            new StringIndexMap("ADD", "CANCEL", "COUNTER", "DECLINECOUNTER", "PUBLISH", "REFRESH", "REPLY",
                    "REQUEST");

    private String value;

    /**
     * Leaves value null until setValue is called.
     */
    public CalendarMethod() {
        super("METHOD");
    }

    public CalendarMethod(String methodValue) {
        super("METHOD");
        value = methodValue;
    }

    public CalendarMethod(AddressAttributes attributes, String methodValue) {
        super("METHOD", attributes);
        value = methodValue;
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        boolean found = StringArrayUtil.isNullOrEmpty(value)
                || methodNames.indexOf(StringArrayUtil.toUpperInvariant(value)) >= 0;
        if (!found) {
            throw new com.aspose.email.system.exceptions.Exception(
                    StringArrayUtil.format("Unexpected value is discovered: {0}", new Object[]{value}));
        }
        this.value = value;
    }
}
