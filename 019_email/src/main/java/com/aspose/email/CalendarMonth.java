/*
 * Gives integer codes for months, with None as 0 and January through December as 1 to 12, matching
 * calendar month numbers. The static block registers a name for each of the thirteen codes with
 * the Enum base.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class CalendarMonth extends Enum {
    public final static int None = 0, January = 1, February = 2, March = 3, April = 4, May = 5, June = 6, July = 7, August = 8, September = 9, October = 10, Novemeber = 11, December = 12;

    static {
        register(new SimpleEnum(CalendarMonth.class, Integer.class) {
            {
                // The value order matches the public fields, so registered value n corresponds to
                // the field whose value is n.
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
            }
        });
    }

    /**
     * Private so that the class serves only as a holder of constants.
     */
    private CalendarMonth() {
    }
}
