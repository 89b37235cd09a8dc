/*
 * Runs an AttachmentListCommand for one message and sets its attachment list, which may be null,
 * as the task result.
 */
package com.aspose.email;

class AttachmentListTask extends ImapCommandBase2
{
	private final int index;

	public AttachmentListTask(EmailClient client, int index)
	{
		super(ByteStringHelper.decode(new byte[] {}), client);
		this.index = index;
	}

	@Override
	void startCore()
	{
		AttachmentListCommand command = new AttachmentListCommand(this, index);
		command.execute();
		setResult(command.getAttachmentInfos());
	}
}
