/*
 * Base Gmail client holding credentials, proxy, timeout and a default address; every static
 * getInstance factory returns a GmailCalendarClient. It works in one of two credential modes: a
 * fixed access token, or a TokenProvider built from a client id, secret and refresh token.
 * getAccessToken prefers the provider whenever one exists. Each instance copies the static default
 * timeout when it is constructed, so changing the default later affects only clients built
 * afterwards.
 */
package com.aspose.email;

public abstract class GmailClient implements IBaseGmailClient {
    private String accessToken;
    private TokenProvider tokenProvider;
    private com.aspose.email.system.WebProxy proxy;
    private int timeout;
    private String defaultEmail;
    /**
     * Shared by all clients and read only inside the constructors.
     */
    private static int defaultTimeout = 100000;

    public static IGmailClient getInstance(String accessToken, String defaultEmail) {
        return new GmailCalendarClient(accessToken, defaultEmail);
    }

    public static IGmailClient getInstance(String accessToken, com.aspose.email.system.WebProxy proxy, String defaultEmail) {
        return new GmailCalendarClient(accessToken, proxy, defaultEmail);
    }

    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        return new GmailCalendarClient(clientId, clientSecret, refreshToken, defaultEmail);
    }

    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, com.aspose.email.system.WebProxy proxy, String defaultEmail) {
        return new GmailCalendarClient(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    /**
     * Delegates with a null proxy.
     */
    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        this(clientId, clientSecret, refreshToken, null, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, com.aspose.email.system.WebProxy proxy, String defaultEmail) {
        this.timeout = getDefaultTimeout();
        // In this mode the accessToken field stays null, and setAccessToken has no effect on
        // getAccessToken because the provider is consulted first.
        this.tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    GmailClient(String accessToken, String defaultEmail) {
        this(accessToken, null, defaultEmail);
    }

    GmailClient(String accessToken, com.aspose.email.system.WebProxy proxy, String defaultEmail) {
        this.timeout = getDefaultTimeout();
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void refreshToken() {
        // In fixed-token mode there is no provider, so this does nothing; otherwise the provider
        // is called with the flag true and the returned token is discarded.
        if (this.tokenProvider != null) {
            this.tokenProvider.getAccessToken(true);
        }
    }

    @Override
    public String getDefaultEmail() {
        return this.defaultEmail;
    }

    @Override
    public String getAccessToken() {
        // Each call asks the provider again rather than caching the token here.
        if (this.tokenProvider != null) {
            return this.tokenProvider.getAccessToken().getToken();
        }
        return this.accessToken;
    }

    @Override
    public void setAccessToken(String value) {
        this.accessToken = value;
    }

    @Override
    public com.aspose.email.system.WebProxy getProxy() {
        return this.proxy;
    }

    @Override
    public void setProxy(com.aspose.email.system.WebProxy value) {
        this.proxy = value;
    }

    @Override
    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public void setTimeout(int value) {
        this.timeout = value;
    }

    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    public static void setDefaultTimeout(int value) {
        defaultTimeout = value;
    }
}
