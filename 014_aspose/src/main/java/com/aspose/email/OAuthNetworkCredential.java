package com.aspose.email;

import com.aspose.email.internal.net.IHostCredentials;

/**
 
 Replacement for <see cref="NetworkCredential"/> with support for
 OAuth authentication.
 
*/
public class OAuthNetworkCredential extends com.aspose.email.system.NetworkCredential implements IHostCredentials
{
	/**
	 Initializes a new instance of the
	 <see cref="OAuthNetworkCredential"/> class.
	 
	 @param accessToken Access token.
	*/
	public OAuthNetworkCredential(String accessToken)
	{
		this.accessToken = accessToken;
	}

	/**
	 Initializes a new instance of the
	 <see cref="OAuthNetworkCredential"/> class.
	 
	 @param tokenProvider Token provider.
	*/
	public OAuthNetworkCredential(ITokenProvider tokenProvider)
	{
		this.tokenProvider = tokenProvider;
	}

	/**
	 Initializes a new instance of the
	 <see cref="OAuthNetworkCredential"/> class.
	 
	 @param userName Username
	 @param accessToken Access token.
	*/
	public OAuthNetworkCredential(String userName, String accessToken)
	{
		super(userName, "");

		this.accessToken = accessToken;
	}

	/**
	 Initializes a new instance of the
	 <see cref="OAuthNetworkCredential"/> class.
	 
	 @param userName Username
	 @param tokenProvider Token provider.
	*/
	public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
	{
		super(userName, "");

		this.tokenProvider = tokenProvider;
	}

	private String accessToken;
	public final String getAccessToken()
	{
		return accessToken;
	}
	private ITokenProvider tokenProvider;
	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	@Override
	public final com.aspose.email.system.NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		if (com.aspose.ms.System.StringHelper.areEqual(authenticationType, MessageFlag.getFlagName(MessageFlag.flag2a)) || com.aspose.ms.System.StringHelper.areEqual(authenticationType, MessageFlag.getFlagName(MessageFlag.flag2b)))
		{
			return this;
		}

		return null;
	}
}
