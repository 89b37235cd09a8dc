package com.aspose.email;

class StringArgumentRequest extends ImapFolderOperation {
    /**
     * Initializes a new instance of the {@link StringArgumentRequest} class.
     *
     * @param parent The top-level command.
     * @param name   The name of the argument.
     */
    public StringArgumentRequest(
            AsyncCommand parent,
            String name) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent, ArgumentEncoder.encode(name));
    }
}
