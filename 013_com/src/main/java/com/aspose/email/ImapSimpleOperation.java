package com.aspose.email;

class ImapSimpleOperation extends ImapCommand
{
    public ImapSimpleOperation(CompletableRequest request)
    {
    	super(zbpb.a(new byte[]{}), request);
    }
}
