package com.aspose.email.services.google.base.auth;

import java.io.IOException;

/**
 * Pluggable strategy that supplies a Bearer access token for Google API
 * calls, for example {@link GoogleOAuthTokenProvider} (user-consent OAuth2
 * using a refresh token).
 *
 * Thread safety depends on the implementation; {@code GoogleOAuthTokenProvider}
 * caches the token with a synchronized refresh path.
 */
public interface IGoogleTokenProvider {

    /**
     * Returns a valid access token, refreshing it first if the cached token
     * is absent or about to expire.
     *
     * @throws IOException when a network or token-refresh error occurs.
     */
    String getAccessToken() throws IOException;
}
