/*
 * Sends a single text line through the session, made of the task tag, a space, the command and the
 * lock value.
 */
package com.aspose.email;

class TextResultTask extends ResultHolderTask
{
	public TextResultTask(CancelableCommand command, String generatedId) {
		super(StringDecoder.decode(new byte[] {}), command, generatedId);
	}

	@Override
	public void doExecute()
	{
		try
		{
			TextBuilder text = new TextBuilder();
			text.append(getTag());
			text.appendChar(' ');
			text.append(getCommand());
			text.append(this.lock);
			getSession().send(text.build());
		}
		finally
		{
			// Completion is set in finally, so a send that throws still marks the task done.
			setCompleted(true);
		}
	}
}
