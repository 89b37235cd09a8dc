package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Gives the access token that a client sends when it signs in with OAuth.
 */
public interface ITokenProvider extends IDisposable
{
    /**
     * Gets the access token, from the one held where it is still valid.
     *
     * @return The access token.
     */
    OAuthToken getAccessToken();

    /**
     * Gets the access token.
     *
     * @param ignoreExistingToken true to get a new token even where the one held is still valid.
     * @return The access token.
     */
    OAuthToken getAccessToken(boolean ignoreExistingToken);
}
