package com.aspose.email;

class ImapNamespaceOperation extends ImapOperation {
    public ImapNamespaceOperation(IConnection connection)
    {
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
    }

    public ImapNamespaceOperation(EmailClient client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void execute()
    {
        ImapNamespaceCommand info = new ImapNamespaceCommand(this);
        info.send();
        setResult(info.getResult());
    }
}
