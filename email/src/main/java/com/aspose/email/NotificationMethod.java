package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Defines the possible values for the Notification property
/// </summary>
public final class NotificationMethod extends Enum {
    private NotificationMethod() {
    }

    /// <summary>
    /// Alarm is sent to user via Email
    /// </summary>
    public static final int Email = 0;
    /// <summary>
    /// Alarm is sent to user via SMS messages
    /// </summary>
    public static final int Sms = 1;

    static {
        Enum.register(new SimpleEnum(NotificationMethod.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
