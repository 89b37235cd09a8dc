/*
 * Authenticates with OAuth credentials. canAuthenticate accepts only OAuthNetworkCredential
 * instances. getCredentials base64-encodes the user name with a token, using the credential's own
 * access token or, when that is empty, one obtained from its token provider.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.NetworkCredential;

/// <summary>
/// Implements authentication based on OAuth network credentials.
/// </summary>
abstract class OAuthAuthenticator extends AuthenticatorBase
{
	
	@Override
	public boolean canAuthenticate(NetworkCredential credential)
	{
		return ResponseCodeFormatter.isInstance(credential, OAuthNetworkCredential.class);
	}

	// Formats the user name and the token and encodes the result
	private String buildAuthToken(String userName, String accessToken)
	{
		// The user name and token are formatted into one string, turned into bytes with the
		// secondary encoding, and then base64-encoded.
		String dataToEncode = StringHelper.format("", new Object[]{userName,accessToken});
		return ByteArrayHelper.toBase64String(EncodingProvider.getSecondary().getBytes(dataToEncode));
	}

	private String buildAuthTokenFromProvider(String userName, ITokenProvider provider)
	{
		return buildAuthToken(userName, provider.getAccessToken(true).getToken());
	}

	@Override
	public AuthCredentials getCredentials(String host, NetworkCredential credential, Object configuration)
	{
		OAuthNetworkCredential cred = ResponseCodeFormatter.tryCast(credential, OAuthNetworkCredential.class);
		if (cred == null)
		{
			// Credentials of another type yield null instead of an exception.
			return null;
		}

		String dataToEncode = !StringHelper.isNullOrEmpty(cred.getAccessToken()) ? buildAuthToken(cred.getUserName(), cred.getAccessToken()) : buildAuthTokenFromProvider(cred.getUserName(), cred.getTokenProvider());
		// The second value reuses buildAuthToken, with Formatter.prefix in place of the access
		// token, and goes to AuthCredentials as its third argument.
		String authToken = buildAuthToken(cred.getUserName(), Formatter.prefix);
		return new AuthCredentials(dataToEncode, true, authToken);
	}

	@Override
	public String getMechanismName()
	{
		return ProtocolConstants2.constant2;
	}
}
