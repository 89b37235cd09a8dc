/*
 * When started, creates and executes one ImapDefaultOperation on itself; the constructors differ
 * only in taking a connection or a client.
 */
package com.aspose.email;

class DefaultOperationRunner extends ImapCommandBase2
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
	void startCore()
	{
		new ImapDefaultOperation(this).execute();
	}
}
