/*
 * Cancelable command that runs a FormattedMessage, built from its name, value and code, as a
 * nested command and takes that command's result as its own.
 */
package com.aspose.email;

class MessageCommand extends CancelableCommand
{
    private final String name;
    private final String value;
    private final int code;
    
    public MessageCommand(final BaseConnection baseConnection, final String name, final String value, final int code) {
        super(StringDecoder.decode(new byte[0]), baseConnection);
        this.name = name;
        this.value = value;
        this.code = code;
    }
    
    @Override
    void doExecute() {
        // The nested command receives this command as its parent, linking the two for
        // cancellation.
        final FormattedMessage formattedMessage = new FormattedMessage(this, this.name, this.value, this.code);
        formattedMessage.execute();
        this.setResult(formattedMessage.getResult());
    }
}
