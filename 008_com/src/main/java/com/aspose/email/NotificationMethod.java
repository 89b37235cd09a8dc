/*
 * Names two ways of delivering a notification, Email as 0 and Sms as 1, and registers both with
 * the Enum registry in a static block run once at class load.
 */
package com.aspose.email;

/**
 * Notification Method
 *
 */
public final class NotificationMethod extends com.aspose.email.system.Enum {
    /**
     * Email Notification
     */
    public static final int Email = 0;
    /**
     * Sms Notification
     */
    public static final int Sms = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Email);
                addConstant(StringDecoder.decode(new byte[]{}), Sms);
            }
        });
    }

    private NotificationMethod() {
    }
}
