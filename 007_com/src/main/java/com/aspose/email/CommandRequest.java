package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * A request to be sent to the server
 */
class CommandRequest extends SmtpCommand {
    /**
     * Optional parameter written between the command name and the argument.
     */
    private volatile String parameter;

    /**
     * C'tor
     *
     * @param cancelableCommand the command the request belongs to
     * @param argument          text placed at the end of the request
     */
    public CommandRequest(CancelableCommand cancelableCommand, String argument) {
        super(StringDecoder.decode(new byte[]{}), cancelableCommand, argument);
    }

    public CommandRequest(CancelableCommand cancelableCommand, String parameter, String argument) {
        super(StringDecoder.decode(new byte[]{}), cancelableCommand, argument);

        this.parameter = parameter;
    }

    /**
     * Executes the method
     */
    @Override
    public void execute() {
        TextBuilder commandText = new TextBuilder();

        if (!StringHelper.isNullOrEmpty(this.parameter)) {
            commandText.append(this.getCommandName());
            commandText.append(' ');//add space

            commandText.append(this.parameter);
            commandText.append(' ');//add space

            commandText.append(this.getArgument());
            commandText.append(lineTerminator);
            this.getConnection().send(commandText.getText());
        } else {
            commandText.append(this.getArgument());

            // append terminator and send to server
            commandText.append(lineTerminator);
            this.getConnection().sendExpecting(commandText.getText(), StringHelper.concat(new String[]{lineTerminator, StringDecoder.decode(new byte[]{})}));
        }
        this.setCompleted(true);
    }
}
