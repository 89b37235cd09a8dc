package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Specifies the template of a MessageTrackingReport.</p>
*/
public final class MessageTrackingReportTemplate extends Enum
{
	/** 
	 Summary report template.
	*/
	public static final int Summary = 0;
	/** 
	 Recipient path report template.
	*/
	public static final int RecipientPath = 1;
	
	private MessageTrackingReportTemplate()
	{
	}
	
	static
	{
		register(new SimpleEnum(MessageTrackingReportTemplate.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
				addConstant(ByteStringHelper.decode(new byte[]{}), 1L);
			}
		});
	}
}
