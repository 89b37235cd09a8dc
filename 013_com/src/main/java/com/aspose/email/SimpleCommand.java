package com.aspose.email;

class SimpleCommand extends ImapCommand
{
	public SimpleCommand(CompletableRequest request)
    {
		super(ResourceStringDecoder.decode(new byte[]{}), request);
    }
}
