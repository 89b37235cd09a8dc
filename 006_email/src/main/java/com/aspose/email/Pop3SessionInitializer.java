/*
 * Three constructors bind the command to a connection, a client or a parent command. send() runs a
 * PreDisposeCommand, disposes r().c(), and then runs a PostDisposeCommand.
 */
package com.aspose.email;

class Pop3SessionInitializer extends CompletableCommand {
    public Pop3SessionInitializer(IConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    public Pop3SessionInitializer(EmailClient client) {
        super(StringDecoder.decode(new byte[] {}), client);
    }

    public Pop3SessionInitializer(CompletableCommand parent) {
        super(StringDecoder.decode(new byte[] {}), parent);
    }

    @Override
    void send() {
        r();

        c(true);

        PreDisposeCommand before = new PreDisposeCommand(this);
        before.A();

        // The swallowed exception keeps PostDisposeCommand running even when the dispose fails.
        try {
            r().c().dispose();
        } catch (RuntimeException ignored) {
        }

        PostDisposeCommand after = new PostDisposeCommand(this);
        after.A();
    }
}
