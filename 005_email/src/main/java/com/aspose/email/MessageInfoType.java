/*
 * Defines message kinds as int constants 0 to 5 and registers them once, when the class
 * initializes, as a simple non-flag enum so the Enum registry can map values to names.
 */
package com.aspose.email;

public final class MessageInfoType extends com.aspose.email.system.Enum {
    public static final int None = 0;
    public static final int MailMessage = 1;
    public static final int Appointment = 2;
    public static final int Task = 3;
    public static final int Post = 4;
    public static final int Contact = 5;

    private MessageInfoType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class) {
            {
                // The values registered here are 0 to 5, the same as the public constants above.
                this.addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                this.addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                this.addConstant(EncodedStrings.decode(new byte[]{}), 2L);
                this.addConstant(EncodedStrings.decode(new byte[]{}), 3L);
                this.addConstant(EncodedStrings.decode(new byte[]{}), 4L);
                this.addConstant(EncodedStrings.decode(new byte[]{}), 5L);
            }
        });
    }
}
