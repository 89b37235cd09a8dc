/*
 * Base class for Gmail clients that keeps the token source, proxy, default mailbox address and
 * timeout. Each static getInstance overload builds a DefaultGmailClient. The refresh-token
 * constructors create a TokenProvider, and getAccessToken then asks that provider on every call.
 * The access-token constructors instead keep a fixed string that setAccessToken can replace.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Credentials;

public abstract class GmailClient implements IBaseGmailClient
{
   
    /**
     * Writes a static field on HttpRequestCommand, so the choice applies to every client in the
     * process, not only one instance.
     */
    public static void useJDKHTTP(boolean value)
    {
    	HttpRequestCommand.useJdkHttp = value;
    }

    public static IGmailClient getInstance(String accessToken, String defaultEmail)
    {
        return new DefaultGmailClient(accessToken, defaultEmail);
    }

    public static IGmailClient getInstance(String accessToken, Credentials proxy, String defaultEmail)
    {
        return new DefaultGmailClient(accessToken, proxy, defaultEmail);
    }

    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail)
    {
        return new DefaultGmailClient(clientId, clientSecret, refreshToken, defaultEmail);
    }

    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, Credentials proxy, String defaultEmail)
    {
        return new DefaultGmailClient(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }

    private static int defaultTimeout = 100000;
    private TokenProvider tokenProvider;
    private String accessToken;
    private Credentials proxy;
    private String defaultEmail;
    /**
     * The initializer reads the static default once, at construction. For example, with the
     * default at 100000, a client is built and then setDefaultTimeout(5000) is called: that client
     * keeps 100000, and only clients created afterwards get 5000.
     */
    private int timeout = getDefaultTimeout();
 
    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail)
    {
        this (clientId, clientSecret, refreshToken, null, defaultEmail);
    }

    GmailClient(String clientId, String clientSecret, String refreshToken, Credentials proxy, String defaultEmail)
    {
        tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    GmailClient(String accessToken, String defaultEmail)
    {
        this(accessToken, (Credentials)null, defaultEmail);
    }
    
    GmailClient(String accessToken, Credentials proxy, String defaultEmail)
    {
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }

    @Override
    public void refreshToken()
    {
        // In access-token mode there is no provider, so this method does nothing.
        if (tokenProvider != null)
        {
            // Unlike the call in getAccessToken, this passes true, and the returned value is
            // discarded.
            tokenProvider.getAccessToken(true);
        }
    }

    @Override
    public String getDefaultEmail()
    {
        return defaultEmail;
    }

    @Override
    public String getAccessToken()
    {
        // Once a provider exists, the stored accessToken field is never read, so setAccessToken
        // does not change what this method returns in that mode.
        if (tokenProvider != null)
        {
            return tokenProvider.getAccessToken().getToken();
        }

        return accessToken;
    }

    @Override
    public void setAccessToken(String value)
    {
        accessToken = value;
    }

    @Override
    public Credentials getProxy()
    {
        return proxy;
    }

    @Override
    public void setProxy(Credentials value)
    {
        proxy = value;
    }

    @Override
    public int getTimeout()
    {
        return timeout;
    }

    @Override
    public void setTimeout(int value)
    {
        timeout = value;
    }

    public static int getDefaultTimeout()
    {
        return defaultTimeout;
    }

    public static void setDefaultTimeout(int value)
    {
        defaultTimeout = value;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void close()
    {
        // Because close only forwards to dispose, which is empty here, a subclass that overrides
        // dispose also changes what close does.
        dispose();
    }
}
