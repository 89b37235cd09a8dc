package com.aspose.email.services.google.base.api;

import com.aspose.email.internal.json.ContactSourceEntry;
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
 * Abstract base class for Google API client classes.
 */
public abstract class BaseGoogleApiClient {

    protected final BaseGoogleClient googleClient;
    protected final String basePath;

    protected BaseGoogleApiClient(BaseGoogleClient googleClient, String basePath) {
        this.googleClient = googleClient;
        this.basePath = basePath;
    }

    // ---- HTTP method wrappers ----

    protected HttpResponse doGet(String path) throws IOException {
        // GET and DELETE send no body and no extra headers.
        return googleClient.execute(HttpMethod.GET, path, null, null);
    }

    protected HttpResponse doPost(String path, ContactSourceEntry body) throws IOException {
        return googleClient.execute(HttpMethod.POST, path, serializeBody(body), null);
    }

    protected HttpResponse doPut(String path, ContactSourceEntry body) throws IOException {
        return googleClient.execute(HttpMethod.PUT, path, serializeBody(body), null);
    }

    protected HttpResponse doPatch(String path, ContactSourceEntry body) throws IOException {
        return googleClient.execute(HttpMethod.PATCH, path, serializeBody(body), null);
    }

    protected HttpResponse doDelete(String path) throws IOException {
        return googleClient.execute(HttpMethod.DELETE, path, null, null);
    }

    /**
     * Alternative POST that uses a raw text body with a custom Content-Type header.
     */
    protected HttpResponse doPostRaw(String path, String textContent, String contentType) throws IOException {
        Map map = new HashMap();
        map.put("Content-Type", contentType);
        try {
            // Only this request sets its own Content-Type; the others pass no header map.
            return googleClient.execute(HttpMethod.POST, path, textContent.getBytes("UTF-8"), map);
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so the exception is wrapped as unchecked.
            throw new RuntimeException(e);
        }
    }

    // ---- Response parsing helpers ----

    /**
     * Parses the response body into a ContactSourceEntry (single JSON object).
     */
    protected ContactSourceEntry parseObject(HttpResponse response) {
        return new ContactSourceEntry(response.getBodyAsString());
    }

    /**
     * Parses the response body into a paged result containing a list of ContactSourceEntry
     * objects from the specified array key and the nextPageToken.
     *
     * @param response      HTTP response with JSON body
     * @param arrayKey      the JSON array field name
     * @return a GooglePagedResult
     */
    protected GooglePagedResult<ContactSourceEntry> parsePagedResult(HttpResponse response, String arrayKey) {
        ContactSourceEntry root = new ContactSourceEntry(response.getBodyAsString());
        JsonArray array = root.getArray(arrayKey);
        List temp = new ArrayList();
        // A missing array key yields an empty list, not null.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                temp.add(array.get(i));
            }
        }
        // The token is null when the field is absent, which marks the last page.
        String nextPageToken = root.getString("nextPageToken", (String) null);
        return new GooglePagedResult<ContactSourceEntry>(temp, nextPageToken);
    }

    // ---- Query parameter helpers ----

    /**
     * Appends a query parameter to the given path. If the path already contains '?',
     * the parameter is appended with '&'; otherwise with '?'.
     */
    protected static String appendParam(String path, String name, String value) {
        // Null or empty values leave the path unchanged, so optional parameters can be passed
        // without checks.
        if (value == null || value.isEmpty()) return path;
        // "a/b" becomes "a/b?n=v" on the first call and "a/b?n=v&m=w" on the next.
        char sep = path.contains("?") ? '&' : '?';
        return path + sep + name + "=" + urlEncode(value);
    }

    protected static String appendParam(String path, String name, int value) {
        // Zero or negative numbers are skipped, so a page size of 0 adds nothing.
        if (value <= 0) return path;
        char sep = path.contains("?") ? '&' : '?';
        return path + sep + name + "=" + value;
    }

    protected static String appendParam(String path, String name, boolean value) {
        // Booleans are always appended, including false.
        char sep = path.contains("?") ? '&' : '?';
        return path + sep + name + "=" + value;
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Returns the value unencoded. This path is never reached, because UTF-8 is always
            // available.
            return value;
        }
    }

    // ---- JSON serialization ----

    private static byte[] serializeBody(ContactSourceEntry entry) {
        try {
            // The entry's string form is sent as the UTF-8 request body.
            return entry.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
