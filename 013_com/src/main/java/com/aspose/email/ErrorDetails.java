package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 <summary>
 Represents error details
 </summary>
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
	 Gets the domain of the error
	 <returns>string - error domain</returns>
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
	 Gets the reason of the error
	 <returns>string - error reason </returns>
	*/
	public final String getReason()
	{
		return reason;
	}

	public final void setReason(String value)
	{
		reason = value;
	}

	@Override
	public String toString()
	{
		return StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {domain, reason});
	}
}
