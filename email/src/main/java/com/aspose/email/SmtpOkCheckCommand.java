package com.aspose.email;

/** 
 Command class to perform trivial operations with SMTP server.
*/
class SmtpOkCheckCommand extends SmtpCommand {
    /** 
     Constructs an SMTP command.

     @param action Parent action.
    */
    public SmtpOkCheckCommand(CompletableImapOperation action) {
        super(ResourceStringDecoder.decode(new byte[]{}), action);
    }

    /** 
     Check for a positive response from the server.
    */
    @Override
    public void processResponse() {
        super.processResponse();

        if (getReplyCode() != 250) {
            throw new SmtpException(getReplyCode(), getReplyText());
        }
    }
}
