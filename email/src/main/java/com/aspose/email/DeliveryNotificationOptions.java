package com.aspose.email;

import com.aspose.email.ms.System.FlagsAttribute;

/**
 <p>Determine delivery related notifications.</p>
*/
@FlagsAttribute
public final class DeliveryNotificationOptions
{
    /**
     * Holder of int constants only and never instantiated.
     */
    private DeliveryNotificationOptions()
    {
    }

    /**
     No notification requested.
     */
    public static final int None  =  0;

    /**
     Return a success notification (DSN) if the message is delivered.
     */
    public static final int OnSuccess  =  1;

    /**
     Return an error notification (NDR) if the message is not delivered.
     */
    public static final int OnFailure  =  2;

    /**
     Return a notification if the message is delayed.
     */
    public static final int Delay  =  4;

    /**
     Never be advised when the message is delivered.
     */
    public static final int Never  =  134217728;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // A FlagsEnum lets values be ORed, e.g. OnSuccess|OnFailure = 3 and OnFailure|Delay = 6.
        // Never is a separate bit (1 << 27), and None means no bits set.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(DeliveryNotificationOptions.class, Integer.class) {
            { addFlag("None", Long.valueOf(0)); addFlag("OnSuccess", Long.valueOf(1)); addFlag("OnFailure", Long.valueOf(2)); addFlag("Delay", Long.valueOf(4)); addFlag("Never", Long.valueOf(134217728)); }
        });
    }
}
