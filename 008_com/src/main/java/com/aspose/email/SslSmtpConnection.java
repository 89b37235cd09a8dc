package com.aspose.email;

/// <summary>
/// SMTP connection with SSL support.
/// </summary>
class SslSmtpConnection extends SmtpConnection {
    // Constructor
    SslSmtpConnection(ClientCredentials session, AuthMechanism[] mechanisms, Logger logger, int streamBufferSize, int maxNesting) {
        super(session, mechanisms, logger, streamBufferSize, maxNesting);
        handler = new SmtpConnectionHandler(this);
    }

    // Attaching a command does nothing for this connection.
    @Override
    public void onAttach(AsyncCommand cmd) {
    }
}
