package com.aspose.email;

/**
 * Action that sends its command name and argument in a single line.
 */
class SendTask extends ActionBase {
    public SendTask(AsyncCommand session, String value) {
        super(StringDecoder.decode(new byte[]{}), session, value);
    }

    @Override
    public void execute() {
        try {
            ByteWriter out = new ByteWriter();

            out.writeString(getCommandName()).writeChar(' ').writeString(getArgument()).writeString(terminator);

            com.aspose.email.internal.ae.StringBuilder buffer = new com.aspose.email.internal.ae.StringBuilder();

            buffer.append(getCommandName()).append(' ').append(Formatter.prefix).append(StringDecoder.decode(new byte[]{}));

            getConnection().sendLogged(out.toByteArray(), buffer.toString());
        } finally {
            setCompleted(true);
        }
    }
}
