/*
 * Defines the recurrence frequencies as plain int constants, from None at 0 up to Yearly at 7,
 * each one step coarser than the one before. A static initializer registers them with the
 * library's Enum registry when the class is first loaded, so each value can be mapped to a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the frequency with which the event can occur.
 */
public final class Frequency extends Enum {
    /**
     * The constructor is private, so no instance of this class is ever created.
     */
    private Frequency() {
    }

    public final static int None = 0;

    public final static int Secondly = 1;

    public final static int Minutely = 2;

    public final static int Hourly = 3;

    public final static int Daily = 4;

    public final static int Weekly = 5;

    public final static int Monthly = 6;

    public final static int Yearly = 7;

    static {
        // The anonymous SimpleEnum's instance initializer adds each constant with an Integer value
        // type, so any constant added above also needs an addConstant line here to get a
        // registered name.
        Enum.register(new SimpleEnum(Frequency.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.None);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Secondly);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Minutely);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Hourly);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Daily);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Weekly);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Monthly);
                addConstant(StringDecoder.decode(new byte[]{}), Frequency.Yearly);
            }
        });
    }
}
