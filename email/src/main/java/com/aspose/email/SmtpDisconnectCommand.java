/*
 * Command whose send writes nothing to the connection and only marks itself canceled.
 */
package com.aspose.email;

class SmtpDisconnectCommand extends SmtpCommand {
    public SmtpDisconnectCommand(CompletableImapOperation eventHandler)
    {
        super(ResourceStringDecoder.decode(new byte[] { }), eventHandler);
    }
    @Override
    public void send()
    {
        this.setCanceled(true);
    }
}
