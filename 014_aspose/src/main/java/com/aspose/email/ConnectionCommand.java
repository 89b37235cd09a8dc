package com.aspose.email;

class ConnectionCommand extends ImapCommandBase {

    public ConnectionCommand(IConnection parent)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    public ConnectionCommand(EmailClient parent)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    @Override
    void runCommands()
    {
        (new EmptyImapCommand(this)).execute();
    }
}
