package com.aspose.email;

class SimpleResponseCommand extends
    ResponseCommand {
    /**
     * Initializes a new instance of the SimpleResponseCommand class.
     *
     * @param session
     */
    public SimpleResponseCommand(ImapSession session) {
        super(ByteStringDecoder.decode(new byte[]{}), session);
    }
}
