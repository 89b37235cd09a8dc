package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.ext.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a JSON payload for Microsoft Graph's batch endpoint
 * ({@code POST /$batch}).
 *
 * <p>Up to {@value #MAX_REQUESTS} sub-requests can be added per batch.
 * Each sub-request is identified by a caller-provided ID string so that the
 * response can be matched to the request after the batch completes.
 *
 * <pre>{@code
 * GraphBatchRequest batch = new GraphBatchRequest()
 *     .add("1", "/me/messages/AAMk1")
 *     .add("2", HttpMethod.DELETE, "/me/messages/AAMk2", null);
 * String json = batch.toJson().toString();
 * // POST to /$batch with this JSON body
 * }</pre>
 */
public final class GraphBatchRequest {

    /** Maximum number of sub-requests allowed in a single batch. */
    public static final int MAX_REQUESTS = 20;

    /**
     * Insertion order is kept, and toJson() writes the items in this order into the "requests"
     * array.
     */
    private final List<Item> requests = new ArrayList<Item>();

    /**
     * Adds a GET request to the batch.
     *
     * @param id  the request identifier (unique within the batch)
     * @param url the relative URL (e.g. {@code /me/messages/AAMk1})
     * @return this builder for chaining
     */
    public GraphBatchRequest add(final String id, final String url) {
        // A GET added this way carries neither body nor headers, so its JSON holds only id, method
        // and url.
        return add(id, HttpMethod.GET, url, null, null);
    }

    /**
     * Adds a request to the batch.
     *
     * @param id     the request identifier (unique within the batch)
     * @param method HTTP method for the sub-request
     * @param url    the relative URL
     * @param body   optional request body, or {@code null}
     * @return this builder for chaining
     */
    public GraphBatchRequest add(final String id, final HttpMethod method,
                                  final String url, final JsonReader body) {
        return add(id, method, url, body, null);
    }

    /**
     * Adds a request with custom headers to the batch.
     *
     * @param id      the request identifier (unique within the batch)
     * @param method  HTTP method
     * @param url     relative URL
     * @param body    optional request body, or {@code null}
     * @param headers optional custom headers, or {@code null}
     * @return this builder for chaining
     */
    public GraphBatchRequest add(final String id, final HttpMethod method,
                                  final String url, final JsonReader body,
                                  final Map<String, String> headers) {
        // The limit is checked before adding, so the twenty-first call throws and the batch keeps
        // its first twenty items. Duplicate ids are not checked here.
        if (requests.size() >= MAX_REQUESTS) {
            throw new IllegalStateException(
                    "Batch request limit reached: max " + MAX_REQUESTS + " requests per batch");
        }
        requests.add(new Item(id, method, url, body, headers));
        return this;
    }

    /**
     * Returns the number of sub-requests in this batch.
     *
     * @return request count
     */
    public int size() {
        return requests.size();
    }

    /**
     * Serializes this batch request to a Graph batch JSON payload.
     *
     * <pre>{@code
     * {"requests":[
     *   {"id":"1","method":"GET","url":"/me/messages/AAMk1"},
     *   {"id":"2","method":"DELETE","url":"/me/messages/AAMk2"}
     * ]}
     * }</pre>
     *
     * @return the JSON representation
     */
    public JsonReader toJson() {
        // Nothing here rejects an empty batch; with no items the "requests" array is simply empty.
        PropertyList requestList = new PropertyList();
        for (Item item : requests) {
            requestList.add(item.toJson());
        }
        return new JsonReader().put("requests", requestList);
    }

    /**
     * A single request within the batch.
     */
    public static final class Item {
        private final String requestId;
        private final HttpMethod method;
        private final String url;
        private final JsonReader body;
        private final Map<String, String> headers;

        /**
         * Creates a batch request item.
         *
         * @param id      request identifier
         * @param method  HTTP method
         * @param url     relative URL
         * @param body    optional body
         * @param headers optional headers
         */
        public Item(final String id, final HttpMethod method, final String url,
                    final JsonReader body, final Map<String, String> headers) {
            // References are stored as passed. The headers map is not copied, so later changes to
            // the caller's map appear in toJson().
            this.requestId = id;
            this.method = method;
            this.url = url;
            this.body = body;
            this.headers = headers;
        }

        public String getId() { return requestId; }

        public HttpMethod getMethod() { return method; }

        public String getUrl() { return url; }

        public JsonReader getBody() { return body; }

        /**
         * Serializes this item to a JSON batch request fragment.
         *
         * @return JSON representation
         */
        public JsonReader toJson() {
            // The method is written by its name, e.g. "DELETE" as in the class example.
            JsonReader json = new JsonReader()
                    .put("id", requestId)
                    .put("method", method.name())
                    .put("url", url);
            // Any body causes a headers object whose first entry is Content-Type application/json.
            // Caller headers are put after that entry.
            if (body != null) {
                json.put("body", body);
                JsonReader h = new JsonReader().put("Content-Type", "application/json");
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        h.put(entry.getKey(), entry.getValue());
                    }
                }
                json.put("headers", h);
            } else if (headers != null && !headers.isEmpty()) {
                JsonReader h = new JsonReader();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    h.put(entry.getKey(), entry.getValue());
                }
                json.put("headers", h);
            }
            return json;
        }
    }
}
