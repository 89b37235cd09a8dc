/*
 * SASL mechanism for OAuth credentials that accepts only OAuthNetworkCredential instances. The
 * authentication value is built by formatting the user name with an access token, encoding that
 * text with the default Encoding, and then applying Base64. getAuthData wraps two values in
 * ContentMetadata: one with the real token and an initial one with Formatter.DEFAULT_TEXT in place
 * of the token. Other credential types yield null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.util.runtime.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.core.api.email.system.CredentialBase;

class OAuthSaslMechanism extends SaslMechanism
{
    @Override
    public boolean supports(CredentialBase credentials)
    {
        return NumericConverter.isInstance(credentials, OAuthNetworkCredential.class);
    }

    private String buildAuthValue(String userName, String accessToken)
    {
        String authString = InternalStrings.format("", new Object[]{userName, accessToken});
        return ValueConverter.encodeBase64(Encoding.getEncoding().getBytes(authString));
    }

    private String buildAuthValueFromProvider(String userName, ITokenProvider tokenProvider)
    {
        return buildAuthValue(userName, tokenProvider.getAccessToken(true).getToken());
    }

    @Override
    public ContentMetadata getAuthData(String uri, CredentialBase credentials, Object proxy)
    {
        OAuthNetworkCredential oAuthCredentials = NumericConverter.tryCast(credentials, OAuthNetworkCredential.class);
        // Credentials of any other type produce no auth data instead of an exception.
        if (oAuthCredentials == null)
        {
            return null;
        }

        // A non-empty stored access token wins; the token provider is asked only when the stored
        // token is null or empty.
        String saslValue = !InternalStrings.isNullOrEmpty(oAuthCredentials.getAccessToken()) ? buildAuthValue(oAuthCredentials.getUserName(), oAuthCredentials.getAccessToken()) : buildAuthValueFromProvider(oAuthCredentials.getUserName(), oAuthCredentials.getTokenProvider());
        // The initial value uses the same user name and encoding, so the two values differ only in
        // the token part.
        String initialSaslValue = buildAuthValue(oAuthCredentials.getUserName(), Formatter.DEFAULT_TEXT);
        return new ContentMetadata(saslValue, true, initialSaslValue);
    }

    @Override
    public AuthMechanism getMechanism()
    {
        return AuthMechanism.OAUTH;
    }
}
