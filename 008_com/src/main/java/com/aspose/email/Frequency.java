package com.aspose.email;

/// <summary>
///     Defines the frequency of the <c>RRULE</c>.
/// </summary>
public final class Frequency extends com.aspose.email.system.Enum {
    /// <summary>
    ///     Indicates the <c>RRULE</c> is not specified.
    /// </summary>
    public static final int None = 0;
    /// <summary>
    ///     Indicates the <c>FREQ=SECONDLY</c> frequency type.
    /// </summary>
    public static final int Secondly = 1;
    /// <summary>
    ///     Indicates the <c>FREQ=MINUTELY</c> frequency type.
    /// </summary>
    public static final int Minutely = 2;
    /// <summary>
    ///     Indicates the <c>FREQ=HOURLY</c> frequency type.
    /// </summary>
    public static final int Hourly = 3;
    /// <summary>
    ///     Indicates the <c>FREQ=DAILY</c> frequency type.
    /// </summary>
    public static final int Daily = 4;
    /// <summary>
    ///     Indicates the <c>FREQ=WEEKLY</c> frequency type.
    /// </summary>
    public static final int Weekly = 5;
    /// <summary>
    ///     Indicates the <c>FREQ=MONTHLY</c> frequency type.
    /// </summary>
    public static final int Monthly = 6;
    /// <summary>
    ///     Indicates the <c>FREQ=YEARLY</c> frequency type.
    /// </summary>
    public static final int Yearly = 7;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Frequency.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }
}
