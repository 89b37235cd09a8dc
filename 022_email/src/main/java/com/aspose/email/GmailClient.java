/*
 * Holds the settings shared by a Gmail client: a token source, a proxy, a per-instance timeout and
 * a default email. The static getInstance factories return a GmailClientImpl built through one of
 * two constructor paths. One path stores a fixed access token, and the other builds a Google
 * TokenProvider from a client id, a secret and a refresh token. When a provider exists,
 * getAccessToken asks it for the token; otherwise it returns the stored one.
 */
package com.aspose.email;

import com.aspose.email.system.WebProxy;

/**
 * Provides methods to operate with Google Gmail API.
 */
public abstract class GmailClient implements IBaseGmailClient {
    /**
     * The default is 100000 ms, or 100 seconds. Each constructor copies it, so changing it affects
     * only clients created afterwards.
     */
    private static int defaultTimeout = 100000;

    public static void useJDKHTTP(boolean value) {
        // Writes a static field on HttpCommand, so the setting applies to every client in the
        // process, not just one.
        HttpCommand.trace = value;
    }

    private TokenProvider tokenProvider;

    private String accessToken;

    private WebProxy proxy;

    private int timeout;

    private String defaultEmail;

    public static com.aspose.email.IGmailClient getInstance(String accessToken, String defaultEmail) {
        return new GmailClientImpl(accessToken, defaultEmail);
    }

    public static com.aspose.email.IGmailClient getInstance(String accessToken, WebProxy proxy, String defaultEmail) {
        return new GmailClientImpl(accessToken, proxy, defaultEmail);
    }

    public static com.aspose.email.IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        return new GmailClientImpl(clientId, clientSecret, refreshToken, defaultEmail);
    }

    public static com.aspose.email.IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        return new GmailClientImpl(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        this(clientId, clientSecret, refreshToken, null, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        this.timeout = getDefaultTimeout();
        // On this path accessToken stays null, so getAccessToken always goes through the provider.
        this.tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    GmailClient(String accessToken, String defaultEmail) {
        this(accessToken, (WebProxy) null, defaultEmail);
    }

    GmailClient(String accessToken, WebProxy proxy, String defaultEmail) {
        this.timeout = getDefaultTimeout();
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    @Override
    public void refreshToken() {
        // The fixed-token constructors create no provider, so for those clients this method does
        // nothing.
        if (this.tokenProvider != null) {
            this.tokenProvider.getAccessToken(true);
        }
    }

    @Override
    public String getDefaultEmail() {
        return defaultEmail;
    }

    @Override
    public String getAccessToken() {
        if (this.tokenProvider != null) {
            return this.tokenProvider.getAccessToken().getToken();
        }
        return this.accessToken;
    }

    @Override
    public void setAccessToken(String value) {
        // When a token provider is present, getAccessToken ignores this stored value.
        this.accessToken = value;
    }

    /**
     * Gets the proxy.
     */
    @Override
    public WebProxy getProxy() {
        return proxy;
    }

    /**
     * Sets the proxy.
     *
     */
    @Override
    public void setProxy(final WebProxy value) {
        proxy = value;
    }

    /**
     * Gets the request timeout in milliseconds.
     */
    @Override
    public int getTimeout() {
        return timeout;
    }

    /**
     * Sets the request timeout in milliseconds.
     */
    @Override
    public void setTimeout(int value) {
        timeout = value;
    }

    /**
     * Gets default max timeout in milliseconds.
     */
    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    /**
     * Sets default max timeout in milliseconds.
     */
    public static void setDefaultTimeout(int value) {
        defaultTimeout = value;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void close() {
        // close delegates to dispose, which is empty here, so closing releases nothing at this
        // level.
        this.dispose();
    }
}
