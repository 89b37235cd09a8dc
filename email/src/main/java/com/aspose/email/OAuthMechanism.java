/*
 * SASL-style OAuth authentication mechanism that accepts only OAuthNetworkCredential instances.
 * create builds a Base64 auth string from the user name and an access token, taken from the
 * credential directly or from its token provider. It also builds a second string with an empty
 * token. Both strings go into the AuthResult.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.NetworkCredential;

abstract class OAuthMechanism extends AbstractNotNullFilter {
    @Override
    public boolean accepts(NetworkCredential credentials) {
        return TypeCast.isInstance(credentials, OAuthNetworkCredential.class);
    }

    private String encodeAuthString(String email, String accessToken) {
        // The email and token are formatted into one string, which is UTF-8 encoded and then
        // Base64 encoded.
        String authKey = StringHelper.format("", new Object[]{
                email,
                accessToken});

        return ValueConverter.toBase64(AsciiEncoder.getUtf8Encoder().getBytes(authKey));
    }

    private String encodeAuthStringFromProvider(String email, ITokenProvider tokenProvider) {
        // Calls getAccessToken with true and encodes the token that comes back.
        return encodeAuthString(email, tokenProvider.getAccessToken(true).getToken());

    }

    @Override
    public AuthResult create(String server, NetworkCredential credentials, Object parameters) {
        OAuthNetworkCredential oauthCredentials = TypeCast.cast(credentials, OAuthNetworkCredential.class);
        // Credentials of any other type give null, not an exception.
        if (oauthCredentials == null) {
            return null;
        }

        // An explicit access token wins; only a null or empty token falls back to the token
        // provider.
        String authString = !StringHelper.isNullOrEmpty(oauthCredentials.getAccessToken())
                ? encodeAuthString(oauthCredentials.getUserName(), oauthCredentials.getAccessToken())
                : encodeAuthStringFromProvider(oauthCredentials.getUserName(), oauthCredentials.getTokenProvider());

        // The same encoding with Formatter.emptyText as the token yields the second string passed
        // to AuthResult.
        String encodeAuth = encodeAuthString(oauthCredentials.getUserName(), Formatter.emptyText);

        return new AuthResult(authString, true, encodeAuth);
    }

    @Override
    public String getName() {
        return ProtocolKeywords.oauthMechanismName;
    }
}
