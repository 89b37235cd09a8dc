/*
 * An ImapCommand3 whose only addition is a command name from StringDecoder.
 */
package com.aspose.email;

class ImapSelectCommand extends ImapCommand3
{
	public ImapSelectCommand(CompletableCommand completableCommand)
	{
		super(StringDecoder.decode(new byte[] {}), completableCommand);
	}
}
