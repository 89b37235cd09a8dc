package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Provides error details.
*/
public class ErrorDetails
{
	private String domain;
	private String reason;

	public ErrorDetails()
	{
	}

	public ErrorDetails(String domain, String reason)
	{
		this.domain = domain;
		this.reason = reason;
	}

	/** 
	 Origin of error.
	*/
	public final String getDomain()
	{
		return domain;
	}
	public final void setDomain(String value)
	{
		domain = value;
	}

	/** 
	 Reason of the error code.
	*/
	public final String getReason()
	{
		return reason;
	}
	public final void setReason(String value)
	{
		reason = value;
	}

	/** 
	 Returns string that represents error details instance.
	 
	 @return Returns string that represents error details instance.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{domain, reason});
	}
}
