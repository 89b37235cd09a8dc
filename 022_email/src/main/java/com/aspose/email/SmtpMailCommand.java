/*
 * Sends an SMTP command built from its verb and the given address, and accepts only reply code
 * 250.
 */
package com.aspose.email;

class SmtpMailCommand extends SmtpCommand
{
    // constructors
    public SmtpMailCommand(NotifyingOperation parent, String mailAddress) {
		super(ByteStringDecoder.decode(new byte[]{}), parent, mailAddress);
	}
    // public methods
	@Override
    public void send(){
        // The line is the verb, a fixed separator string, the buildCommand output, then
        // commandTag, all sent in one writeAll.
        ByteWriter2 w = new ByteWriter2();
        w.writeString(getVerb());
        w.writeString(ByteStringDecoder.decode(new byte[]{}));
        w.writeString(buildCommand());
        w.writeBytes(commandTag);
        getSessionBase().writeAll(w.toByteArray());
        setDone(true);
    }
    @Override
    public void readResponse(){
        super.readResponse();
        switch (getReplyCode()) {
            case 250:
                return;
            default:
                // A code other than 250 but below 400 is reported as a protocol violation; a code
                // of 400 or above throws with the code itself.
                if (getReplyCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }
                throw (new SmtpException(getReplyCode(), getResponseText(), true));
        }
    }
}
