package com.aspose.email;

class FreebusyRequest extends HeaderValue2
{
	/// <summary>
	/// Freebusy request header field constructor
	/// </summary>
	public FreebusyRequest()
	{
		super(literalF);
		getParts().add(new DateStringProperty());
	}

	/// <summary>
	/// Freebusy request header field constructor
	/// </summary>
	/// <param name="parts">Header value parts</param>
	public FreebusyRequest(HeaderCollection2 parts)
	{
		super(literalF, parts);
	}
}
