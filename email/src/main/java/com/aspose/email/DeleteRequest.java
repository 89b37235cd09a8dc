/*
 * Holds a target folder name and, when started, runs a ContactsLookupRequest for that name with
 * this request as its operation.
 */
package com.aspose.email;

class DeleteRequest extends ImapCommandBase2 {
    private final String targetName;

    public DeleteRequest(IConnection connection, String targetName) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.targetName = targetName;
    }

    public DeleteRequest(EmailClient client, String targetName) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.targetName = targetName;
    }

    public DeleteRequest(ImapSession imapConnection,
                         String targetName) {
        super(StringDecoder.decode(new byte[]{}), imapConnection);
        this.targetName = targetName;
    }

    @Override
    void startCore() {
        ContactsLookupRequest destination = new ContactsLookupRequest(
                this, targetName);

        // The raw name is passed; ContactsLookupRequest applies the modified UTF-7 encoding
        // itself.
        destination.process();
    }
}
