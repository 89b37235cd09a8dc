/*
 * Abstract base that gives EmailClient subclasses a set of constructors, each forwarding to the
 * superclass. Where the caller omits them, useClearText is filled in as false and securityOptions
 * as 256; the host-and-port form passes neither.
 */
package com.aspose.email;

public abstract class CredentialsByHostClient extends EmailClient {
    protected CredentialsByHostClient() {
    }

    protected CredentialsByHostClient(String host, int port) {
        super(host, port);
    }

    /**
     * Passes null username and password, so only host, port and security options are set.
     */
    protected CredentialsByHostClient(String host, int port, int securityOptions) {
        super(host, port, null, null, false, securityOptions);
    }

    protected CredentialsByHostClient(String host, int port, String username, String password) {
        super(host, port, username, password, false, 256);
    }

    protected CredentialsByHostClient(String host, int port, String username, String password, int securityOptions) {
        super(host, port, username, password, false, securityOptions);
    }

    protected CredentialsByHostClient(String host, int port, String username, String password, boolean useClearText) {
        super(host, port, username, password, useClearText, 256);
    }

    protected CredentialsByHostClient(String host, int port, String username, String password, boolean useClearText, int securityOptions) {
        super(host, port, username, password, useClearText, securityOptions);
    }

    /**
     * Token-provider forms pass the provider where a password would go, and take no clear-text
     * flag.
     */
    protected CredentialsByHostClient(String host, int port, String username, ITokenProvider accessTokenProvider) {
        super(host, port, username, accessTokenProvider, 256);
    }

    protected CredentialsByHostClient(String host, int port, String username, ITokenProvider accessTokenProvider, int securityOptions) {
        super(host, port, username, accessTokenProvider, securityOptions);
    }
}
