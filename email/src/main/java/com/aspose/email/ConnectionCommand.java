/*
 * IMAP command for either parent type whose execution step runs a new EmptyImapCommand with this
 * command as its parent.
 */
package com.aspose.email;

class ConnectionCommand extends ImapCommandBase2 {

    public ConnectionCommand(IConnection parent)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    public ConnectionCommand(EmailClient parent)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    @Override
    void executeCore()
    {
        (new EmptyImapCommand(this)).execute();
    }
}
