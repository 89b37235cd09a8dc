package com.aspose.email;

/**
 * Thrown when a fetch operation times out.
 */
public class FetchTimeoutException extends AsposeException
{
	private static final long serialVersionUID = 1l;

	/**
	 * Initializes a new instance of FetchTimeoutException.
	 */
	public FetchTimeoutException()
	{
	}

	/**
	 * Initializes a new instance of FetchTimeoutException.
	 * 
	 * @param message
	 *            the detail message
	 */
	public FetchTimeoutException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of FetchTimeoutException.
	 * 
	 * @param message
	 *            the detail message
	 * @param e
	 *            root cause
	 */
	public FetchTimeoutException(String message, Throwable e)
	{
		super(message, e);
	}
}
