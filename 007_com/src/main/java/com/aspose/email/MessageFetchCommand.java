/*
 * Sends one fetch line for a single message number: command name, a space, the number converted to
 * text, then the line ending.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;

class MessageFetchCommand extends ResultHolderTask {
    public MessageFetchCommand(CancelableCommand owner, int messageNumber) {
        super(StringDecoder.decode(new byte[]{}), owner, IntConverter.toString(messageNumber));
    }

    /// Executes the command.
    @Override
    public void doExecute() {
        try {
            TextBuilder out = new TextBuilder();
            out.append(getCommandName());
            out.append(' ');
            out.append(getArguments());
            out.append(lineEnding);
            getBaseConnection().writeLine(out.toString());
        } finally {
            setCompleted(true);
        }
    }
}
