package com.aspose.email;

import com.aspose.email.system.WebProxy;

/** 
 The base abstract class which implements Transport layer for Gmail API objects, configures <see cref="P:Aspose.Email.Gmail.GmailClient.Proxy" /> and <see cref="P:Aspose.Email.Gmail.GmailClient.Timeout" /> and provides <see cref="P:Aspose.Email.Gmail.GmailClient.AccessToken" /> for objects.
*/
public abstract class GmailClient implements IBaseGmailClient
{
	private static int defaultTimeout = 100000;
	
	/**  
	 Selects whether the JDK HTTP implementation is used. 
	 
	 @param value Use the JDK HTTP implementation or not.
	*/
	public static void useJDKHTTP(boolean value)
	{
		GmailHttpCommand.enabled = value;
	}
	
	public static IGmailClient getInstance(String accessToken, String defaultEmail)
	{
		return new GmailClientImpl(accessToken, defaultEmail);
	}
	
	public static IGmailClient getInstance(String accessToken, WebProxy proxy, String defaultEmail)
	{
		return new GmailClientImpl(accessToken, proxy, defaultEmail);
	}

	public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, String defaultEmail)
	{
		return new GmailClientImpl(clientId, clientSecret, refreshToken, defaultEmail);
	}

	public static IGmailClient getInstance(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail)
	{
		return new GmailClientImpl(clientId, clientSecret, refreshToken, proxy, defaultEmail);
	}

	@Override
	public void refreshToken()
	{
		if(tokenProvider != null)
		{
			tokenProvider.getAccessToken(true);
		}
	}

	private TokenProvider tokenProvider;
	private String accessToken;
	private WebProxy proxy;
	private int timeout = getDefaultTimeout();
	private String defaultEmail;

	GmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail)
	{
		this(clientId, clientSecret, refreshToken, null, defaultEmail);
	}

	GmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail)
	{
		tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, refreshToken);
		this.proxy = proxy;
		this.defaultEmail = defaultEmail;
	}

	GmailClient(String accessToken, String defaultEmail)
	{
        this(accessToken, (WebProxy)null, defaultEmail);
    }

	GmailClient(String accessToken, WebProxy proxy, String defaultEmail)
	{
		this.accessToken = accessToken;
		this.proxy = proxy;
		this.defaultEmail = defaultEmail;
	}

	/** 
	 Gets the default Gmail account email.
	*/
	@Override
	public String getDefaultEmail()
	{
		return defaultEmail;
	}

	/** 
	 Gets or sets the OAuth 2.0 access token. If http client configured with such way of authentication both value returned by getter and value used while making request will be taken from token provider.
	*/
	@Override
	public String getAccessToken()
	{
		if(tokenProvider != null)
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
	 Represents a web proxy for performing Internet requests.
	*/
	@Override
	public WebProxy getProxy()
	{
		return proxy;
	}
	
	@Override
	public void setProxy (WebProxy value)
	{
		this.proxy = value;
	}
	
	/**  
	 Gets default timeout for <see cref="T:Aspose.Email.Gmail.GmailClient" /> and inevitable objects in milliseconds. 
	*/
	@Override
	public int getTimeout()
	{
		return timeout;
	}
	
	/**  
	 Sets default timeout for <see cref="T:Aspose.Email.Gmail.GmailClient" /> and inevitable objects in milliseconds. 
	 
	 @param value Timeout in milliseconds
	*/
	@Override
	public void setTimeout(int value)
	{
		timeout = value;
	}

	/**  
	 Gets default timeout for all Gmail API objects in milliseconds. 
	*/
	public static int getDefaultTimeout()
	{
		return defaultTimeout;
	}
	
	/**  
	 Sets default timeout for all Gmail API objects in milliseconds. 
	 
	 @param value Timeout in milliseconds
	*/
	public static void setDefaultTimeout(int value)
	{
		defaultTimeout = value;
	}
	
	@Override
	public void close()
	{
		dispose();
	}
	
	@Override
	public void dispose()
	{
	}
}
