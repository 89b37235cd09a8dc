package com.aspose.email;

class SimpleCommandTask extends ImapTask 
{
    public SimpleCommandTask(final IConnection conn) {
        super(StringDecoder.decode(new byte[]{}), conn);
    }

    public SimpleCommandTask(final EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void execute() {
        new ImapSimpleCommand2(this).run();
    }
}
