package com.aspose.email;

/**
 Specifies DSN behavior.
 */
public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum {
    static {
        register(new FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0);
                addConstant(zbpi.a(new byte[]{}), 1);
                addConstant(zbpi.a(new byte[]{}), 2);
                addConstant(zbpi.a(new byte[]{}), 4);
                addConstant(zbpi.a(new byte[]{}), 134217728);
            }
        });
    }

    private DeliveryNotificationOptions() {
        super();
    }

    /**
     No Notification

     */
    public static final int None = 0;

    /**
     Notify when the message is delivered

     */
    public static final int OnSuccess = 1;

    /**
     Notify if the message has failed to deliver

     */
    public static final int OnFailure = 2;

    /**
     Notify if the message will be delayed

     */
    public static final int Delay = 4;

    /**
     Message should not generate any DSN

     */
    public static final int Never = 134217728;
}
