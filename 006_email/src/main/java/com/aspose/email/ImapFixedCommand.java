/*
 * An IMAP command with fixed decoded text that reports to the given callback.
 */
package com.aspose.email;

class ImapFixedCommand extends ImapCommand3
{
	public ImapFixedCommand(CompletableCommand operationCallback)
	{
		super(StringDecoder.decode(new byte[]{}), operationCallback);
	}
}
