/*
 * An operation bound to a connection, a client or a parent operation that, when started, runs a
 * ResourceRequest for its label.
 */
package com.aspose.email;

class ItemOperation extends CompletableImapOperation {
    private final String label;


    public ItemOperation(IConnection connection, String label) {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.label = label;
    }

    public ItemOperation(EmailClient client, String label) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.label = label;
    }

    public ItemOperation(CompletableImapOperation client, String label) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.label = label;
    }


    @Override
    void startCore() {
        // Each start builds and executes a new ResourceRequest that receives this operation and
        // the label.
        new ResourceRequest(this, label).execute();
    }
}
