package com.aspose.email;

/**
 * Specifies the template of report that is necessary to be converted.
 */
public final class MessageTrackingReportTemplate extends com.aspose.email.system.Enum {
    /**
     * Summary template.
     */
    public static final int Summary = 0;
    /**
     * Template with path of the recipients.
     */
    public static final int RecipientPath = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageTrackingReportTemplate.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), MessageTrackingReportTemplate.Summary);
                addConstant(StringDecoder.decode(new byte[]{}), MessageTrackingReportTemplate.RecipientPath);
            }
        });
    }

    private MessageTrackingReportTemplate() {
    }
}
