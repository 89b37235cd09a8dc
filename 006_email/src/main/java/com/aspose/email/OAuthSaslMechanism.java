/*
 * Shared base for SASL mechanisms that authenticate with OAuth access tokens. Only
 * OAuthNetworkCredential instances are accepted. createRequest builds the client response by
 * formatting the user name together with an access token, encoding the text as UTF-8 and then as
 * Base64. The token comes from the credential when it carries one; otherwise it is fetched from
 * the credential's token provider. getMechanism reports a fixed mechanism name.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.NetworkCredential;

/**
    Provides common functionality for SASL OAuth mechanisms.
*/
abstract class OAuthSaslMechanism extends SaslMechanism
    {
        @Override
        public boolean authenticate(NetworkCredential credential)
        {
            // Accepts exactly the credential type that createRequest can use, so any other
            // credential is declined here.
            return com.aspose.email.internal.types.TypeCast.isType(credential, OAuthNetworkCredential.class);
        }

        private String buildAuthToken(String userName, String authToken)
        {
            // Fills the user name and the token into the format pattern, then Base64-encodes the
            // UTF-8 bytes of the result.
            String token = StringUtils.format("", new Object[] { userName, authToken });
			token = BooleanConverter.toBase64String(EncodingHelper.getUtf8().getBytes(token));
            return token;
       }

        private String buildAuthTokenFromProvider(String userName, ITokenProvider provider)
        {
            // Asks the provider for a token on every call, passing true to getAccessToken.
            return buildAuthToken(userName, provider.getAccessToken(true).getToken());
        }

        @Override
        public HeaderParameter createRequest(String mechanism, NetworkCredential credential, Object sender)
        {
			OAuthNetworkCredential oauthCredential = (OAuthNetworkCredential)com.aspose.email.internal.types.TypeCast.asType(credential, OAuthNetworkCredential.class);
			// A credential of any other type yields no request.
			if (oauthCredential == null)
            {
                return null;
            }
            //if providing precreated authToken
            String authToken = !StringUtils.isNullOrEmpty(oauthCredential.getAccessToken()) ? buildAuthToken(oauthCredential.getUserName(), oauthCredential.getAccessToken()) : buildAuthTokenFromProvider(oauthCredential.getUserName(), oauthCredential.getTokenProvider());
            // A second response is built the same way, with Formatter.defaultPattern in place of
            // the token, and is passed along with the real one.
            String errorAuthToken = buildAuthToken(oauthCredential.getUserName(), Formatter.defaultPattern);
            return new HeaderParameter(authToken, true, errorAuthToken);
        }

		@Override public String getMechanism()
		{
			return ContentTypeConstants2.OAUTH_MECHANISM;
        }
    }
