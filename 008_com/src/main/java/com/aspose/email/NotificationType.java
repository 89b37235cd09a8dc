/*
 * Enumerates notification kinds as ints: event creation, change and cancellation as 0 to 2,
 * EventResponse as 3 and Agenda as 4. The static block registers them in that order with the Enum
 * registry, so a new kind needs both a constant and an addConstant line.
 */
package com.aspose.email;

/**
 * Type of a notification
 *
 **/
public final class NotificationType extends com.aspose.email.system.Enum {
    /**
     * Event creation
     */
    public static final int EventCreation = 0;
    /**
     * Event Change
     */
    public static final int EventChange = 1;
    /**
     * Event Cancellation
     */
    public static final int EventCancellation = 2;
    /**
     * Event Response
     */
    public static final int EventResponse = 3;
    /**
     * Agenda
     */
    public static final int Agenda = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), EventCreation);
                addConstant(StringDecoder.decode(new byte[]{}), EventChange);
                addConstant(StringDecoder.decode(new byte[]{}), EventCancellation);
                addConstant(StringDecoder.decode(new byte[]{}), EventResponse);
                addConstant(StringDecoder.decode(new byte[]{}), Agenda);
            }
        });
    }

    /**
     * Private constructor keeps the class a constant holder.
     */
    private NotificationType() {
    }
}
