/*
 * An operation built from a folder, a connection or a client. Its runSelect step creates an
 * ImapSelectCommand with this operation as owner and executes it. The folder constructor also
 * stores the folder through setFolder.
 */
package com.aspose.email;

class ImapSelectOperation extends ImapOperationBase
{
	public ImapSelectOperation(ImapFolder mailFolder)
	{
		super(StringDecoder.decode(new byte[] {}), mailFolder);
		setFolder(mailFolder);
	}

	public ImapSelectOperation(IConnection connection)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
	}

	public ImapSelectOperation(EmailClient client) {
		super(StringDecoder.decode(new byte[] {}), client);
	}

	@Override
	void runSelect()
	{
		ImapSelectCommand command;
		(command = new ImapSelectCommand(this)).execute();
	}
}
