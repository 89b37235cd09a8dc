/*
 * Runs one IMAP append as a step of the owning restore task, uploading a message into the given
 * folder by name through the supplied command.
 */
package com.aspose.email;

class AppendMessageStep extends ImapStep
{
	final ImapRestoreTask owner;
	final CancelableCommand command;
	final ImapFolderInfo folder;
	final MailMessage[] messages;

	AppendMessageStep(ImapRestoreTask Outer, CancelableCommand command, ImapFolderInfo folder, MailMessage[] messages)
	{
		owner = Outer;
		this.command = command;
		this.folder = folder;
		this.messages = messages;
	}
	@Override
	public void run()
	{
		// Only messages[0] is sent, so an empty array fails here.
		ImapAppendCommand2 appendCommand = new ImapAppendCommand2(command, folder.getName(), messages[0]);
		appendCommand.execute();
	}
}
