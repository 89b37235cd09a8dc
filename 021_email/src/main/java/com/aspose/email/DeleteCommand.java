/*
 * Builds and sends an IMAP DELETE command for one mailbox through the client's writer. The first
 * constructor encodes the mailbox name as modified UTF-7, and writeCommand emits the tag, the
 * command name and the quoted arguments on one line, then flushes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ObjectConverter;

/// <summary> 
/// The DELETE command.
/// </summary>
class DeleteCommand extends Command
{
	/** 	Initializes an instance of the class.
	*/
	public DeleteCommand(ImapClient2 client, String mailbox)
	{
		// Only this constructor encodes the name; the other one passes its arguments on unchanged.
		super("DELETE", client, ImapUtf7Codec.encodeModifiedUtf7(mailbox));
	}
	
	/** 	Initializes an instance of the class.
	*/
	public DeleteCommand(String command, ImapClient2 client, String arguments)
	{
		super(command, client, arguments);
	}
	
	/** 	Writes the command.
	*/
	@Override
	public void writeCommand()
	{
		getClient().getWriter().write(getTag());
		getClient().getWriter().write(ObjectConverter.convertToString(Character.valueOf(' '), 4));
		getClient().getWriter().write(getCommandName());
		getClient().getWriter().write(ObjectConverter.convertToString(Character.valueOf(' '), 4));
		getClient().getWriter().write(ObjectConverter.convertToString(Character.valueOf('"'), 4));
		getClient().getWriter().write(getArguments());
		getClient().getWriter().write(ObjectConverter.convertToString(Character.valueOf('"'), 4));
		getClient().getWriter().write(CRLF);
		// If flushing throws, setSent is never reached and the command stays marked as not sent.
		getClient().flush();
		setSent(true);
	}
}
