package com.aspose.email;

/**
 * Represents the REQUEST-STATUS field.
 */
final class RequestStatus extends CalendarProperty
{
	/*
	 * The status code.
	 */
	private String privateStatusCode;
	
	/*
	 * The status description.
	 */
	private String privateStatusDescription;
	
	/*
	 * The extra data.
	 */
	private String privateExtraData;
	
	/**
	 * Initializes a new instance of the RequestStatus class.
	 */
	public RequestStatus()
	{
		super("REQUEST-STATUS");
	}
	
	/**
	 * Initializes a new instance of the RequestStatus class.
	 * @param parameters The parameters of the field.
	 * @param value The value of the field.
	 */
	public RequestStatus(AddressAttributes parameters, String value)
	{
		super("REQUEST-STATUS", parameters);
		setValue(value);
	}

	protected final void setValue(String value)
	{
		// Up to three ';'-separated parts fill code, description and extra data in order. Missing
		// parts stay null and any further parts are dropped.
		StringTokenizerIterator tkns = new StringTokenizerIterator(value, ";");
		if (tkns.hasMoreTokens())
		{
			privateStatusCode = tkns.nextToken();
		}
		
		if (tkns.hasMoreTokens())
		{
			privateStatusDescription = tkns.nextToken();
		}
		
		if (tkns.hasMoreTokens())
		{
			privateExtraData = tkns.nextToken();
		}
	}
	
	/**
	 * Gets the value of the field.
	 *
	 * @return The value of the field.
	 */
	protected final String getValue()
	{
		StringBuffer value = new StringBuffer();
		if (privateStatusCode != null)
		{
			value.append(privateStatusCode);
		}
		
		if (privateStatusDescription != null)
		{
			// Parts are rejoined with ';' and null parts are skipped, so a description without a
			// code still begins with ';'.
			value.append(';').append(privateStatusDescription);
		}
		
		if (privateExtraData != null)
		{
			value.append(';').append(privateExtraData);
		}
		
		return value.toString();
	}
}
