package com.aspose.email;

/**
 * Specifies delivery options for the message.
 */
public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum {
    /**
     * No options specified.
     */
    public static final int None = 0;

    /**
     * Notify sender if delivery succeeds.
     */
    public static final int OnSuccess = 1;

    /**
     * Notify sender if delivery fails.
     */
    public static final int OnFailure = 2;

    /**
     * Notify sender if delivery is delayed.
     */
    public static final int Delay = 4;

    /**
     * Suppress delivery notification.
     */
    public static final int Never = 134217728;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 134217728L);
            }});
    }

    private DeliveryNotificationOptions() {
    }
}
