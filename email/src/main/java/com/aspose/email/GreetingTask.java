package com.aspose.email;

/**
 * Reads the greeting line the POP3 server sends by itself once connected ("+OK ... &lt;timestamp&gt;");
 * nothing is written.
 */
class GreetingTask extends Pop3ResultTask
{
	public GreetingTask(CompletableImapOperation owner)
	{
		super("", owner);
	}

	@Override
	public void send()
	{
		setCompleted(true);
	}
}
