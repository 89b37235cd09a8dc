/*
 * Gives integer codes for the seven weekdays, None, and the grouped values Day, WeekDay and
 * WeekendDay. The static block registers a name for each code with the Enum base so that values
 * can be mapped to names.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class CalendarDay extends Enum {
    public final static int None = 0, Monday = 1, Tuesday = 2, Wednesday = 3, Thursday = 4, Friday = 5, Saturday = 6, Sunday = 7, Day = 8, WeekDay = 9, WeekendDay = 10;

    static {
        // Registers eleven constants, with values 0 to 10 matching the public fields in order.
        register(new SimpleEnum(CalendarDay.class, Integer.class) {
            {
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
            }
        });
    }

    /**
     * Private so that the class serves only as a holder of constants.
     */
    private CalendarDay() {
    }
}
