package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/**
 * Holds the appointment flags.
 */
@Flags
public final class AppointmentFlags {

    /// <summary>
    /// No flags are set.
    /// </summary>
    public static final int None = 0;

    /// <summary>
    /// The appointment is an all-day event.
    /// </summary>
    public static final int AllDayEvent = 1;

    static {
        // Registered as a flags enum, so values may be combined bitwise; 0 means no flag.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(AppointmentFlags.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("AllDayEvent", 1L);
            }
        });
    }

    /**
     * Holds only constants; no instances are created.
     */
    private AppointmentFlags() {
    }
}
