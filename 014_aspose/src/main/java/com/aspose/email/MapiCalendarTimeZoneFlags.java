package com.aspose.email;

/**
 * <p>Defines the flag values in the MapiCalendarTimeZoneInfo object.</p>
 * <p>The flags can be combined bitwise.</p>
 */
public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum {
    private MapiCalendarTimeZoneFlags() {
    }

    public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x0001;
    public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x0002;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarTimeZoneFlags.class,
                Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 1L);
                addConstant(zbpi.a(new byte[]{}), 2L);
            }
        });
    }
}
