/*
 * Task bound to a connection or a client that, when executed, runs a Pop3ConnectCommand with
 * itself as parent.
 */
package com.aspose.email;

class Pop3ConnectedCommand extends Pop3TaskBase {
    public Pop3ConnectedCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public Pop3ConnectedCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void execute() {
        new Pop3ConnectCommand(this).run();
    }
}
