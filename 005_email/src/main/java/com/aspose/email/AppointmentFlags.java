package com.aspose.email;

// <summary>
// Represents the properties of an appointment.
// </summary>
public final class AppointmentFlags extends com.aspose.email.system.Enum {
    // <summary>
    // No appointment property.
    // </summary>
    public final static int None = 0;
    // <summary>
    // Indicates that the appointment is an all-day event.
    // </summary>
    public final static int AllDayEvent = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
            }
        });
    }

    private AppointmentFlags() {
    }
}
