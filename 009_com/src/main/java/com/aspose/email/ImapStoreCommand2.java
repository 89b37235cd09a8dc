/*
 * An operation that stores a folder name from any of its three constructors. When executed, it
 * starts an ImapFolderCommand for that name with itself as the owning task.
 */
package com.aspose.email;

class ImapStoreCommand2 extends ImapOperationBase
{
	private final String name;

	public ImapStoreCommand2(IConnection connection, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		name = folderName;
	}

	public ImapStoreCommand2(EmailClient client, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		name = folderName;
	}

	public ImapStoreCommand2(EventedCommand task, String folderName)
	{
		super(StringDecoder.decode(new byte[] {}), task);
		name = folderName;
	}

	@Override
	void doExecute()
	{
		// The two-argument ImapFolderCommand constructor encodes name, and passing this makes the
		// command run under this operation.
		ImapFolderCommand command = new ImapFolderCommand(this, name);
		command.beginAsync();
	}
}
