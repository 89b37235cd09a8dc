package com.aspose.email;

/**
 * One response of an authentication exchange: the text to send, whether it is the last one,
 * and the text to write to the log in its place.
 */
class AuthResult
{
	private final String value;
	private final boolean last;
	private final String logValue;

	AuthResult(String value, boolean last)
	{
		this(value, last, value);
	}

	AuthResult(String value, boolean last, String logValue)
	{
		this.value = value;
		this.last = last;
		this.logValue = logValue;
	}

	/** The text to send to the server. */
	public final String getValue()
	{
		return value;
	}

	/** Whether this is the last response of the exchange. */
	public final boolean isLast()
	{
		return last;
	}

	/** The text to write to the log instead of the response. */
	public final String getLogValue()
	{
		return logValue;
	}

	/** The text to write to the log (the name the authentication task uses). */
	public final String getValue3()
	{
		return logValue;
	}
}
