/*
 * Client task that, when performed, builds an ImapRequest bound to itself and executes it. The two
 * constructors differ only in connection type.
 */
package com.aspose.email;

class SendTask extends ClientTask {
    public SendTask(IConnection connection) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
    }

    public SendTask(EmailClient connection) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
    }

    @Override
    void perform() {
        (new ImapRequest(this)).execute();
    }
}
