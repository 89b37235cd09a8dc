/*
 * Runs an ImapNamespaceHandler on behalf of its connection or client, then stores that handler's
 * result, an array of parsed namespaces, as this command's own result.
 */
package com.aspose.email;

class ImapNamespaceCommand extends ImapCommandBase {

    public ImapNamespaceCommand(IConnection connection) {
        super(ByteStringHelper.decode(new byte[]{}), connection);
    }

    public ImapNamespaceCommand(EmailClient client) {
        super(ByteStringHelper.decode(new byte[]{}), client);
    }

    @Override
    void start() {
        ImapNamespaceHandler command = new ImapNamespaceHandler(this);
        command.execute();
        setResult(command.getResult());
    }

}
