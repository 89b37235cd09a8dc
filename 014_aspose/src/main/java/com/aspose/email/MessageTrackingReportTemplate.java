package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Lists available template for generating <see cref="MessageTrackingReport" />.
 
*/
public final class MessageTrackingReportTemplate extends Enum
{
	/** 
	 Summary of <see cref="MessageTrackingReport" /> contains essential information that message was sent and information about recipient.
	 
	*/
	public static final int Summary = 0x0;

	/** 
	 Recipient path of <see cref="MessageTrackingReport" /> contains full information about message recipient.
	 
	*/
	public static final int RecipientPath = 0x1;

	static
	{
		Enum.register(new Enum.SimpleEnum(MessageTrackingReportTemplate.class, Integer.class)
		{
			{

				addConstant(StringDecoder.decode(new byte[]{}), 0L);

				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}

	private MessageTrackingReportTemplate() {}
}
