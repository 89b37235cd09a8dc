/*
 * Handles OAuth sign-in. Only OAuthNetworkCredential credentials are accepted; the user name and
 * access token are turned into a Base64 authentication string, plus a variant built without the
 * token.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class OAuthAuthenticator extends AuthenticatorBase
{
	/**
	 Check whether it can authenticate with the specified credential.
	 @param credential
	 @return boolean.
	 */
	@Override
	public boolean authenticate(NetworkCredential credential)
	{
		// Checks only the credential's type; the user name and token are not inspected here.
		return com.aspose.email.internal.ky.TypeConverter.isInstance(credential, OAuthNetworkCredential.class);
	}
	private String buildToken(String userName, String accessToken)
	{
		// The user name and token are combined by a format pattern, encoded to bytes and then
		// Base64-encoded.
		String userTxt = StringHelper.format("", new Object[]{userName, accessToken});
		byte[] tok = com.aspose.email.internal.text.Encodings.getInstance().getBytes(userTxt);
		
		return com.aspose.email.internal.core.ByteStringConverter.toBase64String(tok);
	}
	
	private String buildTokenFromProvider(String userName, ITokenProvider tokenProvider)
	{
		// Used only when the credential carries no access token; the token comes from the
		// credential's provider, called with true.
		String accessToken = tokenProvider.getAccessToken(true).getToken();
		
		return buildToken(userName, accessToken);
	}
	
	/**
	 Authenticate using the specified credential and state.
	 @param userName
	 @param credential
	 @param state
	 @return NamedValue3.
	 */
	public NamedValue3 login(String userName, NetworkCredential credential, Object state)
	{
		OAuthNetworkCredential oauthCredential = com.aspose.email.internal.ky.TypeConverter.tryCast(credential, OAuthNetworkCredential.class);
		
		if (oauthCredential == null)
		{
			// Any other credential type gives null, not an exception.
			return null;
		}
		
		// A non-empty access token on the credential takes precedence over its token provider.
		String authenticationInfo = !com.aspose.ms.System.StringHelper.isNullOrEmpty(oauthCredential.getAccessToken()) ? buildToken(oauthCredential.getUserName(), oauthCredential.getAccessToken()) : buildTokenFromProvider(oauthCredential.getUserName(), oauthCredential.getTokenProvider());
		
		String userInfo = buildToken(oauthCredential.getUserName(), Formatter.emptyText);
		
		// The third argument is the real authentication string only when
		// EmailClient.showCredentialsInLog is set; otherwise it is the string built with empty
		// token text.
		return new NamedValue3(authenticationInfo, true, EmailClient.showCredentialsInLog ? authenticationInfo : userInfo);
	}
	
	@Override
	public MessageFlag getConnection()
	{
		return MessageFlag.Flag2;
	}
}
