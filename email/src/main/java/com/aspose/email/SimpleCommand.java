/*
 * Minimal IMAP command that runs its decoded command text under a parent operation.
 */
package com.aspose.email;

class SimpleCommand extends ImapCommand
{
	public SimpleCommand(CompletableImapOperation request)
    {
		super(ResourceStringDecoder.decode(new byte[]{}), request);
    }
}
