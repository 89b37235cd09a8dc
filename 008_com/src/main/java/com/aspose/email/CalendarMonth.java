package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumerates the available values for {@link CalendarMonth}.
 **/
public final class CalendarMonth extends Enum
{
    /**
     * Indicates no option for month.
     */
    public static final int None = 0;
    /**
     * Indicates January for the month.
     */
    public static final int January = 1;
    /**
     * Indicates February for the month.
     */
    public static final int February = 2;
    /**
     * Indicates March for the month.
     */
    public static final int March = 3;
    /**
     * Indicates April for the month.
     */
    public static final int April = 4;
    /**
     * Indicates May for the month.
     */
    public static final int May = 5;
    /**
     * Indicates June for the month.
     */
    public static final int June = 6;
    /**
     * Indicates July for the month.
     */
    public static final int July = 7;
    /**
     * Indicates August for the month.
     */
    public static final int August = 8;
    /**
     * Indicates September for the month.
     */
    public static final int September = 9;
    /**
     * Indicates October for the month.
     */
    public static final int October = 10;
    /**
     * Indicates Novemeber for the month.
     */
    public static final int Novemeber = 11;
    /**
     * Indicates December for the month.
     */
    public static final int December = 12;

    private CalendarMonth() {
    }

    static {
        register(new SimpleEnum(CalendarMonth.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), None);
            addConstant(StringDecoder.decode(new byte[]{}), January);
            addConstant(StringDecoder.decode(new byte[]{}), February);
            addConstant(StringDecoder.decode(new byte[]{}), March);
            addConstant(StringDecoder.decode(new byte[]{}), April);
            addConstant(StringDecoder.decode(new byte[]{}), May);
            addConstant(StringDecoder.decode(new byte[]{}), June);
            addConstant(StringDecoder.decode(new byte[]{}), July);
            addConstant(StringDecoder.decode(new byte[]{}), August);
            addConstant(StringDecoder.decode(new byte[]{}), September);
            addConstant(StringDecoder.decode(new byte[]{}), October);
            addConstant(StringDecoder.decode(new byte[]{}), Novemeber);
            addConstant(StringDecoder.decode(new byte[]{}), December);
        }});
    }
}
