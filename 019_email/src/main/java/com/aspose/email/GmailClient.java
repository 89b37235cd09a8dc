package com.aspose.email;

/**
    * GmailClient class provides methods for main operations with the cloud service.
    * 
    * 
    *                This class is intended for common usage scenarios when one client
    *                has to access one service account.
    * 
*/
public abstract class GmailClient implements IBaseGmailClient
{
    private TokenProvider tokenProvider;
    private String accessToken;
    private com.aspose.email.internal.o.ProxySettings proxy;
    private static int defaultTimeout = 100000;
    private int timeout = getDefaultTimeout();
    private String defaultEmail;
    
    /**
        * Tells to use JDK HTTP mechanism instead of Aspose.Email HTTP services.
        * 
    */
    public static void useJDKHTTP(boolean useJDK)
    {
        HttpCommand.useJdkHttp = useJDK;
    }
    
    /**
        * Initializes IGmailClient with use of access token.
        * 
        * @param token Access token.
        * @param defaultEmail Specifies default google mail
        * @return IGmailClient instance.
    */
    public static IGmailClient getInstance(String token, String defaultEmail)
    {
        return new DefaultGmailClient(token, defaultEmail);
    }
    
    /**
        * Initializes IGmailClient with use of access token and proxy settings.
        * 
        * @param token Access token.
        * @param proxy Connection proxy settings.
        * @param defaultEmail Specifies default google mail
        * @return IGmailClient instance.
    */
    public static IGmailClient getInstance(String token, com.aspose.email.internal.o.ProxySettings proxy, String defaultEmail)
    {
        return new DefaultGmailClient(token, proxy, defaultEmail);
    }
    
    /**
        * Initializes IGmailClient with use of client id, client secret and refresh token.
        * 
        * @param clientId Client id
        * @param clientSecret Client secret
        * @param refreshToken Refresh token
        * @param defaultEmail Specifies default google mail
        * @return IGmailClient instance.
    */
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail)
    {
        return new DefaultGmailClient(clientId, clientSecret, refreshToken, defaultEmail);
    }
    
    /**
        * Initializes IGmailClient with use of client id, client secret and refresh token.
        * 
        * @param clientId Client id
        * @param clientSecret Client secret
        * @param refreshToken Refresh token
        * @param proxy Connection proxy settings.
        * @param defaultEmail Specifies default google mail
        * @return IGmailClient instance.
    */
    public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, com.aspose.email.internal.o.ProxySettings proxy, String defaultEmail)
    {
        return new DefaultGmailClient(clientId, clientSecret, refreshToken, proxy, defaultEmail);
    }
    
    /**
        * Initializes GmailClient with use of client id, client secret and refresh token.
        * 
        * @param clientId Client id
        * @param clientSecret Client secret
        * @param refreshToken Refresh token
        * @param defaultEmail Specifies default google mail
    */
    GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail)
    {
        this(clientId, clientSecret, refreshToken, null, defaultEmail);
    }
    
    /**
        * Initializes GmailClient client with use of client id, client secret and refresh token.
        * 
        * @param clientId Client id
        * @param clientSecret Client secret
        * @param refreshToken Refresh token
        * @param proxy Connection proxy settings.
        * @param defaultEmail Specifies default google mail
    */
    GmailClient(String clientId, String clientSecret, String refreshToken, com.aspose.email.internal.o.ProxySettings proxy, String defaultEmail)
    {
        tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }
    
    /**
        * Initializes GmailClient with an access token.
        * 
        * @param accessToken Access token string
        * @param defaultEmail Specifies default google mail
    */
    GmailClient(String accessToken, String defaultEmail)
    {
        this(accessToken, (com.aspose.email.internal.o.ProxySettings)null, defaultEmail);
    }
    
    /**
        * Initializes Client with access token and proxy settings.
        * 
        * @param accessToken Access token string
        * @param proxy Connection proxy settings.
        * @param defaultEmail Specifies default google mail
    */
    GmailClient(String accessToken, com.aspose.email.internal.o.ProxySettings proxy, String defaultEmail)
    {
        this.accessToken = accessToken;
        this.proxy = proxy;
        this.defaultEmail = defaultEmail;
    }
    
    /**
        * Refreshes the access token.
        * 
    */
    @Override
    public void refreshToken()
    {
        if (tokenProvider != null)
        {
            tokenProvider.getAccessToken(true);
        }
    }
    
    /**
        * Gets text value of default email set in client.
        * 
    */
    @Override
    public String getDefaultEmail()
    {
        return defaultEmail;
    }
    
    /**
        * Gets text value of access token in use by the client.
        * 
    */
    @Override
    public String getAccessToken()
    {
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
    
    /**
        * Gets connection proxy settings.
        * 
    */
    @Override
    public com.aspose.email.internal.o.ProxySettings getProxy()
    {
        return proxy;
    }
    @Override
    public void setProxy(com.aspose.email.internal.o.ProxySettings value)
    {
        proxy = value;
    }
    
    /**
        * Gets connection timeout.
        * 
    */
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
    
    /**
        * Gets or sets the default timeout value for all new instances of Client
        * 
    */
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
        dispose();
    }
}
