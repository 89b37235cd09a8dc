/*
 * A ClientSession variant that replaces the inherited handler with a SessionHandler bound to
 * itself and overrides onCommandAttached with an empty body.
 */
package com.aspose.email;

class SslSmtpSession extends ClientSession
{
    SslSmtpSession(ImapProtocolBase connection, AuthMechanism[] authenticators, Logger logger,
                   int streamSize, int maxLineLength)
    {
        super(connection, authenticators, logger, streamSize, maxLineLength);
        handler = new SessionHandler(this);
    }

    @Override
    public void onCommandAttached(AsyncCommand command)
    {
    }
}
