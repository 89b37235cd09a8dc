package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses Microsoft Graph batch response JSON returned from the
 * {@code POST /$batch} endpoint.
 *
 * <p>The response contains an array of sub-responses, each matched to its
 * originating request by the {@code id} field.
 *
 * <pre>{@code
 * GraphBatchResponse response = GraphBatchResponse.fromJson(json);
 * GraphBatchResponse.Item item = response.getById("1");
 * if (item.getStatus() == 200) {
 *     JsonReader msgJson = item.getBody();
 * }
 * }</pre>
 */
public final class GraphBatchResponse {

    /**
     * The list is kept as passed, not copied, and getResponses() returns this same list.
     */
    private final List<Item> responses;

    /**
     * Creates a batch response from pre-parsed items.
     *
     * @param responses the sub-response items
     */
    public GraphBatchResponse(final List<Item> responses) {
        this.responses = responses;
    }

    /**
     * Returns all sub-responses in this batch.
     *
     * @return list of response items
     */
    public List<Item> getResponses() {
        return responses;
    }

    /**
     * Finds a sub-response by its request ID.
     *
     * @param id the request identifier used in the original batch request
     * @return the matching item, or {@code null} if not found
     */
    public Item getById(final String id) {
        // Linear scan that returns the first item whose id equals the argument. If an id occurs
        // twice, later items with that id are never reached.
        for (Item item : responses) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Parses a batch response from a Graph API JSON response.
     *
     * @param json the parsed JSON response
     * @return the batch response
     */
    public static GraphBatchResponse fromJson(final JsonReader json) {
        List<Item> items = new ArrayList<Item>();
        // When "responses" is null the result has an empty item list instead of an exception.
        if (!json.isNull("responses")) {
            PropertyList array = json.getArray("responses");
            for (int i = 0; i < array.size(); i++) {
                items.add(Item.fromJson(array.getObject(i)));
            }
        }
        return new GraphBatchResponse(items);
    }

    /**
     * A single sub-response within the batch.
     */
    public static final class Item {
        private final String responseId;
        private final int status;
        private final JsonReader body;

        /**
         * Creates a batch response item.
         *
         * @param id     request identifier matching the original batch request
         * @param status HTTP status code
         * @param body   response body JSON
         */
        public Item(final String id, final int status, final JsonReader body) {
            this.responseId = id;
            this.status = status;
            this.body = body;
        }

        public String getId() { return responseId; }

        public int getStatus() { return status; }

        public JsonReader getBody() { return body; }

        /**
         * Returns {@code true} if the sub-request succeeded (2xx status).
         *
         * @return whether the sub-request was successful
         */
        public boolean isSuccess() {
            // Accepts 200 through 299 only. A status that fell back to 0 during parsing counts as
            // a failure.
            return status >= 200 && status < 300;
        }

        /**
         * Parses a batch response item from its JSON representation.
         *
         * @param json JSON object for a single response item
         * @return the parsed item
         */
        public static Item fromJson(final JsonReader json) {
            // The fallbacks null and 0 are used for id and status. A null "body" gives a null
            // body, so callers check it before reading.
            String id = json.getString("id", null);
            int status = json.getInt("status", 0);
            JsonReader body = json.isNull("body") ? null : json.getObject("body");
            return new Item(id, status, body);
        }
    }
}
