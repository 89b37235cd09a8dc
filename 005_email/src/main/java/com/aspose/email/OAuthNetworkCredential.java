package com.aspose.email;

import com.aspose.email.internal.net.CredentialsByHost;
import com.aspose.email.system.NetworkCredential;

public class OAuthNetworkCredential extends NetworkCredential implements CredentialsByHost
{
	private String accessToken;
	private ITokenProvider tokenProvider;

	/// <summary>
	/// Initializes a new instance of the <see cref="OAuthNetworkCredential"/> with access token.
	/// </summary>
	/// <param name="accessToken">A valid OAuth 2.0 access token.</param>
	public OAuthNetworkCredential(String accessToken)
	{
		this.accessToken = accessToken;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="OAuthNetworkCredential"/> with TokenProvider.
	/// </summary>
	/// <param name="tokenProvider">An object that can return an access token.</param>
	public OAuthNetworkCredential(ITokenProvider tokenProvider)
	{
		this.tokenProvider = tokenProvider;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="OAuthNetworkCredential"/> with user name and access token.
	/// </summary>
	/// <param name="userName">The user name.</param>
	/// <param name="accessToken">A valid OAuth 2.0 access token.</param>
	public OAuthNetworkCredential(String userName, String accessToken)
	{
		super(userName, "");
		this.accessToken = accessToken;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="OAuthNetworkCredential"/> with user name and TokenProvider.
	/// </summary>
	/// <param name="userName">The user name.</param>
	/// <param name="tokenProvider">An object that can return an access token.</param>
	public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
	{
		super(userName, "");
		this.tokenProvider = tokenProvider;
	}

	/// <summary>
	/// A valid OAuth 2.0 access token.
	/// </summary>
	public final String getAccessToken()
	{
		return accessToken;
	}

	/// <summary>
	/// Represents an object that can return an access token.
	/// </summary>
	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	@Override
	public final NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		if (ProtocolKeywords.OAUTH_AUTHENTICATION_TYPE.equals(authenticationType))
		{
			return this;
		}

		return null;
	}
}
