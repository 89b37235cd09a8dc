package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumerates the available values for {@link CalendarDay}.
 **/
public final class CalendarDay extends Enum
{
    /**
     * Indicates no options for month day.
     */
    public static final int None = 0;
    /**
     * Indicates Monday for the month.
     */
    public static final int Monday = 1;
    /**
     * Indicates Tuesday for the month.
     */
    public static final int Tuesday = 2;
    /**
     * Indicates Wednesday for the month.
     */
    public static final int Wednesday = 3;
    /**
     * Indicates Thursday for the month.
     */
    public static final int Thursday = 4;

    /**
     * Indicates Friday for the month.
     */
    public static final int Friday = 5;

    /**
     * Indicates Saturday for the month.
     */
    public static final int Saturday = 6;

    /**
     * Indicates Sunday for the month.
     */
    public static final int Sunday = 7;

    /**
     * Indicates the Day time unit. It means the All day of the month.
     */
    public static final int Day = 8;

    /**
     * Indicates the WeekDay time unit. It means monday, tuesday, wednesday, thursday, friday.
     */
    public static final int WeekDay = 9;

    /**
     * Indicates the WeekendDay time unit. It means sunday, saturday
     */
    public static final int WeekendDay = 10;

    private CalendarDay() {
    }

    static
    {
        register(new SimpleEnum(CalendarDay.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), Monday);
                addConstant(StringDecoder.decode(new byte[]{}), Tuesday);
                addConstant(StringDecoder.decode(new byte[]{}), Wednesday);
                addConstant(StringDecoder.decode(new byte[]{}), Thursday);
                addConstant(StringDecoder.decode(new byte[]{}), Friday);
                addConstant(StringDecoder.decode(new byte[]{}), Saturday);
                addConstant(StringDecoder.decode(new byte[]{}), Sunday);
                addConstant(StringDecoder.decode(new byte[]{}), Day);
                addConstant(StringDecoder.decode(new byte[]{}), WeekDay);
                addConstant(StringDecoder.decode(new byte[]{}), WeekendDay);
            }
        });
    }
}
