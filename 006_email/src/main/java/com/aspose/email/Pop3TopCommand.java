/*
 * Sends a POP3 command built from a message number and a line count, then turns the multi-line
 * reply into a MailMessage. Each constructor hands a command string to MultiLineCommand along with
 * either a CompletableCommand or an IConnection. After the reply lines arrive, parseMessage checks
 * them and loads the message that getMessage returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.LineBuilder;

/**
 * Class that represents the TOP command in POP3 protocol
 * 
 * 
 * @see CompletableCommand
 * @see IConnection
 */
class Pop3TopCommand extends MultiLineCommand
{
	/**
	 * Written only by parseMessage, so it stays null until a reply parses; volatile makes the
	 * write visible to other threads.
	 */
	private volatile MailMessage message;
	
	public Pop3TopCommand(CompletableCommand completableCommand,int messageNumber,int linesNumber)
	{
		// The message number and line count are the format arguments, in that order.
		this(completableCommand, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(messageNumber), Integer.valueOf(linesNumber) }));
	}
	
	public Pop3TopCommand(CompletableCommand completableCommand, String commandString)
	{
		super(StringDecoder.decode(new byte[] {}), false, completableCommand, commandString);
	}
	
	public Pop3TopCommand(IConnection connection,int messageNumber,int linesNumber)
	{
		this(connection, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(messageNumber), Integer.valueOf(linesNumber) }));
	}
	
	public Pop3TopCommand(IConnection connection,String commandString)
	{
		super(StringDecoder.decode(new byte[] {}), false, connection, commandString);
	}
	
	public MailMessage getMessage()
	{
		return this.message;
	}
	
	/**
	 * Parse response
	 */
	@Override
	public void parseMessage()
	{
		if (getLines() == null || getLines().length == 0)
		{
			Pop3Exception exception = new Pop3Exception("The server returned an invalid response to the TOP command.");
			throw exception;
		}
		else if (getLines().length > 1 && getLines()[0].getStatus() == 1)
		{
			try
			{
				LineBuilder builder = new LineBuilder();
				// Index 0 holds the status line, so the message text starts at index 1.
				for (int i = 1; i < getLines().length; i++)
				{
					builder.append(getLines()[i].getText());
				}
				
				this.message = MailMessage.loadFromStream(new StreamAdapter(builder));
			}
			catch (RuntimeException e)
			{
				Pop3Exception exception = new Pop3Exception("The server returned an invalid response to the TOP command.", e);
				throw exception;
			}
		}
		else
		{
			Pop3Exception exception = new Pop3Exception(StringHelper.concat(new String[] { "The server returned an invalid response to the TOP command.", getLines()[0].toString() }));
			throw exception;
		}
	}
}
