/*
 * Builds a read-only snapshot of one mailbox item from a Graph JSON object. fromJson is the only
 * place the fields are set, and the getters return them unchanged.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A mailbox item parsed from Graph JSON.
 */
public final class MailboxItem {

    private String id;
    private String type;
    private long size;
    private String changeKey;
    private String createdDateTime;
    private String lastModifiedDateTime;
    /**
     * Never null after fromJson; it is an unmodifiable list, so callers cannot add or remove
     * categories.
     */
    private List<String> categories;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public List<String> getCategories() {
        return categories;
    }

    public static MailboxItem fromJson(JsonObject json) {
        MailboxItem r = new MailboxItem();
        // A missing key leaves the matching string field null instead of throwing.
        r.id = json.optString("id", (String) null);
        r.type = json.optString("type", (String) null);
        // A missing size becomes 0, so a 0 here does not prove the item is empty.
        r.size = json.optLong("size", 0L);
        r.changeKey = json.optString("changeKey", (String) null);
        r.createdDateTime = json.optString("createdDateTime", (String) null);
        r.lastModifiedDateTime = json.optString("lastModifiedDateTime", (String) null);
        List<String> cats = new ArrayList<String>();
        JsonArray arr = json.optJsonArray("categories");
        // Without a categories array the list stays empty, not null.
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                // Entries are copied in array order, and duplicates are kept.
                cats.add(arr.optString(i, (String) null));
            }
        }
        // Wrapped so that callers of getCategories cannot change the stored list.
        r.categories = Collections.unmodifiableList(cats);
        return r;
    }
}
