/*
 * Sends an SMTP greeting command through the SmtpCommand base and reads the reply. On status 250
 * it keeps the name from each reply line after the first as the server's extension list. Any other
 * status raises an SmtpException.
 */
package com.aspose.email;

class EhloCommand extends SmtpCommand {
    public EhloCommand(AsyncCommand asyncCommand, String requesterName) {
        super(ResourceStringDecoder.decode(new byte[]{}), asyncCommand, requesterName);
    }

    @Override
    public void processReply() {
        super.processReply();

        // The base processReply runs first, so the status code and reply lines are read here only
        // after the base class has handled the reply.
        switch (this.getStatusCode()) {
            case 250:
                // every line after the greeting names a supported extension
                this.extensions = new String[this.getLines().length - 1];
                for (int i = 1; i < this.getLines().length; i++)
                    this.extensions[i - 1] = this.getLines()[i].getName();
                break;
            default:
                // Codes below 400, other than 250, count as a protocol violation. Codes of 400 and
                // above become an SmtpException that carries the status code.
                if (this.getStatusCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", this.getResponse());
                else
                    throw new SmtpException(this.getStatusCode(), this.getResponse(), true);
        }
    }

    private volatile String[] extensions;

    /**
     * Stays null until a 250 reply has been processed, because every other status throws before
     * the field is set.
     */
    public final String[] getExtensions() {
        return this.extensions;
    }
}
