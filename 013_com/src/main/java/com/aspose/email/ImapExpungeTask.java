package com.aspose.email;

class ImapExpungeTask extends ImapCommand
{
	public ImapExpungeTask(ImapSession session)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
	}
}
