/*
 * An IMAP command attached to a CompletableImapOperation that adds no further behaviour.
 */
package com.aspose.email;

class ImapBaseCommand extends ImapCommand
{

	public ImapBaseCommand(CompletableImapOperation asyncCommand)
	{
		super(ResourceStringReader.decodeString(new byte[]{ }), asyncCommand); // $NON-NLS-1$
	}
}
