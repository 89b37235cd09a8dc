/*
 * Opens a folder through a follow-up command chosen by readWrite: ImapSelectFolderCommand when it
 * is true, ImapFolderDefaults otherwise. Each follow-up is built around this command and run with
 * perform.
 */
package com.aspose.email;

class ImapOpenFolderCommand extends ClientCommand
{
	private boolean readWrite;

	public ImapOpenFolderCommand(IConnection client, boolean readWrite)
	{
        super(zbfi.a(new byte[]{}), client);
		this.readWrite = readWrite;
	}

	public ImapOpenFolderCommand(EmailClient client, boolean readWrite)
	{
        super(zbfi.a(new byte[]{}), client);
		this.readWrite = readWrite;
	}

	@Override
	void execute()
	{
		(readWrite ? new ImapSelectFolderCommand(this) : new ImapFolderDefaults(this)).perform();
	}
}
