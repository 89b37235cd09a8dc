/*
 * HTTP proxy that records which authentication scheme to offer: the public constructors choose no
 * authentication without credentials and Basic with them. setUpStream runs a handshake over a
 * caller-supplied stream toward the target server and port, and turns any response other than
 * success into an exception.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

public class HttpProxy extends Proxy {
    public HttpProxy(String host, int port) {
        this(host, port, null, null, HttpAuthenticationMethods.NoAuthentication);
    }

    public HttpProxy(String host, int port, String username, String password) {
        this(host, port, username, password, HttpAuthenticationMethods.Basic);
    }

    private HttpProxy(String host, int port, String username, String password, byte supportedAuthenticationMethods) {
        super(host, port, username, password);

        setSupportedAuthenticationMethods(supportedAuthenticationMethods);
    }

    private byte supportedAuthenticationMethods;

    public final byte getSupportedAuthenticationMethods() {
        return supportedAuthenticationMethods;
    }

    public final void setSupportedAuthenticationMethods(byte value) {
        supportedAuthenticationMethods = value;
    }

    /**
     * Returns normally only on response code 200; 407 throws a request for credentials, and any
     * other code throws with the handshake's response text.
     */
    @Override
    public void setUpStream(Stream stream, String server, int port) {
        MessageValidator.requireNonNull(stream, EncodedStrings.decode(new byte[]{}));

        SmtpAuthHandshake handshake = new SmtpAuthHandshake(this, stream, port, server);

        handshake.execute();

        switch (handshake.getResponseCode()) {
            case 200:
                return;
            case 407:
                throw new AsposeException("Authentication required. Please, set up your credentials.");
            default:
                throw new AsposeException(handshake.getResponse());
        }
    }
}
