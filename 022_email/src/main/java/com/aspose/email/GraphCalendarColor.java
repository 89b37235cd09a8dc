/*
 * Defines the calendar color categories as int constants: nine light colors numbered 0 to 8, then
 * MaxColor at 9 and Auto at -1. A static initializer registers every constant with the Enum
 * registry when the class loads, so each value maps to a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies on color category.
 */
public final class GraphCalendarColor extends Enum {
    private GraphCalendarColor() {
    }

    public final static int LightBlue = 0;

    public final static int LightGreen = 1;

    public final static int LightOrange = 2;

    public final static int LightGray = 3;

    public final static int LightYellow = 4;

    public final static int LightTeal = 5;

    public final static int LightPink = 6;

    public final static int LightBrown = 7;

    public final static int LightRed = 8;

    /**
     * MaxColor equals the count of light colors, since LightRed is 8, so the values 0 through
     * MaxColor - 1 span exactly the nine colors. It is still registered as a constant of its own.
     */
    public final static int MaxColor = 9;

    /**
     * Auto is negative and lies outside the 0 to 9 run, yet it is registered alongside the others.
     */
    public final static int Auto = -1;

    static {
        Enum.register(new SimpleEnum(GraphCalendarColor.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightBlue);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightGreen);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightOrange);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightGray);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightYellow);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightTeal);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightPink);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightBrown);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.LightRed);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.MaxColor);
                addConstant(StringDecoder.decode(new byte[]{}), GraphCalendarColor.Auto);
            }
        });
    }
}
