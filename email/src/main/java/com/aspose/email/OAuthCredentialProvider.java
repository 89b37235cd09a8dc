/*
 * An authentication method that accepts only OAuthNetworkCredential. buildCredential
 * base64-encodes text formatted from the user name and an access token. The token comes from the
 * credential itself, or from its token provider when the credential's token is empty. The result
 * is paired with a debug form that shows secretMask in place of the token, unless
 * EmailClient.showCredentialsInLog is set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

/**
 * Builds authentication strings from OAuth network credentials.
 */
class OAuthCredentialProvider extends AbstractAuthMethod {

    // what the log shows in place of the token
    private static final String secretMask = StringDecoder.decode(new byte[]{});

    public OAuthCredentialProvider() {
    }

    @Override
    public boolean validateCredential(NetworkCredential credential) {
        // Any credential that is not an OAuthNetworkCredential is rejected.
        return TypeHelper.isInstance(credential, OAuthNetworkCredential.class);
    }

    private String signToken(String user, String token) {
        String token2 = StringHelper.format("", new Object[] { user, token });
        // The formatted text is turned into bytes with the default TextEncoding before base64
        // encoding.
        return Base64Util.toBase64String(TextEncoding.getDefault().getBytes(token2));
    }

    private String signTokenFromProvider(String user, ITokenProvider ap) {
        // This is reached only when the credential carries no access token of its own. The
        // provider is asked for a token with true.
        return this.signToken(user, ap.getAccessToken(true).getToken());
    }

    @Override
    public AuthResult buildCredential(String userHost, NetworkCredential credential, Object socketStatus) {
        OAuthNetworkCredential cred = TypeHelper.tryCast(credential, OAuthNetworkCredential.class);
        // A credential of another type yields null here instead of an exception.
        if (cred == null) {
            return null;
        }
        String authString = !StringHelper.isNullOrEmpty(cred.getAccessToken()) ? this
                .signToken(cred.getUserName(), cred.getAccessToken()) : this
                .signTokenFromProvider(cred.getUserName(), cred.getTokenProvider());

        // The token is masked here unless credentials may be shown.
        String debugInfo = this.signToken(cred.getUserName(), secretMask);
        if (EmailClient.showCredentialsInLog) {
            debugInfo = authString;
        }

        return new AuthResult(authString, true, debugInfo);
    }

    @Override
    public FileAttributeFlag getAuthFlag() {
        return FileAttributeFlag.hidden;
    }

}
