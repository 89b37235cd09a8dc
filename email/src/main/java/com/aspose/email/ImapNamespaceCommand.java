/*
 * Runs an IMAP namespace request through either a connection or a client. startCore executes an
 * ImapNamespaceResponse bound to this command and takes its result as its own.
 */
package com.aspose.email;

class ImapNamespaceCommand extends ImapCommandBase2
{
	public ImapNamespaceCommand(IConnection connection)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
	}

	public ImapNamespaceCommand(EmailClient emailClient)
	{
		super(StringDecoder.decode(new byte[] {}), emailClient);
	}

	@Override
	void startCore()
	{
		ImapNamespaceResponse command = new ImapNamespaceResponse(this);
		command.execute();
		setResult(command.getResult());
	}
}
