/*
 * Runs an ImapFetchAttachmentCommand for one attachment, chosen by part index and id,
 * synchronously inside this task, and stores the command's body as the task result.
 */
package com.aspose.email;

class FetchAttachmentTask extends ImapCommandBase2
{
	private final int partIndex;
	private final String attachmentId;
	public FetchAttachmentTask(IConnection connection, int partIndex, String attachmentId)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.partIndex = partIndex;
		this.attachmentId = attachmentId;
	}

	public FetchAttachmentTask(EmailClient client, int partIndex, String attachmentId)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.partIndex = partIndex;
		this.attachmentId = attachmentId;
	}

	@Override
	void startCore()
	{
		// The task passes itself as the command's context.
		ImapFetchAttachmentCommand command = new ImapFetchAttachmentCommand(this, partIndex, attachmentId);
		command.execute();
		setResult(command.readBody());
	}
}
