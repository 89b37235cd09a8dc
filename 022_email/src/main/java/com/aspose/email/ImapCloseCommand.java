package com.aspose.email;

class ImapCloseCommand extends ImapCommand
{
	/** 
	 Creates a new instance of CloseCommand
	*/
	public ImapCloseCommand(NotifyingOperation parent)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), parent);
	}
}
