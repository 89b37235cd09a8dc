/*
 * An operation that, when started, runs one ImapSimpleCommand3 with itself as parent; it can be
 * built on a connection or on a client.
 */
package com.aspose.email;

class ImapSimpleCommand1 extends CompletableImapOperation {

    public ImapSimpleCommand1(IConnection connection)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
    }

    public ImapSimpleCommand1(EmailClient parent)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
    }

    @Override
    void startCore()
    {
        ImapSimpleCommand3 task = new ImapSimpleCommand3(this);
        task.execute();
    }
}
