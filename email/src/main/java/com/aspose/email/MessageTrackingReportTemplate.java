package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the template for MessageTrackingReport.
 *
 */
public final class MessageTrackingReportTemplate extends Enum
{
	/**
     * Summary integrates original message, NDR and the most important tracking information.
     * 
     */
    public static final int Summary = 0 ;

	/**
     * Recipient path collects original message, NDR and information regarding one recipient.
     * 
     */
    public static final int RecipientPath = 1 ;

    static
    {
        Enum.register(new SimpleEnum(MessageTrackingReportTemplate.class, Integer.class)
        {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageTrackingReportTemplate.Summary);
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageTrackingReportTemplate.RecipientPath);
            }
        });
    }

    private MessageTrackingReportTemplate()
    {
    	
    }
}
