/*
 * A task container, bound to a connection or a client, whose run step executes a single
 * SessionStep with this container as parent.
 */
package com.aspose.email;

class SessionCommand extends TaskContainer {
    public SessionCommand(IConnection imap4Connection) {
        super(StringDecoder.decode(new byte[] {}), imap4Connection);
    }

    public SessionCommand(EmailClient baseClient) {
        super(StringDecoder.decode(new byte[] {}), baseClient);
    }

    @Override 
    void run() {
        new SessionStep(this).execute();
    }
}
