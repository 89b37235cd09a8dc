/*
 * A Pop3 task that connects by performing a ConnectStep with itself as the step's exception
 * handler. Its constructors take a session handle, connection, client or parent task, and only the
 * handle constructor also attaches the handle.
 */
package com.aspose.email;

class ConnectTask extends Pop3Task {

    public ConnectTask(SessionHandle session) {
        super(StringDecoder.decode(new byte[]{}),
                session.getSession().getClient());

        // The handle is attached only after super has received the client taken from the handle's
        // session.
        attach(session);
    }

    public ConnectTask(IConnection session) {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    public ConnectTask(EmailClient session) {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    public ConnectTask(Pop3Task pop3Task) {
        super(StringDecoder.decode(new byte[]{}), pop3Task);
    }

    @Override
    void start() {
        new ConnectStep(this).perform();
    }
}
