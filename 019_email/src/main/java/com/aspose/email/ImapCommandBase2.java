package com.aspose.email;

abstract class ImapCommandBase2 extends CompletableImapOperation
{
	protected ImapCommandBase2(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ImapCommandBase2(String name, EmailClient client)
	{
		super(name, client);
	}

	protected ImapCommandBase2(String name, CompletableImapOperation operation)
	{
		super(name, operation);
	}
}
