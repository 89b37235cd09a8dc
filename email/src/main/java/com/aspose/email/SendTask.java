/*
 * Sends one line made of the command name, a space, the argument and the line terminator. It logs
 * a separate label built from the command name and Formatter.emptyText rather than the argument
 * text.
 */
package com.aspose.email;

/**
 * Action that sends its command name and argument in a single line.
 */
class SendTask extends Pop3ResultTask {
    public SendTask(CompletableImapOperation session, String value) {
        super(StringDecoder.decode(new byte[]{}), session, value);
    }

    @Override
    public void sendCommand() {
        try {
            ByteWriter out = new ByteWriter();

            out.appendString(getCommandName()).appendChar(' ').appendString(getArgument()).appendString(lineTerminator);

            com.aspose.email.internal.ae.StringBuilder buffer = new com.aspose.email.internal.ae.StringBuilder();

            buffer.append(getCommandName()).append(' ').append(Formatter.emptyText).append(StringDecoder.decode(new byte[]{}));

            getConnection().writeLabeled(out.toByteArray(), buffer.toString());
        } finally {
            setCompleted(true);
        }
    }
}
