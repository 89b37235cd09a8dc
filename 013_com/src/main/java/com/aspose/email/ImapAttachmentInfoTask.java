package com.aspose.email;

class ImapAttachmentInfoTask extends ImapTask
{
	private final int index;
	public ImapAttachmentInfoTask(EmailClient client, int index)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.index = index;
	}

	@Override
	void run()
	{
		ImapAttachmentInfoCommand command = new ImapAttachmentInfoCommand(this, index);
		command.runCommand();
		setResult(command.getAttachmentInfos());
	}
}
