/*
 * Sends one raw IMAP line built from the tag, a space, the command text and the caller's input,
 * written to the transport in a single call.
 */
package com.aspose.email;

class ImapRawCommand extends Pop3ValueTaskBase {

    public ImapRawCommand(EventedCommand parent, String input) {
        super(StringDecoder.decode(new byte[]{}), parent, input);
    }

    @Override
    public void execute() {
        try {

            CommandBuilder commandBuilder = new CommandBuilder();

            commandBuilder.append(getTag());
            commandBuilder.append((char) 32);            // 0x20
            commandBuilder.append(getCommandText());
            commandBuilder.append(input);
            getTransport().write(commandBuilder.build());
        } finally {
            setDone(true);
        }
    }
}
