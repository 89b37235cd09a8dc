/*
 * Passes a fixed command name and the parent command to ImapCommand for its subclasses.
 */
package com.aspose.email;

class ImapAttachmentCommand extends ImapCommand
{

	public ImapAttachmentCommand(EventedCommand parent)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
	}
}
