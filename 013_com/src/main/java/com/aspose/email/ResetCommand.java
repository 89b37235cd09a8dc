package com.aspose.email;

class ResetCommand extends ResponseCommand {
    /**
     * Constructor
     *
     * @param session is session which command belongs to
     */
    public ResetCommand(ImapSession session) {
        super(ByteStringDecoder.decode(new byte[]{}), session);
        finalCommand = true;
    }

    @Override
    public void onCompleted() {
        complete(true);
    }
}
