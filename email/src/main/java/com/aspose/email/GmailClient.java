package com.aspose.email;

import com.aspose.email.system.WebProxy;

/**
 * The Google Client class.
 *
 */
public abstract class GmailClient implements IBaseGmailClient {
    private static int defaultTimeout = 100000;
    private TokenProvider tokenProvider;
    private String accessToken;
    private WebProxy proxy;
    private int timeout = GmailClient.getDefaultTimeout();
    private String defaultEmail;

    public static IGmailClient getInstance(String accessToken, String defaultEmail) {
        return new DefaultGmailClient(accessToken, defaultEmail);
    }

    public static IGmailClient getInstance(String accessToken, WebProxy proxy, String defaultEmail) {
        return new DefaultGmailClient(accessToken, proxy, defaultEmail);
    }

    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        return new DefaultGmailClient(clientId, clientSecret, refreshToken, defaultEmail);
    }

    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        return new DefaultGmailClient(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    /**
     * @param clientId         Google application client id.
     * @param clientSecret     Google application client secret.
     * @param refreshToken     user specific refresh token.
     * @param defaultUserEmail default user email.
     */
    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultUserEmail) {
        this(clientId, clientSecret, refreshToken, null, defaultUserEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultUserEmail) {
        this.tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultUserEmail;
    }

    /**
     * Initializes a new instance of the GmailClient class.
     *
     * @param accessToken      Google access token.
     * @param defaultUserEmail default user email.
     */
    GmailClient(String accessToken, String defaultUserEmail) {
        this(accessToken, (WebProxy) null, defaultUserEmail);
    }

    /**
     * Initializes a new instance of the GmailClient class.
     *
     * @param accessToken      Google access token.
     * @param proxy            Proxy to use for access to google server.
     * @param defaultUserEmail default user email.
     */
    GmailClient(String accessToken, WebProxy proxy, String defaultUserEmail) {
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultUserEmail;
    }

    @Override
    public void refreshToken() {
        if (tokenProvider != null) {
            tokenProvider.getAccessToken(true);
        }
    }

    @Override
    public String getDefaultEmail() {
        return defaultEmail;
    }

    /**
     * Get the access token.
     */
    @Override
    public String getAccessToken() {
        if (tokenProvider != null) {
            return tokenProvider.getAccessToken().getToken();
        } else {
            return accessToken;
        }
    }

    @Override
    public void setAccessToken(String value) {
        accessToken = value;
    }

    @Override
    public WebProxy getProxy() {
        return proxy;
    }

    @Override
    public void setProxy(WebProxy value) {
        proxy = value;
    }

    /**
     * Timeout value for communication with google servers, in milliseconds. The default value is 100 seconds.
     */
    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int value) {
        timeout = value;
    }

    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    /**
     * Timeout value for communication with google servers, in milliseconds. The default value is 100 seconds.
     * This setting is static and its value will be applied by default each time a GmailClient object instantiates.
     */
    public static void setDefaultTimeout(int value) {
        defaultTimeout = value;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void close() {
        dispose();
    }
}
