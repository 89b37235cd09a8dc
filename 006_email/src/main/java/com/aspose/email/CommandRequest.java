/*
 * Client operation that holds one command text and, when executed, builds an ExceptionCommand from
 * itself and that text, then runs it at once. It can be backed by either an IConnection or an
 * EmailClient.
 */
package com.aspose.email;

class CommandRequest extends ClientOperation
{
    private final String commandText;
    
    public CommandRequest(final IConnection connection, final String commandText) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.commandText = commandText;
    }
    
    public CommandRequest(final EmailClient emailClient, final String commandText) {
        super(StringDecoder.decode(new byte[]{}), emailClient);
        this.commandText = commandText;
    }
    
    @Override
    void execute() {
        final ExceptionCommand exceptionCommand;
        (exceptionCommand = new ExceptionCommand(this, this.commandText)).run();
    }
}
