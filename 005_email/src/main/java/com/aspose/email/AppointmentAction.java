package com.aspose.email;

// <summary>
// Indicates the action of an appointment.
// </summary>
public final class AppointmentAction extends com.aspose.email.system.Enum {
    /**
     * Indicates to create appointment.
     */
    public final static int Create = 0;
    /**
     * Indicates to update appointment.
     */
    public final static int Update = 1;
    /**
     * Indicates to cancel appointment.
     */
    public final static int Cancel = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
            }
        });
    }
}
