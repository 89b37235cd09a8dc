/*
 * Command whose startCore marks it canceled and does nothing else; SmtpConnector.sendHello runs it
 * first when the greeting is still to be read.
 */
package com.aspose.email;

class SmtpHelloCommand extends SmtpCommand {
    public SmtpHelloCommand(CompletableImapOperation owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    @Override
    public void startCore() {
        setCanceled(true);
    }
}
