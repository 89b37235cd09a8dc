/*
 * Runs an IMAP command and takes as its result whether the operation state is valid afterwards, so
 * a failed run yields a result instead of an error.
 */
package com.aspose.email;

class ImapStatusCheckCommand extends ImapOperation {

    public ImapStatusCheckCommand(IConnection connectionManager) {
        super(zbmn.a(new byte[]{}), connectionManager);
    }

    public ImapStatusCheckCommand(EmailClient emailClient) {
        super(zbmn.a(new byte[]{}), emailClient);
    }

    @Override
    void execute() {
        try {
            ImapExecuteCommand command = new ImapExecuteCommand(this);
            command.run();
        } catch (RuntimeException ex) {
            // failures are ignored; the result is read from the state below
        }
        // Boxed to a Boolean because setResult takes an object.
        setResult(Boolean.valueOf(getState().isValid()));
    }
}
