package com.aspose.email;

/**
 * Indicates the action to take on the appointment.
 */
public final class AppointmentAction {
    /**
     * Creates an appointment on the recipients' calendars.
     */
    public static final int Create = 0;
    /**
     * Updates the current appointment on the recipients' calendars.
     */
    public static final int Update = 1;
    /**
     * Cancels the appointment on the recipients' calendars.
     */
    public static final int Cancel = 2;

    static {
        // Registered names and numbers must match the public constants, or name/value lookups
        // disagree with them.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(AppointmentAction.class, Integer.class) {
            {
                addConstant("Create", 0L);
                addConstant("Update", 1L);
                addConstant("Cancel", 2L);
            }
        });
    }
}
