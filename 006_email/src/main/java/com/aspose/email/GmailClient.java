/*
 * Base for Gmail API clients, with static getInstance factories that each return a GmailApiClient.
 * A client runs in one of two modes. Built from a client id, secret and login, it gets its tokens
 * from a TokenProvider; built from an access token, it returns that string. Proxy, default email
 * and timeout are stored settings, and the timeout is copied from the static default when the
 * instance is created.
 */
package com.aspose.email;

import com.aspose.email.internal.net.ProxyInfo;

public abstract class GmailClient implements IBaseGmailClient
{
	public static IGmailClient getInstance(String accessToken, String defaultEmail)
	{
		return new GmailApiClient(accessToken, defaultEmail);
	}

	public static IGmailClient getInstance(String accessToken, ProxyInfo proxy, String defaultEmail)
	{
		return new GmailApiClient(accessToken, proxy, defaultEmail);
	}

	public static IGmailClient getInstance(String clientId, String clientSecret, String login, String defaultEmail)
	{
		return new GmailApiClient(clientId, clientSecret, login, defaultEmail);
	}

	public static IGmailClient getInstance(String clientId, String clientSecret, String login, ProxyInfo proxy, String defaultEmail)
	{
		return new GmailApiClient(clientId, clientSecret, login, proxy, defaultEmail);
	}
	private TokenProvider tokenProvider;
	private String accessToken;
	private ProxyInfo proxy;
	/**
	 * Read once at construction, so later setDefaultTimeout calls do not change existing clients.
	 */
	private int timeout = getDefaultTimeout();
	private String defaultEmail;

	GmailClient(String clientId, String clientSecret, String login, String defaultEmail)
	{
		this(clientId, clientSecret, login, null, defaultEmail);
	}

	GmailClient(String clientId, String clientSecret, String login, ProxyInfo proxy, String defaultEmail) // hidden constructor
	{
		tokenProvider = TokenProvider.Google.getInstance(clientId, clientSecret, login);
		this.proxy = proxy;
		this.defaultEmail = defaultEmail;
	}

	GmailClient(String accessToken, String defaultEmail)
	{
		this(accessToken, null, defaultEmail);
	}

	GmailClient(String accessToken, ProxyInfo proxy, String defaultEmail) // hidden constructor
	{
		this.accessToken = accessToken;
		this.proxy = proxy;
		this.defaultEmail = defaultEmail;
	}

	@Override
	public void refreshToken()
	{
		// With a fixed access token there is nothing to refresh, so the call does nothing. The
		// token the provider returns is discarded.
		if (tokenProvider != null)
		{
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
		// When a provider is present its token is returned, so setAccessToken has no visible
		// effect on provider-backed clients.
		if (tokenProvider != null)
		{
			return tokenProvider.getAccessToken().getToken();
		}

		return this.accessToken;
	}

	@Override
	public void setAccessToken(String value)
	{
		this.accessToken = value;
	}

	@Override
	public ProxyInfo getProxy()
	{
		return proxy;
	}

	@Override
	public void setProxy(ProxyInfo value)
	{
		this.proxy = value;
	}

	@Override
	public int getTimeout()
	{
		return timeout;
	}

	@Override
	public void setTimeout(int value)
	{
		this.timeout = value;
	}

	@Override
	public void dispose()
	{

	}
	private static int defaultTimeout = 100000;

	public static int getDefaultTimeout()
	{
		return defaultTimeout;
	}

	public static void setDefaultTimeout(int value)
	{
		defaultTimeout = value;
	}
}
