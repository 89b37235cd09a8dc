/*
 * Runs an AttachmentFetchCommand for one message index and attachment name and sets the fetched
 * Attachment as the task result. The two constructors differ only in whether a connection or a
 * client backs the task.
 */
package com.aspose.email;

class AttachmentFetchTask extends ImapCommandBase
{
	private final int index;
	private final String attachmentName;

	public AttachmentFetchTask(IConnection connection, int index, String name)
	{
		super(ByteStringHelper.decode(new byte[] {}), connection);
		this.index = index;
		attachmentName = name;
	}

	public AttachmentFetchTask(EmailClient client, int index, String name)
	{
		super(ByteStringHelper.decode(new byte[] {}), client);
		this.index = index;
		attachmentName = name;
	}

	@Override
	void start()
	{
		AttachmentFetchCommand command = new AttachmentFetchCommand(this, index, attachmentName);
		command.execute();

		// decodeContent is read only after execute returns.
		setResult(command.decodeContent());
	}
}
