/*
 * Holds two folder names and, when started, executes one FormatCommand with fromFolder as its
 * first value and toFolder as its second; either constructor sets the same state from a connection
 * or a client.
 */
package com.aspose.email;

class FormatCommandOperation extends ImapCommandBase2
{
	private final String fromFolder;
	private final String toFolder;
	public FormatCommandOperation(IConnection connection, String fromFolder, String toFolder)
	{
		super(emailz.To(new byte[] {  }), connection);
		this.fromFolder = fromFolder;
		this.toFolder = toFolder;
	}

	public FormatCommandOperation(EmailClient client, String fromFolder, String toFolder)
	{
		super(emailz.To(new byte[] {  }), client);
		this.fromFolder = fromFolder;
		this.toFolder = toFolder;
	}

	@Override
	void startCore()
	{
		new FormatCommand(this, fromFolder, toFolder).execute();
	}
}
