/*
 * Runs an IMAP quota query for one quota root, over either a connection or an email client. The
 * exchange is handed to a nested ImapQuotaCommand, and its parsed quotas become this command's
 * result.
 */
package com.aspose.email;

class ImapGetQuotaCommand extends ImapConnectionCommand {
    private final String quotaRootName;

    public ImapGetQuotaCommand(IConnection iConnection, String str) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.quotaRootName = str;
    }

    public ImapGetQuotaCommand(EmailClient emailClient, String str) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.quotaRootName = str;
    }

    @Override
    void send() {
        ImapQuotaCommand imapQuotaCommand = new ImapQuotaCommand(this, this.quotaRootName);
        imapQuotaCommand.execute();
        setResult(imapQuotaCommand.getQuotas());
    }
}
