package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.CredentialProvider;
import com.aspose.email.system.NetworkCredential;

/** 
 Provides an authentication credential for token based (OAuth) authentication to Outlook and Exchange accounts.
*/
public class OAuthNetworkCredential extends com.aspose.email.system.NetworkCredential implements CredentialProvider
{
	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential" /> class.
	 
	 @param accessToken The access token for OAuth based authentication.
	*/
	public OAuthNetworkCredential(String accessToken)
	{
		this.accessToken = accessToken;
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential" /> class.
	 
	 @param tokenProvider The token provider, which generates OAuth tokens for specific user.
	*/
	public OAuthNetworkCredential(ITokenProvider tokenProvider)
	{
		this.tokenProvider = tokenProvider;
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential" /> class.
	 
	 @param userName The user name.
	 @param accessToken The access token for OAuth based authentication.
	*/
	public OAuthNetworkCredential(String userName, String accessToken)
	{
		super(userName, "");

		this.accessToken = accessToken;
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthNetworkCredential" /> class.
	 
	 @param userName The user name.
	 @param tokenProvider The token provider, which generates OAuth tokens.
	*/
	public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider)
	{
		super(userName, "");

		this.tokenProvider = tokenProvider;
	}

	/** 
	 Gets the access token for OAuth based authentication.
	 
	 @return The access token for OAuth based authentication.
	*/
	public final String getAccessToken()
	{
		return accessToken;
	}

	/** 
	 Gets the token provider, which generates OAuth tokens.
	 
	 @return The token provider.
	*/
	public final ITokenProvider getTokenProvider()
	{
		return tokenProvider;
	}

	private String accessToken;
	private ITokenProvider tokenProvider;
	
	/** 
	 Returns this credential for the OAuth authentication types, otherwise null.
	 
	 @param host The host name.
	 @param port Server port number.
	 @param authenticationType Authentication method.
	 @return This credential, or null if the authentication type is not an OAuth one.
	*/
	@Override
	public final NetworkCredential getCredential(String host, int port, String authenticationType)
	{
		return (StringHelper.equals(authenticationType, FileAttributeFlag.getLabelOf(FileAttributeFlag.hidden)) || StringHelper.equals(authenticationType, FileAttributeFlag.getLabelOf(FileAttributeFlag.hiddenAlt))) ? this : null;
	}
}
