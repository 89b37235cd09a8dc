/*
 * Builds a base IMAP command over the given operation and adds no behavior of its own.
 */
package com.aspose.email;

class ImapExpungeTask extends ImapCommand
{
	public ImapExpungeTask(CompletableImapOperation session)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
	}
}
