/*
 * Runs ImapAttachmentListCommand for one message index and sets its attachment info collection,
 * which may be null, as the task result.
 */
package com.aspose.email;

class ImapAttachmentListTask extends ImapOperationBase
{

	private final int index;

	public ImapAttachmentListTask(EmailClient client, int index)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.index = index;
	}

	@Override
	void doExecute()
	{
		ImapAttachmentListCommand cmd = new ImapAttachmentListCommand(this, index);
		cmd.beginAsync();
		setResult(cmd.getAttachmentInfos());
	}
}
