package com.aspose.email;

/** 
 Represents the action, finalizing handshake of SMTP connection.
*/
class SmtpHandshakeAction extends SmtpActionBase {
    /** 
     Constructs an SMTP action for handshake.

     @param session SMTP session.
    */
    public SmtpHandshakeAction(ConnectionBase session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    public SmtpHandshakeAction(IConnection session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    public SmtpHandshakeAction(EmailClient context) {
        super(ResourceStringDecoder.decode(new byte[]{}), context);
    }

    /** 
     Constructs an SMTP action for handshake.

     @param session SMTP session caller.
    */
    public SmtpHandshakeAction(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    /** 
     Runs the check command, which expects a positive reply.
    */
    @Override
    void perform() {
        new SmtpOkCheckCommand(this).execute();
    }
}
