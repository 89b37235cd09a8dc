/*
 * An IMAP task that, when run, executes one child command chosen by the constructor flag:
 * ImapSelectCommand3 when true, otherwise ImapFallbackCommand, each with this task as parent.
 */
package com.aspose.email;

class ImapOpenCommand extends ImapTask {
    private boolean selectFolder;

    public ImapOpenCommand(IConnection imap4Connection, boolean value) {
        super(StringDecoder.decode(new byte[] {}), imap4Connection);
        selectFolder = value;
    }

    public ImapOpenCommand(EmailClient baseClient, boolean value) {
        super(StringDecoder.decode(new byte[] {}), baseClient);
        selectFolder = value;
    }

    @Override 
    void run() {
        (selectFolder
                ? new ImapSelectCommand3(this)
                : new ImapFallbackCommand(this)).execute();
    }
}
