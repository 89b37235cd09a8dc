package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * This enum specifies the types of meeting notifications that can be sent
 */
public final class NotificationType extends Enum {
    private NotificationType() {
    }

    /**
     * Notify about meeting creation
     */
    public static final int EventCreation = 0;

    /**
     * Notify about meeting change
     */
    public static final int EventChange = 1;

    /**
     * Notify about meeting cancellation
     */
    public static final int EventCancellation = 2;

    /**
     * Notify about meeting response
     */
    public static final int EventResponse = 3;

    /**
     * Agenda notification
     */
    public static final int Agenda = 4;

    static {
        Enum.register(new SimpleEnum(NotificationType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }
}
