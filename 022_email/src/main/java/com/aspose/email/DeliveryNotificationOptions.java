package com.aspose.email;

public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum {
    /**
     * No Delivery notifications requested
     */
    public static final int None = 0;
    /**
     * Notification on successful delivery of message
     */
    public static final int OnSuccess = 0x1;
    /**
     * Notification only on failed delivery of message
     */
    public static final int OnFailure = 0x2;
    /**
     * Notification on delayed delivery
     */
    public static final int Delay = 0x4;
    /**
     * Never notify
     */
    public static final int Never = 0x8000000;

    private DeliveryNotificationOptions() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
                addConstant(zbny.a(new byte[]{}), 4L);
                addConstant(zbny.a(new byte[]{}), 134217728L);
            }
        });
    }
}
