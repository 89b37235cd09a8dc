/*
 * Sends one simple command on the session and sets the result to the session's connected state. A
 * RuntimeException from the command is dropped, so failure shows only through that state.
 */
package com.aspose.email;

/*
 * internal
 */
class ConnectionCheckTask extends ImapCommandBase2 {
    public ConnectionCheckTask(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public ConnectionCheckTask(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void startCore() {
        try {
            SimpleImapCommand cmd = new SimpleImapCommand(this);
            cmd.execute();
        } catch (RuntimeException e) {
        }

        setResult(getSession().isConnected());
    }
}
