/*
 * Command whose execute step only creates and starts an SmtpGreetingCommand under itself. Any
 * reply status other than 250 therefore raises SmtpException.
 */
package com.aspose.email;

class SmtpStartCommand extends SmtpCommandBase {
   
    public SmtpStartCommand(ConnectionBase parent) { super(StringDecoder.decodeString(new byte[]{}), parent); }

    public SmtpStartCommand(IConnection parent) { super(StringDecoder.decodeString(new byte[]{}), parent); }

    public SmtpStartCommand(EmailClient parent) { super(StringDecoder.decodeString(new byte[]{}), parent); }

    public SmtpStartCommand(AsyncCommand2 parent) {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    @Override
    void execute() {
        new SmtpGreetingCommand(this).start();
    }
}
