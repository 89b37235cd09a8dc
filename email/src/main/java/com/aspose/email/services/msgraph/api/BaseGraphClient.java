/*
 * Shared plumbing for the Graph resource clients. Each subclass holds one transport and one
 * resource URL, sends its requests through the verb helpers here, and turns response bodies into
 * JSON entries with the parse helpers. JSON bodies are serialized with toString and sent as UTF-8
 * bytes, while raw text goes through doPostRaw with an explicit Content-Type. A typical read does
 * a GET and then calls parseObject for a single resource, parseValueList for one collection
 * response, parsePagedResult to also keep the @odata.nextLink, or parseDeltaResult to also split
 * out removed items and capture the @odata.deltaLink.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for all Graph resource clients. Provides the common
 * HTTP verb wrappers and response parsing over the
 * {@link MsGraphClient} transport.
 */
abstract class BaseGraphClient {

    /**
     * Transport that every helper sends through; subclasses hand the same instance to the child
     * clients they build.
     */
    protected final MsGraphClient graphClient;
    /**
     * Resource URL the subclass targets; child clients are built by appending path segments to it,
     * and query strings are appended after "?".
     */
    protected final String basePath;

    protected BaseGraphClient(MsGraphClient graphClient, String basePath) {
        this.graphClient = graphClient;
        this.basePath = basePath;
    }

    // ------------------------------------------------------------------ //
    //  Convenience HTTP wrappers
    // ------------------------------------------------------------------ //

    protected HttpResponse doGet(String url) throws IOException {
        // The test is a plain substring match on the whole URL, so a nextLink that still carries
        // $count=true, e.g. ".../users?$count=true&$skiptoken=x", also gets the ConsistencyLevel:
        // eventual header.
        if (isSearchQuery(url)) {
            Map<String, String> hdrs = new HashMap<String, String>();
            hdrs.put("ConsistencyLevel", "eventual");
            return graphClient.execute(HttpMethod.GET, url, null, hdrs);
        }
        return graphClient.execute(HttpMethod.GET, url, null, null);
    }

    private static boolean isSearchQuery(String url) {
        return url.contains("$search=") || url.contains("$count=true");
    }

    protected HttpResponse doPost(String url, com.aspose.email.internal.json.JsonObject body)
            throws IOException {
        // No header map is passed, unlike doPostRaw, so this call sets no Content-Type of its own.
        return graphClient.execute(HttpMethod.POST, url, toUtf8Bytes(body), null);
    }

    protected HttpResponse doPatch(String url, com.aspose.email.internal.json.JsonObject body)
            throws IOException {
        return graphClient.execute(HttpMethod.PATCH, url, toUtf8Bytes(body), null);
    }

    protected HttpResponse doDelete(String url) throws IOException {
        return graphClient.execute(HttpMethod.DELETE, url, null, null);
    }

    protected HttpResponse doGetFollowingRedirects(String url) throws IOException {
        return graphClient.executeFollowingRedirects(HttpMethod.GET, url, null, null, 5);
    }

    protected HttpResponse doPostNoBody(String url) throws IOException {
        return graphClient.execute(HttpMethod.POST, url, null, null);
    }

    protected HttpResponse doPostPreauth(String url, com.aspose.email.internal.json.JsonObject body) throws IOException {
        return graphClient.executePreauthenticated(HttpMethod.POST, url, toUtf8Bytes(body), null);
    }

    protected HttpResponse doPostText(String url, String textContent)
            throws IOException {
        return doPostRaw(url, textContent, "text/plain");
    }

    /**
     * Content-Type is set to exactly the caller's value, but the text is always encoded as UTF-8
     * whatever charset that value names.
     */
    protected HttpResponse doPostRaw(String url, String textContent, String contentType)
            throws IOException {
        Map<String, String> hdrs = new HashMap<String, String>();
        hdrs.put("Content-Type", contentType);
        try {
            byte[] bytes = textContent.getBytes("UTF-8");
            return graphClient.execute(HttpMethod.POST, url, bytes, hdrs);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    // ------------------------------------------------------------------ //
    //  Response parsing helpers
    // ------------------------------------------------------------------ //

    protected ContactSourceEntry parseObject(HttpResponse resp) {
        // Used after GET, POST and PATCH calls whose body is one resource, such as the created
        // item that the create methods map back.
        return new ContactSourceEntry(resp.getBodyAsString());
    }

    protected List<ContactSourceEntry> parseValueList(HttpResponse resp) {
        ContactSourceEntry json = new ContactSourceEntry(resp.getBodyAsString());
        JsonArray arr = json.optArray("value");
        List<ContactSourceEntry> items = new ArrayList<ContactSourceEntry>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                items.add(arr.getObject(i));
            }
        }
        return items;
    }

    protected PagedResult<ContactSourceEntry> parsePagedResult(HttpResponse resp) {
        ContactSourceEntry json = new ContactSourceEntry(resp.getBodyAsString());
        JsonArray arr = json.optArray("value");
        List<ContactSourceEntry> items = new ArrayList<ContactSourceEntry>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                items.add(arr.getObject(i));
            }
        }
        String nextLink = json.optString("@odata.nextLink", (String) null);
        return new PagedResult<ContactSourceEntry>(items, nextLink);
    }

    protected DeltaResult<ContactSourceEntry> parseDeltaResult(HttpResponse resp) {
        ContactSourceEntry json = new ContactSourceEntry(resp.getBodyAsString());
        JsonArray arr = json.optArray("value");
        List<ContactSourceEntry> items = new ArrayList<ContactSourceEntry>();
        List<String> deletedIds = new ArrayList<String>();

        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                ContactSourceEntry item = arr.getObject(i);
                // Items carrying a non-null "@removed" marker were deleted
                if (!item.isNull("@removed")) {
                    String id = item.optString("id", (String) null);
                    // A removed entry that has no id is dropped from both lists.
                    if (id != null) {
                        deletedIds.add(id);
                    }
                } else {
                    items.add(item);
                }
            }
        }

        String nextLink = json.optString("@odata.nextLink", (String) null);
        // Each link is null when the body lacks it, so a caller can tell which kind of follow-up
        // URL the response supplied.
        String deltaLink = json.optString("@odata.deltaLink", (String) null);
        return new DeltaResult<ContactSourceEntry>(items, deletedIds, nextLink, deltaLink);
    }

    /**
     * The bytes are whatever JsonObject.toString produces, encoded as UTF-8. UTF-8 is a charset
     * every Java platform must support, so the catch is not expected to fire.
     */
    private static byte[] toUtf8Bytes(com.aspose.email.internal.json.JsonObject json) {
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
