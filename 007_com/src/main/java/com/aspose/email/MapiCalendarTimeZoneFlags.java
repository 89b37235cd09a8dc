package com.aspose.email;

/// <summary>
/// Flags of a time zone rule.
/// </summary>
public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum {
    /// <summary>
    /// Bit mask that represents a specific time zone.
    /// </summary>

    public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x0001;

    /// <summary>
    /// Bit mask that represents an effective time zone.
    /// </summary>

    public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x0002;

    static {
        com.aspose.email.system.Enum.register(new BinaryFlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class));
    }

    private MapiCalendarTimeZoneFlags() {
        super();
    }
}
