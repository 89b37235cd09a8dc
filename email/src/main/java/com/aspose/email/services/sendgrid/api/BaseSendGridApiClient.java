package com.aspose.email.services.sendgrid.api;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.services.sendgrid.client.SendGridClient;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for SendGrid API endpoint wrappers. Provides the raw
 * {@code execute} helpers that the concrete client classes use.
 */
public abstract class BaseSendGridApiClient {

    /**
     * basePath is stored for subclasses. The helpers below pass their URL straight to execute and
     * do not prepend it.
     */
    protected final SendGridClient sendGridClient;
    protected final String basePath;

    protected BaseSendGridApiClient(SendGridClient sendGridClient, String basePath) {
        this.sendGridClient = sendGridClient;
        this.basePath = basePath;
    }

    /**
     * Executes a GET request and returns the raw HTTP response.
     */
    protected HttpResponse doGet(String url) throws IOException {
        return sendGridClient.execute(HttpMethod.GET, url, null, null);
    }

    /**
     * Executes a POST request with a JSON body and returns the raw HTTP response.
     */
    protected HttpResponse doPost(String url, JsonObject body) throws IOException {
        return sendGridClient.execute(HttpMethod.POST, url, serializeBody(body), null);
    }

    /**
     * Executes a PATCH request with a JSON body and returns the raw HTTP response.
     */
    protected HttpResponse doPatch(String url, JsonObject body) throws IOException {
        return sendGridClient.execute(HttpMethod.PATCH, url, serializeBody(body), null);
    }

    /**
     * Executes a PUT request with a JSON body and returns the raw HTTP response.
     */
    protected HttpResponse doPut(String url, JsonObject body) throws IOException {
        return sendGridClient.execute(HttpMethod.PUT, url, serializeBody(body), null);
    }

    /**
     * Executes a DELETE request and returns the raw HTTP response.
     */
    protected HttpResponse doDelete(String url) throws IOException {
        return sendGridClient.execute(HttpMethod.DELETE, url, null, null);
    }

    /**
     * Executes a POST request with raw bytes as the body.
     */
    protected HttpResponse doPostRaw(String url, byte[] body, String contentType) throws IOException {
        // The caller's Content-Type goes in as an extra header, which execute applies after its
        // default application/json.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", contentType);
        return sendGridClient.execute(HttpMethod.POST, url, body, headers);
    }

    /**
     * Parses a JSON response body into a {@link JsonObject}; an empty body
     * yields an empty object.
     */
    protected JsonObject parseObject(HttpResponse response) {
        // A blank or whitespace-only body, such as an empty success response, gives an empty
        // object instead of being parsed.
        String bodyStr = response.getBodyAsString();
        if (bodyStr == null || bodyStr.trim().isEmpty()) {
            return new JsonObject();
        }
        return new JsonObject(bodyStr);
    }

    /**
     * Appends a query parameter to a URL, using {@code ?} or {@code &}
     * depending on whether the URL already contains a query string.
     */
    protected static String appendParam(String url, String key, String value) {
        // Null or empty values are skipped, so optional filters can be passed through unchecked.
        // Example: appendParam("/x?a=1", "q", "b c") returns "/x?a=1&q=b+c".
        if (value == null || value.isEmpty()) {
            return url;
        }
        char separator = url.contains("?") ? '&' : '?';
        return url + separator + key + "=" + urlEncode(value);
    }

    /**
     * Zero and negative values are skipped, so 0 can never be sent. Example: appendParam("/x",
     * "limit", 10) returns "/x?limit=10".
     */
    protected static String appendParam(String url, String key, int value) {
        if (value <= 0) {
            return url;
        }
        char separator = url.contains("?") ? '&' : '?';
        return url + separator + key + "=" + value;
    }

    /**
     * Every JVM supports UTF-8, so the unencoded fallback is not reached in practice.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The body must be non-null. The JSON text is always sent as UTF-8 bytes.
     */
    private static byte[] serializeBody(JsonObject body) {
        try {
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
