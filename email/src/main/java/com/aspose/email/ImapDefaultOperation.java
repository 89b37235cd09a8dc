/*
 * IMAP command bound to a completable operation under a fixed decoded command name.
 */
package com.aspose.email;

class ImapDefaultOperation extends ImapCommand
{

	public ImapDefaultOperation(CompletableImapOperation operation)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
	}

}
