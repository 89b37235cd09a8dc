package com.aspose.email;

class DefaultOperationRunner extends ImapCommandBase
{
	public DefaultOperationRunner(IConnection connection)
	{
		super(emailz.To(new byte[] {  }), connection);
	}

	public DefaultOperationRunner(EmailClient client)
	{
		super(emailz.To(new byte[] {  }), client);
	}

	@Override
	void process()
	{
		new ImapDefaultOperation(this).perform();
	}
}
