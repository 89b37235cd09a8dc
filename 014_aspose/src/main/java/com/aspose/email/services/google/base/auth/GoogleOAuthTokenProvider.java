/*
 * Supplies OAuth 2.0 access tokens by exchanging a stored client id, client secret and refresh
 * token for a new access token, then caching it. Callers go through getAccessToken. While the
 * cached token is still within its lifetime it is returned directly; otherwise refreshAccessToken
 * is called. That method posts a form body built by buildRefreshBody, parses the JSON reply and
 * stores both the token and its expiry time in the shared volatile fields.
 */
package com.aspose.email.services.google.base.auth;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonException;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpClientAutoDetect;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Refreshes and caches an OAuth 2.0 access token using a refresh token.
 * POSTs form-encoded credentials to https://oauth2.googleapis.com/token
 * and caches the resulting access token until shortly before it expires.
 * Simple implementation of IGoogleTokenProvider that uses OAuth 2.0 refresh token flow.
 */
public final class GoogleOAuthTokenProvider implements IGoogleTokenProvider {

    private static final Logger logger = LoggerFactory.getLogger(GoogleOAuthTokenProvider.class);

    private final IHttpClient httpClient;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;

    /**
     * Cached token and its expiry in epoch milliseconds. Both are written only inside
     * refreshAccessToken, which is reached only through the synchronized getAccessToken.
     */
    private volatile String accessToken;
    private volatile long accessTokenExpiry;

    public GoogleOAuthTokenProvider(
            com.aspose.ext.http.IHttpClient httpClient,
            String clientId, String clientSecret, String refreshToken) {
        if (httpClient == null) throw new IllegalArgumentException("httpClient must not be null");
        this.httpClient = httpClient;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    /**
     * Leaves httpClient null, so each refresh defers the choice of client to
     * HttpClientAutoDetect.resolveOrDetect.
     */
    public GoogleOAuthTokenProvider(
            String clientId, String clientSecret, String refreshToken) {
        this.httpClient = null;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    @Override
    public synchronized String getAccessToken() throws IOException {
        if (accessToken != null && System.currentTimeMillis() < accessTokenExpiry) {
            return accessToken;
        }
        return refreshAccessToken();
    }

    private String refreshAccessToken() throws IOException {
        HttpRequest request = HttpRequest
                .builder(HttpMethod.POST, "https://oauth2.googleapis.com/token")
                .header("Content-Type", "application/x-www-form-urlencoded")
                .body(buildRefreshBody().getBytes("UTF-8"))
                .build();

        HttpResponse response = HttpClientAutoDetect.resolveOrDetect(httpClient).execute(request);

        // Any non-success status becomes an IOException carrying the status code and the response
        // body, and the cached token and expiry are left untouched.
        if (!response.isSuccessful()) {
            throw new IOException("Token refresh failed [" + response.getStatusCode()
                    + "]: " + response.getBodyAsString());
        }

        try {
            ContactSourceEntry json = new ContactSourceEntry(response.getBodyAsString());
            accessToken = json.getString("access_token");
            // 3600 seconds is passed as the fallback when the reply has no expires_in. With
            // expires_in 3600 the expiry becomes now plus 3,540,000 ms, so the token is reused for
            // 59 minutes. A value of 60 or less puts the expiry at or before now, so the next call
            // refreshes again.
            long expiresIn = json.getLong("expires_in", 3600L);
            // Expire the cached token 60 seconds early
            accessTokenExpiry = System.currentTimeMillis() + ((expiresIn - 60L) * 1000L);
            logger.info("Access token refreshed, expires in {}s", Long.valueOf(expiresIn));
        } catch (JsonException e) {
            // Parse errors are rewrapped as IOException so callers of getAccessToken handle a
            // single exception type.
            throw new IOException("Failed to parse token response: " + e.getMessage(), e);
        }

        return accessToken;
    }

    private String buildRefreshBody() throws UnsupportedEncodingException {
        // Builds an application/x-www-form-urlencoded body. Each credential goes through
        // URLEncoder with UTF-8, so characters such as '&' or '=' inside a secret cannot split the
        // body into extra fields.
        return "grant_type=refresh_token"
                + "&client_id=" + URLEncoder.encode(clientId, "UTF-8")
                + "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8")
                + "&refresh_token=" + URLEncoder.encode(refreshToken, "UTF-8");
    }
}
