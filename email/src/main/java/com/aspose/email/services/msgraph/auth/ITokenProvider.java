package com.aspose.email.services.msgraph.auth;

import java.io.IOException;

/**
 * Supplies the OAuth 2.0 bearer token that the Microsoft Graph client sends with each request.
 */
public interface ITokenProvider {

    /**
     * Returns a valid access token, fetching or refreshing it when needed.
     *
     * @throws IOException when the token cannot be obtained
     */
    String getAccessToken() throws IOException;
}
