package com.aspose.email;

/**
 * This enum defines the list of available message tracking report templates.
 */
public final class MessageTrackingReportTemplate extends com.aspose.email.system.Enum {
    private MessageTrackingReportTemplate() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageTrackingReportTemplate.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Summary);
                addConstant(StringDecoder.decode(new byte[]{}), RecipientPath);
            }
        });
    }

    /**
     * Summary template.
     */
    public static final int Summary = 0;

    /**
     * Recipient path template.
     */
    public static final int RecipientPath = 1;
}
