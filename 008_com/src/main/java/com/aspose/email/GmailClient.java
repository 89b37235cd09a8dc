package com.aspose.email;

import com.aspose.email.system.WebProxy;

/// <summary>
///     Represents Gmail Rest API client.
/// </summary>
public abstract class GmailClient implements IBaseGmailClient {
    private static int defaultTimeout = 100 * 1000;
    private TokenProvider tokenProvider;

    private String accessToken;
    private WebProxy proxy;
    private int timeout = getDefaultTimeout();
    private String defaultEmail;

    /// <summary>
    ///     Create IGmailClient instance by access token.
    /// </summary>
    /// <param name="accessToken">OAuth 2 access token</param>
    public static IGmailClient getInstance(String accessToken, String defaultEmail) {
        return new GmailClientImpl(accessToken, defaultEmail);
    }

    /// <summary>
    ///     Create GmailClient instance by access token.
    /// </summary>
    /// <param name="accessToken">OAuth 2 access token</param>
    /// <param name="proxy">WebProxy</param>
    public static IGmailClient getInstance(String accessToken, WebProxy proxy, String defaultEmail) {
        return new GmailClientImpl(accessToken, proxy, defaultEmail);
    }

    /// <summary>
    ///     Create GmailClient instance by clientId and secret.
    /// </summary>
    /// <param name="clientId">Google client Id</param>
    /// <param name="clientSecret">Google client secret key</param>
    /// <param name="refreshToken">OAuth 2.0 refresh token</param>
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        return new GmailClientImpl(clientId, clientSecret, refreshToken, defaultEmail);
    }

    /// <summary>
    ///     Create GmailClient instance by clientId and secret.
    /// </summary>
    /// <param name="clientId">Google client Id</param>
    /// <param name="clientSecret">Google client secret key</param>
    /// <param name="refreshToken">OAuth 2.0 refresh token</param>
    /// <param name="proxy">WebProxy</param>
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        return new GmailClientImpl(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail) {
        this(clientId, clientSecret, refreshToken, null, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail) {
        this.tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    GmailClient(String accessToken, String defaultEmail) {
        this(accessToken, (WebProxy) null, defaultEmail);
    }

    GmailClient(String accessToken, WebProxy proxy, String defaultEmail) {
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    /// <summary>
    ///     Refresh token
    /// </summary>
    @Override
    public void refreshToken() {
        if (this.tokenProvider != null) {
            this.tokenProvider.getAccessToken(true);
        }
    }

    /// <summary>
    ///     Gets default email.
    /// </summary>
    @Override
    public String getDefaultEmail() {
        return this.defaultEmail;
    }

    /// <summary>
    ///     Gets or sets OAuth 2 access token.
    /// </summary>
    @Override
    public String getAccessToken() {
        if (this.tokenProvider != null) {
            return this.tokenProvider.getAccessToken().getToken();
        }

        return this.accessToken;
    }

    @Override
    public void setAccessToken(String value) {
        this.accessToken = value;
    }

    /// <summary>
    ///     Gets or sets the WebProxy.
    /// </summary>
    @Override
    public WebProxy getProxy() {
        return this.proxy;
    }

    @Override
    public void setProxy(WebProxy value) {
        this.proxy = value;
    }

    /// <summary>
    ///     Gets or sets a value that specifies the amount of time after which a synchronous call times out.
    /// </summary>
    @Override
    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public void setTimeout(int value) {
        this.timeout = value;
    }

    /// <summary>
    ///     Gets or sets the default timeout, in milliseconds.
    /// </summary>
    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    public static void setDefaultTimeout(int value) {
        defaultTimeout = value;
    }

    /// <summary>
    ///     Release all resources.
    /// </summary>
    @Override
    public void dispose() {
    }
}
