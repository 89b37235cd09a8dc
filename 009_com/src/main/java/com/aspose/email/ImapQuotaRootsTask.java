/*
 * Runs an ImapQuotaRootsCommand for one mailbox, starting from either a connection or an email
 * client, and sets the quota roots it collected as the task result.
 */
package com.aspose.email;

class ImapQuotaRootsTask extends ImapOperationBase
{
	private final String mailboxName;

	public ImapQuotaRootsTask(IConnection connection, String mailboxName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.mailboxName = mailboxName;
	}

	public ImapQuotaRootsTask(EmailClient client, String mailboxName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.mailboxName = mailboxName;
	}

	@Override
	void runCore()
	{
		// This task is passed as the command's parent, and the roots are read only after run
		// returns.
		ImapQuotaRootsCommand command = new ImapQuotaRootsCommand(this, mailboxName);
		command.run();

		setResult(command.getQuotaRoots());
	}
}
