package com.aspose.email;

/// <summary>
/// Specifies the frequency to apply to an iCalendar recurrence pattern.
/// </summary>
public final class Frequency
{
    /// <summary>
    /// The recurrence pattern has no interval.
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Specifies a pattern that repeats per second.
    /// </summary>
    public static final int Secondly = 1;
    /// <summary>
    /// Specifies a pattern that repeats per minute.
    /// </summary>
    public static final int Minutely = 2;
    /// <summary>
    /// Specifies a pattern that repeats per hour.
    /// </summary>
    public static final int Hourly = 3;
    /// <summary>
    /// Specifies a pattern that repeats per day.
    /// </summary>
    public static final int Daily = 4;
    /// <summary>
    /// Specifies a pattern that repeats per week.
    /// </summary>
    public static final int Weekly = 5;
    /// <summary>
    /// Specifies a pattern that repeats per month.
    /// </summary>
    public static final int Monthly = 6;
    /// <summary>
    /// Specifies a pattern that repeats per year.
    /// </summary>
    public static final int Yearly = 7;

    static
    {
        // Each constant is registered by name with the same value it holds above. Adding or
        // renumbering a constant needs both places changed, or name lookup and the field value
        // will disagree.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(Frequency.class, Integer.class)
        {
            {
                addConstant("None", 0L);
                addConstant("Secondly", 1L);
                addConstant("Minutely", 2L);
                addConstant("Hourly", 3L);
                addConstant("Daily", 4L);
                addConstant("Weekly", 5L);
                addConstant("Monthly", 6L);
                addConstant("Yearly", 7L);
            }
        });
    }
}
