package com.aspose.email.internal.protocol;

import com.aspose.email.system.Enum;

/**
 * This enumeration provides members to categorize status codes.
 */
final public class SmtpStatusCode extends Enum
{
	static 
	{
		Enum.register(new SmtpStatusCodeTable(SmtpStatusCode.class, Integer.class));
	}
	
	private SmtpStatusCode()
    {

    }
}
