package com.aspose.email;

// / <summary>
// / Represents raw available command
// / </summary>
class RawCommand extends ResultHolder2 {
    // / <summary>
    // / Initializes a new instance of the <see cref="RawCommand"/> class.
    // / </summary>
    // / <param name="request">The request.</param>
    // / <param name="command">The command.</param>
    public RawCommand(CompletableRequest request, String command) {
        super(ByteStringHelper.decode(new byte[] {}), request, command);
    }

    // / <summary>
    // / Sends text to the server
    // / </summary>
    @Override
    public void execute() {
        try {
            ByteBuilder builder = new ByteBuilder();
            builder.append(getTag());
            builder.append(' ');
            builder.append(getName());
            builder.append(commandText);
            getChannel().send(builder.toByteArray());
        } finally {
            setCompleted(true);
        }
    }
}
