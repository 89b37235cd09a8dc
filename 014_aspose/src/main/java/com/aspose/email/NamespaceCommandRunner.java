package com.aspose.email;

class NamespaceCommandRunner extends ImapCommandBase {

    public NamespaceCommandRunner(IConnection connection) {
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
    }

    public NamespaceCommandRunner(EmailClient client) {
        super(ResourceStringReader.decodeString(new byte[]{}), client);
    }

    @Override
    void execute() {
        ImapNamespaceParser parser = new ImapNamespaceParser(this);
        parser.process();
        this.setResult(parser.getResult());
    }
}
