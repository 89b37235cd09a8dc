/*
 * Supplies Google access tokens by trading a stored refresh token at Google's OAuth2 token
 * endpoint and caching the returned token with an expiry time. getAccessToken returns the cached
 * token while the clock is before that expiry, and otherwise calls refreshAccessToken. That method
 * posts the form body from buildRefreshRequestBody, reads access_token and expires_in, and updates
 * both cache fields. Because getAccessToken is synchronized on the instance, concurrent callers
 * never run two refreshes at once.
 */
package com.aspose.email.services.google.base.auth;

import com.aspose.email.internal.json.JsonException;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.ext.http.HttpClientConfig;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpRequest;
import com.aspose.ext.http.HttpResponse;
import com.aspose.ext.http.IHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OAuth2 token provider that authenticates with a Google OAuth-backed user
 * grant.
 *
 * Thread-safe: the current access token is protected by a synchronized
 * {@code getAccessToken()} method and automatically refreshed
 * when it expires. The HTTP client used for token refresh is injectable.
 */
public final class GoogleOAuthTokenProvider implements IGoogleTokenProvider {

    private static final Logger LOG = LoggerFactory.getLogger(GoogleOAuthTokenProvider.class);

    private final IHttpClient httpClient;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;

    // Token cache – guarded by the synchronized getAccessToken() method.
    private volatile String accessToken;
    /**
     * Starts at 0, and accessToken starts null, so the first call always refreshes. For example,
     * expires_in of 3600 gives an expiry of now plus 3,540,000 ms.
     */
    private volatile long   accessTokenExpiry; // epoch millis

    /** Constructs GoogleOAuthTokenProvider with the supplied configuration. */
    public GoogleOAuthTokenProvider(IHttpClient httpClient,
                                     String clientId,
                                     String clientSecret,
                                     String refreshToken) {
        // Only this constructor rejects a null client. The three-argument constructor stores null
        // on purpose.
        if (httpClient == null) throw new IllegalArgumentException("httpClient must not be null");
        this.httpClient   = httpClient;
        this.clientId     = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    /**
     * Convenience constructor that uses the global {@link HttpClientConfig}.
     */
    public GoogleOAuthTokenProvider(String clientId, String clientSecret, String refreshToken) {
        // A null client makes refreshAccessToken look up the global client on every refresh, so a
        // later change to HttpClientConfig takes effect.
        this.httpClient   = null; // resolved lazily
        this.clientId     = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized String getAccessToken() throws IOException {
        if (accessToken != null && System.currentTimeMillis() < accessTokenExpiry) {
            return accessToken;
        }
        return refreshAccessToken();
    }

    private String refreshAccessToken() throws IOException {
        HttpRequest request = HttpRequest.builder(HttpMethod.POST, "https://oauth2.googleapis.com/token")
            .header("Content-Type", "application/x-www-form-urlencoded")
            .body(buildRefreshRequestBody().getBytes("UTF-8"))
            .build();

        // Resolved per refresh, not once at construction.
        IHttpClient client = (httpClient != null) ? httpClient : HttpClientConfig.getHttpClient();
        HttpResponse response = client.execute(request);
        // A failed refresh leaves the old cache fields untouched, so the next getAccessToken call
        // tries again.
        if (!response.isSuccessful()) {
            throw new IOException(
                "Token refresh failed [" + response.getStatusCode() + "]: " + response.getBodyAsString());
        }
        try {
            JsonReader json = new JsonReader(response.getBodyAsString());
            this.accessToken      = json.getString("access_token");
            // Falls back to 3600 s when the field is absent. An expires_in of 60 or less yields an
            // expiry at or before now, so the next call refreshes again.
            long expiresInSeconds = json.getLongOrDefault("expires_in", 3600L);
            // Subtract 60 s so we refresh slightly before actual expiry.
            this.accessTokenExpiry = System.currentTimeMillis() + ((expiresInSeconds - 60) * 1000L);
            LOG.log("Access token refreshed, expires in {}s", expiresInSeconds);
        } catch (JsonException ex) {
            // Wrapping the parse error keeps getAccessToken's contract to IOException only.
            throw new IOException("Failed to parse token response: " + ex.getMessage(), ex);
        }
        return accessToken;
    }

    private String buildRefreshRequestBody() throws UnsupportedEncodingException {
        // Each credential is URL-encoded as UTF-8 so characters such as & or = cannot split the
        // form fields.
        return "grant_type=refresh_token"
             + "&client_id="     + URLEncoder.encode(clientId,     "UTF-8")
             + "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8")
             + "&refresh_token=" + URLEncoder.encode(refreshToken, "UTF-8");
    }
}
