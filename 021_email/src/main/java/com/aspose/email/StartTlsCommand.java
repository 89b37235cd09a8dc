package com.aspose.email;

class StartTlsCommand extends Pop3Command {
    /**
     * Represents the STLS POP3 command class
     *
     * @param client client
     */
    public StartTlsCommand(Pop3Client2 client) {
        // STLS is the POP3 command that asks the server to start TLS on this connection.
        super("STLS", client);
    }
}
