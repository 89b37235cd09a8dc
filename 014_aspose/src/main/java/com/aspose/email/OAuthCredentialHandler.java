/*
 * Handles OAuth authentication for the mail clients. It accepts only OAuth credentials and builds
 * the request as a hex string of the user name combined with an access token, plus a separate form
 * for logging.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.NetworkCredential;

class OAuthCredentialHandler extends AuthMechanismBase
{
    @Override
    public boolean authenticate(NetworkCredential credential)
    {
        // Succeeds for any OAuthNetworkCredential instance; no token is checked here.
        return com.aspose.email.internal.lang.TypeHelper.isInstance(credential, OAuthNetworkCredential.class);
    }

    private String computeSignature(String userName, String accessToken)
    {
        // Joins the user name and token through StringHelper.format, then hex-encodes the ASCII
        // bytes of the result.
        String input = StringHelper.format("", new Object[]
                {
                        userName,
                        accessToken
                });

        return HexParser.toHexString(Encoding.getASCII().encode(input));
    }

    private String computeSignatureFromProvider(String userName, ITokenProvider tokenProvider)
    {
        // Asks the provider for a token with getAccessToken(true) and builds the same hex string
        // from it.
        return computeSignature(userName, tokenProvider.getAccessToken(true).getToken());
    }

    @Override
    public AuthResult createRequest(String normalizedCommand, NetworkCredential credential, Object additionalData)
    {
        OAuthNetworkCredential networkCredential = (OAuthNetworkCredential) com.aspose.email.internal.lang.TypeHelper.cast(credential, OAuthNetworkCredential.class);

        if (networkCredential == null)
        {
            // Credentials of any other type yield null rather than an exception.
            return null;
        }

        // A non-empty access token on the credential is used directly; the token provider is
        // consulted only when that token is null or empty.
        String hexString = !StringHelper.isNullOrEmpty(networkCredential.getAccessToken())
                ? computeSignature(networkCredential.getUserName(), networkCredential.getAccessToken())
                : computeSignatureFromProvider(networkCredential.getUserName(), networkCredential.getTokenProvider());

        // the logged form carries no token unless credential logging is switched on
        String logHexString = computeSignature(networkCredential.getUserName(), Formatter.emptyText);

        if (EmailClient.showCredentialsInLog)
        {
            logHexString = hexString;
        }
        return new AuthResult(hexString, true, logHexString);
    }

    @Override
    public MessageFlag getConnection()
    {
        return MessageFlag.OAUTH;
    }

}
