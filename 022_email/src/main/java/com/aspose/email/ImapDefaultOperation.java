package com.aspose.email;

class ImapDefaultOperation extends ImapCommand
{

	public ImapDefaultOperation(NotifyingOperation operation)
	{
		super(StringDecoder.decode(new byte[]{}), operation);
	}

}
