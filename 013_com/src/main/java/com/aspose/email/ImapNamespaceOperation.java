package com.aspose.email;

class ImapNamespaceOperation extends ImapCommandBase2 {
    public ImapNamespaceOperation(IConnection connection)
    {
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
    }

    public ImapNamespaceOperation(EmailClient client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void startCore()
    {
        ImapNamespaceResponse info = new ImapNamespaceResponse(this);
        info.execute();
        setResult(info.getResult());
    }
}
