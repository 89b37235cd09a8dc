/*
 * Input for ContentFetcher: the text to match and a timeout. A timeout left at 0, or set to zero
 * or below, makes fetchContent use its default of 3000.
 */
package com.aspose.email;

class TimedCommandArgs
{
	private TimedCommandArgs()
	{	
	}
	
	public TimedCommandArgs(String text)
	{
		setText(text);
	}
	
	public TimedCommandArgs(String text, int timeout)
	{
		setTimeout(timeout);
		setText(text);
	}

	private String text;
	public final String getText()
	{
		return text;
	}
	public final void setText(String value)
	{
		text = value;
	}

	private int timeout;
	public final int getTimeout()
	{
		return timeout;
	}
	public final void setTimeout(int value)
	{
		timeout = value;
	}
}
