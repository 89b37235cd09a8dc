package com.aspose.email;

/**
 * Gives the access token that a client sends when it signs in with OAuth to one of several services.
 */
public interface IMultipleServicesTokenProvider
{
    /**
     * Gets the access token for the service at the given address.
     *
     * @param resourceUrl The address of the service the token is for.
     * @return The access token.
     */
    OAuthToken getAccessToken(String resourceUrl);
}
