/*
 * Authenticates with OAuthNetworkCredential credentials and rejects every other credential type.
 * create Base64-encodes a formatted user name and access token into an AuthResult. The token comes
 * from the credential when it is set and otherwise from the credential's token provider.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.b.Base64Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

abstract class OAuthCredentialAuthenticator extends CredentialAuthenticator {
	@Override
	public boolean accepts(NetworkCredential credential) {
		if (ResponseCodeFormatter.isInstance(credential, OAuthNetworkCredential.class)) {
			return true;
		}

		return false;
	}

	private String buildAuthString(String username, String accessToken) {
		// Both values go through a format string, and the result is encoded as UTF-8 bytes and
		// then Base64.
		String authString = StringHelper.format("", new Object[] { username, accessToken });
		byte[] authStringBytes = TextEncoding.getUtf8().getBytes(authString);
		return Base64Converter.toBase64String(authStringBytes);
	}

	private String buildAuthStringFromProvider(String username, ITokenProvider tokenProvider) {
		return buildAuthString(username, tokenProvider.getAccessToken(true).getToken());
	}

	@Override
	public AuthResult create(String hostname, NetworkCredential clientCredentials, Object serviceType) {
		OAuthNetworkCredential O365Credential = ResponseCodeFormatter.as(clientCredentials, OAuthNetworkCredential.class);
		// Any other credential type yields null rather than an exception.
		if (O365Credential == null) {
			return null;
		}

		String saslBase64String = null;
		if (!StringHelper.isNullOrEmpty(O365Credential.getAccessToken())) {
			// use saved access token
			saslBase64String = buildAuthString(O365Credential.getUserName(), O365Credential.getAccessToken());
		} else {
			// obtain access token from provider
			saslBase64String = buildAuthStringFromProvider(O365Credential.getUserName(), O365Credential.getTokenProvider());
		}

		// The third AuthResult value is built the same way but with Formatter.emptyText in place
		// of the token.
		String oauth2FormatString = buildAuthString(O365Credential.getUserName(), Formatter.emptyText);
		return new AuthResult(saslBase64String, true, oauth2FormatString);
	}

	@Override
	public String getName() {
		return ConstantStrings2.constantTwo;
	}
}
