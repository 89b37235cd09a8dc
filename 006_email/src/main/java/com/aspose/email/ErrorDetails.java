package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * <p>Contains error information of API exceptions.</p>
*/
public class ErrorDetails
{
	
	/**
	 * Initializes a new instance of the ErrorDetails class.
	*/
	public ErrorDetails()
	{
	}
	
	/**
	 * Initializes a new instance of the ErrorDetails class.
	 *
	 * @param domain The domain.
	 * @param reason The reason.
	*/
	public ErrorDetails(String domain, String reason)
	{
		this.domain = domain;
		this.reason = reason;
	}
	
	private String domain;
	
	/**
	 * Gets the error domain.
	 *
	 * @return String value for Domain.
	*/
	public final String getDomain()
	{
		return domain;
	}
	/**
	 * Sets the error domain.
	 *
	 * @param value The domain value.
	*/
	public final void setDomain(String value)
	{
		domain = value;
	}
	
	private String reason;
	
	/**
	 * Gets the error reason.
	 *
	 * @return String value for Reason.
	*/
	public final String getReason()
	{
		return reason;
	}
	/**
	 * Sets the error reason.
	 *
	 * @param value The reason value.
	*/
	public final void setReason(String value)
	{
		reason = value;
	}
	
	/**
	 * String representation of Error Details.
	 *
	 * @return String Representation of Exception Details.
	*/
	@Override
	public String toString()
	{
		return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {domain, reason});
	}
}
