package com.aspose.email.services.msgraph.auth;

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
 * Daemon application token provider using OAuth 2.0 client credentials flow.
 *
 * Obtains tokens from the Microsoft identity platform using client id +
 * client secret. Suitable for application-to-application
 * scenarios where no user is signed in.
 *
 * Thread-safe: caches the token until near expiry.
 */
public final class ClientCredentialsTokenProvider implements ITokenProvider {

    /**
     * Used only to log that a token was obtained and its lifetime; the token itself is never
     * logged.
     */
    private static final Logger log =
            LoggerFactory.getLogger(ClientCredentialsTokenProvider.class);

    private final IHttpClient httpClient;
    private final String tokenUrl;
    private final String clientId;
    private final String clientSecret;

    /**
     * The token and its expiry are written only inside requestToken, which runs under the
     * getAccessToken lock. Volatile keeps their latest values visible to other threads.
     */
    private volatile String accessToken;
    /**
     * Epoch milliseconds after which the cached token is no longer returned.
     */
    private volatile long tokenExpiry;

    /**
     * Create a client credentials token provider.
     *
     * @param httpClient   HTTP client instance
     * @param tenantId     Azure AD tenant ID
     * @param clientId     application (client) ID
     * @param clientSecret application secret
     */
    public ClientCredentialsTokenProvider(IHttpClient httpClient, String tenantId,
                                          String clientId, String clientSecret) {
        // Only this constructor rejects a null client. The three-argument constructor leaves it
        // null on purpose, so a client is detected on each token request.
        if (httpClient == null) {
            throw new IllegalArgumentException("httpClient must not be null");
        }
        this.httpClient = httpClient;
        // The tenant id is placed into the path as given, without encoding.
        this.tokenUrl = String.format(
                "https://login.microsoftonline.com/%s/oauth2/v2.0/token", tenantId);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Create a client credentials token provider with default HTTP client.
     *
     * @param tenantId     Azure AD tenant ID
     * @param clientId     application (client) ID
     * @param clientSecret application secret
     */
    public ClientCredentialsTokenProvider(String tenantId, String clientId,
                                          String clientSecret) {
        // A null client here makes requestToken fall back to HttpClientAutoDetect on every
        // refresh.
        this.httpClient = null;
        this.tokenUrl = String.format(
                "https://login.microsoftonline.com/%s/oauth2/v2.0/token", tenantId);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Synchronized so that concurrent callers with an expired token trigger one refresh, not one
     * per thread.
     */
    @Override
    public synchronized String getAccessToken() throws IOException {
        // The cached token is reused only while it exists and the clock is before the
        // early-refresh deadline. Otherwise a new token is fetched.
        if (accessToken != null && System.currentTimeMillis() < tokenExpiry) {
            return accessToken;
        }
        return requestToken();
    }

    private String requestToken() throws IOException {
        // The form body carries the client secret, so it goes only into the request body and is
        // never logged.
        String body = buildRequestBody();

        HttpRequest request = HttpRequest.builder(HttpMethod.POST, tokenUrl)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .body(body.getBytes("UTF-8"))
                .build();

        // Resolves the injected client, or detects one when none was supplied.
        IHttpClient client = HttpClientAutoDetect.resolveOrDetect(httpClient);
        HttpResponse response = client.execute(request);

        // On a non-2xx status the cached token is left unchanged, and the response body is carried
        // in the exception message.
        if (!response.isSuccessful()) {
            throw new IOException("Token request failed ["
                    + response.getStatusCode() + "]: "
                    + response.getBodyAsString());
        }

        try {
            com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry(response.getBodyAsString());
            accessToken = json.getString("access_token");
            // When the response has no expires_in, one hour is assumed.
            long expiresIn = json.optLong("expires_in", 3600L);
            // Tokens are treated as expired 60 seconds early. Example: expires_in 3599 keeps the
            // token cached for 3539 s. If expires_in is below 60, the deadline is already past, so
            // every call fetches a new token.
            tokenExpiry = System.currentTimeMillis()
                    + (expiresIn - 60) * 1000L; // refresh 60s early
            log.debug("Access token obtained, expires in {}s", expiresIn);
        } catch (com.aspose.email.internal.json.JsonException e) {
            throw new IOException("Failed to parse token response: "
                    + e.getMessage(), e);
        }

        return accessToken;
    }

    /**
     * Each value is form-encoded in UTF-8, so characters such as '&' or '=' in the secret cannot
     * split the body. The scope requests the app's statically granted Graph permissions.
     */
    private String buildRequestBody() throws UnsupportedEncodingException {
        return "grant_type=client_credentials"
                + "&client_id=" + URLEncoder.encode(clientId, "UTF-8")
                + "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8")
                + "&scope=" + URLEncoder.encode("https://graph.microsoft.com/.default", "UTF-8");
    }
}
