package com.aspose.email;

class StringArgumentRequest extends ImapDeleteFolderCommand {
    /**
     * Initializes a new instance of the {@link StringArgumentRequest} class.
     *
     * @param parent The top-level command.
     * @param name   The name of the argument.
     */
    public StringArgumentRequest(
            CompletableImapOperation parent,
            String name) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent, ImapUtf7Codec.encodeModifiedUtf7(name));
    }
}
