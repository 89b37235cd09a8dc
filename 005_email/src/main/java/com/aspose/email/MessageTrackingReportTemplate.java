/*
 * Enumeration of report templates for message tracking: Summary is 0 and RecipientPath is 1, and
 * the static block registers both values with the shared Enum registry as a simple enum.
 */
package com.aspose.email;

public final class MessageTrackingReportTemplate extends com.aspose.email.system.Enum
{
    private MessageTrackingReportTemplate() { }

    public static final int Summary = 0;

    public static final int RecipientPath = 1;static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageTrackingReportTemplate.class, Integer.class) { {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
                }});
    }
}
