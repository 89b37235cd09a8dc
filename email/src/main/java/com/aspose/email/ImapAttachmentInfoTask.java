/*
 * Runs an ImapAttachmentInfoCommand for the message at index and stores the collected info, which
 * is null if no matching list arrived, as the task result.
 */
package com.aspose.email;

class ImapAttachmentInfoTask extends ImapCommandBase2
{
	private final int index;
	public ImapAttachmentInfoTask(EmailClient client, int index)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.index = index;
	}

	@Override
	void startCore()
	{
		ImapAttachmentInfoCommand command = new ImapAttachmentInfoCommand(this, index);
		command.execute();
		setResult(command.getAttachmentInfos());
	}
}
