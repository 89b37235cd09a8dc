/*
 * Gives a base exception with a default message, an integer HResult field and a toString that
 * mimics a runtime-style report. The report shows the class and message, then any inner cause with
 * an end marker line, then one stack frame per line.
 */
package com.aspose.slides.p6a2feef8.convert;

public class SystemException extends ParseException
{
	public SystemException()
	{
		super("System error.");
	}

	public SystemException(String message)
	{
		super(message);
	}

	public SystemException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public SystemException(Throwable cause)
	{
		super(cause);
	}

	@Override
	public String toString()
	{
		String message = this.getMessage();
		// getClass().toString() yields "class " followed by the fully qualified name, and the ":
		// message" part is left out when the message is null or empty.
		String s = (message != null && message.length() > 0) ?
				(getClass().toString() + ": " + message) : getClass().toString();
		if (this.getCause() != null)
			s += " ---> " + getCause().toString() +
					Environment.NEW_LINE + "   " +
					"--- End of inner exception stack trace ---";
		StackTraceElement[] stackTrace = getStackTrace();
		if (stackTrace != null && stackTrace.length > 0)
		{
			for (StackTraceElement element : stackTrace)
			{
				s += Environment.NEW_LINE + element.toString();
			}
		}
		return s;
	}

	void initHResult(int value)
	{
		// Goes through the overridable setter, so subclasses that override setHResult see the
		// initial value too.
		this.setHResult(value);
	}

	/**
	 * Defaults to 0 until initHResult or setHResult runs.
	 */
	int hresult;

	protected int getHResult()
	{
		return hresult;
	}

	protected void setHResult(int value)
	{
		hresult = value;
	}
}
