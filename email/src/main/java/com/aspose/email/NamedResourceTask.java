/*
 * Runs a named-resource step as an ImapCommandBase2 built on a connection, a client or an
 * enclosing operation. startCore then executes a NamedResourceRequest for the stored name.
 */
package com.aspose.email;

class NamedResourceTask extends ImapCommandBase2 {
    private final String name;

    public NamedResourceTask(IConnection connection, String name) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.name = name;
    }

    public NamedResourceTask(EmailClient client, String name) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.name = name;
    }

    public NamedResourceTask(CompletableImapOperation request, String name) {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.name = name;
    }

    @Override
    void startCore() {
        // Passes this task as the parent request, so the inner request runs under it.
        new NamedResourceRequest(this, this.name).execute();
    }
}
