/*
 * Query command that, on execute, runs a NamespaceResponseCommand bound to itself and takes that
 * command's result as its own.
 */
package com.aspose.email;

class NamespaceCommand extends QueryCommand {

    public NamespaceCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }


    public NamespaceCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }


    @Override
    void execute() {
        NamespaceResponseCommand command = new NamespaceResponseCommand(this);
        command.start();
        // The result is read right after start returns, so whatever the response command has set
        // by then is what this command reports.
        setResult(command.getResult());

    }


}
