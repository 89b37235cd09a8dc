package com.aspose.email.services.google.base.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for Google REST API sub-clients.
 * Derived sub-clients hold a reference to the parent client and a base path.
 *
 * HTTP methods (doGet/doPost/doPut/doPatch/doDelete/doPostRaw) delegate to
 * the parent BaseGoogleClient and return the raw HttpResponse so callers
 * can introspect status codes, headers, content-type, etc.
 *
 * Thread safety: whether thread-safe depends on the parent client.
 */
public abstract class BaseGoogleApiClient {

    /**
     * Shared by every sub-client built from the same parent. Requests, tokens and the transport
     * all go through it.
     */
    protected final BaseGoogleClient googleClient;
    /**
     * Relative path or absolute URL. Subclasses use it as is or extend it with extra segments and
     * query parameters.
     */
    protected final String basePath;

    /** Constructs BaseGoogleApiClient with the supplied configuration. */
    protected BaseGoogleApiClient(BaseGoogleClient googleClient, String basePath) {
        this.googleClient = googleClient;
        this.basePath     = basePath;
    }

    // ------------------------------------------------------------------
    // Low-level HTTP verbs
    // ------------------------------------------------------------------

    /**
     * Performs GET on the given path and returns the full HttpResponse.
     *
     * @param path relative path and query string, or an absolute URL. A relative path
     *             is resolved against the parent client's base URL; a leading {@code "/"}
     *             is added automatically when missing.
     */
    protected HttpResponse doGet(String path) throws IOException {
        // A null body and null extra headers mean only the parent's default headers are sent.
        // Non-2xx responses surface as exceptions from execute and are never returned.
        return googleClient.execute(HttpMethod.GET, path, null, null);
    }

    /**
     * Performs POST on the given path with a JSON body and returns the full HttpResponse.
     */
    protected HttpResponse doPost(String path, JsonReader body) throws IOException {
        // body must be non-null, since serializeBody calls toString on it; the same holds for
        // doPut and doPatch.
        return googleClient.execute(HttpMethod.POST, path, serializeBody(body), null);
    }

    /**
     * Performs PUT on the given path with a JSON body and returns the full HttpResponse.
     */
    protected HttpResponse doPut(String path, JsonReader body) throws IOException {
        return googleClient.execute(HttpMethod.PUT, path, serializeBody(body), null);
    }

    /**
     * Performs PATCH on the given path with a JSON body and returns the full HttpResponse.
     */
    protected HttpResponse doPatch(String path, JsonReader body) throws IOException {
        return googleClient.execute(HttpMethod.PATCH, path, serializeBody(body), null);
    }

    /**
     * Performs DELETE on the given path and returns the full HttpResponse.
     */
    protected HttpResponse doDelete(String path) throws IOException {
        return googleClient.execute(HttpMethod.DELETE, path, null, null);
    }

    /**
     * Performs POST on the given path with a raw (non-JSON) wire body and an
     * explicit Content-Type.
     *
     * @param textContent            text body to encode as UTF-8 bytes.
     * @param contentTypeOverride    value to set as the request Content-Type header.
     */
    protected HttpResponse doPostRaw(String path, String textContent, String contentTypeOverride) throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", contentTypeOverride);
        try {
            // textContent must be non-null. The Content-Type map is passed as extra headers, which
            // the parent adds after its JSON defaults.
            return googleClient.execute(HttpMethod.POST, path, textContent.getBytes("UTF-8"), headers);
        } catch (UnsupportedEncodingException ex) {
            // Java platforms always support UTF-8, so this wrapping of the checked exception is
            // not expected to run.
            throw new RuntimeException(ex);
        }
    }

    // ------------------------------------------------------------------
    // Response helpers for subclass ergonomics
    // ------------------------------------------------------------------

    /**
     * Parses the response body as a JSON object.
     */
    protected JsonReader parseObject(HttpResponse response) {
        // Only ever given responses that execute already accepted as 2xx.
        return new JsonReader(response.getBodyAsString());
    }

    /**
     * Parses the response body for a paged Google endpoint
     * ({@code {"<arrayKey>": [...], "nextPageToken": "..."}}).
     *
     * @param arrayKey Google field name holding the item array (for example
     *                 {@code "items"}).
     * @return a {@link GooglePagedResult} wrapping the parsed items and
     *         {@code nextPageToken}.
     */
    protected GooglePagedResult<JsonReader> parsePagedResult(HttpResponse response, String arrayKey) {
        JsonReader root = new JsonReader(response.getBodyAsString());
        // A missing array key yields an empty item list, not an error.
        JsonArray array = root.getArray(arrayKey);
        List<JsonReader> items = new ArrayList<JsonReader>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Each element must be a JSON object; any other element type fails this cast.
                items.add((JsonReader) array.get(i));
            }
        }
        // Google omits the token on the last page, so it is null there.
        String nextPageToken = root.getStringOrDefault("nextPageToken", (String) null);
        return new GooglePagedResult<JsonReader>(items, nextPageToken);
    }

    // ------------------------------------------------------------------
    // Query string helpers
    // ------------------------------------------------------------------

    /**
     * Appends a <em>name=value</em> pair to a query string (URL-encodes value, skips if null/empty).
     */
    protected static String appendParam(String path, String name, String value) {
        // null and "" both leave the path unchanged, so optional filters can be passed straight
        // through. Example: ("/e", "q", "a b") gives "/e?q=a+b". The name itself is not encoded.
        if (value == null || value.isEmpty()) return path;
        // Works whether or not the path already carries a query string, so calls can be chained in
        // any order.
        char sep = path.contains("?") ? '&' : '?';
        return path + sep + name + "=" + urlEncodeParam(value);
    }

    /** Appends a numeric query parameter (skips if {@code value <= 0}). */
    protected static String appendParam(String path, String name, int value) {
        // 0 or a negative number means "not set", and the server default then applies.
        if (value <= 0) return path;
        char sep = path.contains("?") ? '&' : '?';
        return path + sep + name + "=" + value;
    }

    /**
     * Appends a boolean query parameter ({@code true} or {@code false}).
     */
    protected static String appendParam(String path, String name, boolean value) {
        // Unlike the other overloads, this one always appends, because false is a meaningful
        // value.
        char sep = path.contains("?") ? '&' : '?';
        return path + sep + name + "=" + (value ? "true" : "false");
    }

    private static String urlEncodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return value; // UTF-8 is always supported
        }
    }

    // ------------------------------------------------------------------
    // Private helpers
    // ------------------------------------------------------------------

    private static byte[] serializeBody(JsonReader body) {
        try {
            // body must be non-null. Its toString form is sent as UTF-8 bytes.
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

}
