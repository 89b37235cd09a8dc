/*
 * Asks the server for the quota roots of one folder, over either a connection or an email client.
 * send runs an ImapQuotaRootsCommand nested under this command and stores its quota-root array as
 * the result.
 */
package com.aspose.email;

class ImapGetQuotaRootsCommand extends ImapConnectionCommand {
    private final String folderName;

    public ImapGetQuotaRootsCommand(IConnection iConnection, String str) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.folderName = str;
    }

    public ImapGetQuotaRootsCommand(EmailClient emailClient, String str) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.folderName = str;
    }

    @Override
    void send() {
        ImapQuotaRootsCommand imapQuotaRootsCommand = new ImapQuotaRootsCommand(this, this.folderName);
        imapQuotaRootsCommand.execute();
        setResult(imapQuotaRootsCommand.getQuotaRoots());
    }
}
