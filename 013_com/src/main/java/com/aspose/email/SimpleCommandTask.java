/*
 * Command task whose startCore runs an ImapSimpleCommand2 built on this task, created from either
 * a connection or a client.
 */
package com.aspose.email;

class SimpleCommandTask extends ImapCommandBase2 
{
    public SimpleCommandTask(final IConnection conn) {
        super(StringDecoder.decode(new byte[]{}), conn);
    }

    public SimpleCommandTask(final EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void startCore() {
        new ImapSimpleCommand2(this).run();
    }
}
