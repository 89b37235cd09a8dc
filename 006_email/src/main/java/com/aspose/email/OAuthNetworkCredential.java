package com.aspose.email;

import com.aspose.email.internal.net.CredentialProvider;
import com.aspose.email.system.NetworkCredential;

/** 
 Used for OAuth authorization.
*/
public class OAuthNetworkCredential extends NetworkCredential implements CredentialProvider
{
	private String accessToken;
	private ITokenProvider tokenProvider;

	/** 
	 Instantiates a new instance of OAuthNetworkCredential
	 @param accessToken OAuth access token
	*/
	public OAuthNetworkCredential(String accessToken)
	{
		this.accessToken = accessToken;
	}

	/** 
	 Instantiates a new instance of OAuthNetworkCredential
	 @param tokenProvider Object getting OAuth access token
	*/
	public OAuthNetworkCredential(ITokenProvider tokenProvider)
	{
		this.tokenProvider = tokenProvider;
	}

	/** 
	 Instantiates a new instance of OAuthNetworkCredential
	 @param userName User name
	 @param accessToken OAuth access token
	*/
	public OAuthNetworkCredential(String userName, String accessToken)
	{
		super(userName, "");
		this.accessToken = accessToken;
	}

	/** 
	 Instantiates a new instance of OAuthNetworkCredential
	 @param userName User name
	 @param tokenProvider Object getting OAuth access token
	*/
	public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
	{
		super(userName, "");
		this.tokenProvider = tokenProvider;
	}

	/** 
	 Gets OAuth access token. Returns null if ITokenProvider is used.
	*/

	public final String getAccessToken()
	{
		return accessToken;
	}

	/** 
	 Gets object getting OAuth access token. Returns null if access token is used.
	*/

	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	@Override
	public final NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		if (ContentTypeConstants2.OAUTH_AUTH_TYPE.equals(authenticationType))
		{
			return this;
		}
		return null;
	}
}
