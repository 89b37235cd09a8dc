/*
 * Wraps ImapAttachmentFetchCommand as an operation built from either a connection or a client.
 * doExecute runs the command with this task as parent. It sets as result whatever attachment the
 * command holds when beginAsync returns, which stays null if none was built.
 */
package com.aspose.email;

class ImapAttachmentFetchTask extends ImapOperationBase
{

	private final int attachmentIndex;
	private final String attachmentName;

	public ImapAttachmentFetchTask(IConnection connection, int index, String attachmentName)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.attachmentIndex = index;
		this.attachmentName = attachmentName;
	}

	public ImapAttachmentFetchTask(EmailClient client, int index, String attachmentName)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.attachmentIndex = index;
		this.attachmentName = attachmentName;
	}

	@Override
	void doExecute()
	{
		ImapAttachmentFetchCommand cmd = new ImapAttachmentFetchCommand(this, attachmentIndex, attachmentName);
		cmd.beginAsync();
		setResult(cmd.getAttachment());
	}
}
