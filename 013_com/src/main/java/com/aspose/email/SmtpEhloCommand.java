package com.aspose.email;

/** 
 Represents the EHLO SMTP command.
*/
class SmtpEhloCommand extends SmtpCommand {
    /** 
     Constructs an SMTP command for EHLO.

     @param session SMTP session.
    */
    public SmtpEhloCommand(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    /** 
     Sets the sent flag instead of writing a request.
    */
    @Override
    public void sendRequest() {
        setSent(true);
    }
}
