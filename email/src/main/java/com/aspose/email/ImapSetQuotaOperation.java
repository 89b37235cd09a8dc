/*
 * Operation that sets an IMAP quota over either a connection or an e-mail client, keeping the
 * arguments until start, when they are passed to ImapSetQuotaCommand.
 */
package com.aspose.email;

class ImapSetQuotaOperation extends ImapCommandBase2
{
	private final String quotaRoot;
	private final String resourceName;
	private final int limit;
	
	public ImapSetQuotaOperation(IConnection connection, String quotaRoot, String resourceName, int limit)
	{
		super(zbny.a(new byte[]{}), connection);
		this.quotaRoot = quotaRoot;
		this.resourceName = resourceName;
		this.limit = limit;
	}
	
	public ImapSetQuotaOperation(EmailClient emailClient, String quotaRoot, String resourceName, int limit)
	{
		super(zbny.a(new byte[]{}), emailClient);
		this.quotaRoot = quotaRoot;
		this.resourceName = resourceName;
		this.limit = limit;
	}
	
	@Override
	void startCore()
	{
		// The command gets this operation as its owner and runs inline, and its quotas become the
		// result of this operation.
		ImapSetQuotaCommand command = new ImapSetQuotaCommand(this, quotaRoot, resourceName, limit);
		command.execute();
		setResult(command.getQuotas());
	}
}
