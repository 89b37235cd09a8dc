/*
 * Async command that can be built from a connection object, a bare connection or a client, and
 * executes by starting a MailboxStep bound to itself.
 */
package com.aspose.email;

class MailboxCommand extends AsyncCommand {

    public MailboxCommand(ConnectionBase connection) {
        super(StringDecoder.decode(new byte[]{}), connection.getSession().getConnection());
        // Only this constructor attaches the connection object; the other two do not.
        attach(connection);
    }


    public MailboxCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }


    public MailboxCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }


    @Override
    void execute() {
        MailboxStep step = new MailboxStep(this);
        step.start();
    }
}
