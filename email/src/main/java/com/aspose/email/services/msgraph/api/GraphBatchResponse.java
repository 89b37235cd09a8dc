package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Response from a $batch POST: a list of individual sub-responses that can
 * also be looked up by their id.
 */
public final class GraphBatchResponse {

    /** One sub-response in a batch. */
    public static final class Item {
        /**
         * The id may be null when the JSON has no "id" value. getById calls equals on each item's
         * id.
         */
        private final String id;
        private final int status;
        private final ContactSourceEntry body;

        public Item(String id, int status, ContactSourceEntry body) {
            this.id = id;
            this.status = status;
            this.body = body;
        }

        public String getId() { return id; }
        public int getStatus() { return status; }
        public ContactSourceEntry getBody() { return body; }

        /** 2xx status codes count as success. */
        public boolean isSuccess() {
            // The range is half-open, so 200 to 299 pass. 300 fails, and so does a status of 0.
            return status >= 200 && status < 300;
        }

        /**
         * A missing id becomes null and a missing status becomes 0, so isSuccess is false. A null
         * body stays null rather than becoming an empty object.
         */
        public static Item fromJson(ContactSourceEntry obj) {
            String id = obj.getString("id", null);
            int status = obj.getInt("status", 0);
            ContactSourceEntry body = obj.isNull("body") ? null : obj.getObject("body");
            return new Item(id, status, body);
        }
    }

    private final List<Item> responses;

    public GraphBatchResponse(List<Item> responses) {
        this.responses = responses;
    }

    public List<Item> getResponses() {
        return responses;
    }

    /** Look up a sub-response by its id, or null if not found. */
    public Item getById(String id) {
        // This is a linear scan in response order. A duplicate id returns the earlier
        // sub-response.
        for (Item item : responses) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public static GraphBatchResponse fromJson(ContactSourceEntry obj) {
        List<Item> items = new ArrayList<Item>();
        // A null responses field gives an empty item list, never a null one.
        if (!obj.isNull("responses")) {
            JsonArray array = obj.getArray("responses");
            for (int i = 0; i < array.size(); i++) {
                items.add(Item.fromJson(array.getObject(i)));
            }
        }
        return new GraphBatchResponse(items);
    }
}
