/*
 * Models a To Do task list and reads it from the shared JSON object type. The reverse mapping
 * writes only the display name, so id, the ownership and sharing flags and the well-known name are
 * never written out by this class.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a Microsoft To Do task list.
 */
public final class GraphTaskList
{
    /** Well-known list name constants. */
    public static final String WELL_KNOWN_DEFAULT_LIST = "defaultList";
    public static final String WELL_KNOWN_FLAGGED_EMAIL = "flaggedEmails";
    public static final String WELL_KNOWN_UNKNOWN = "unknownFutureValue";

    private String id;
    private String displayName;
    /**
     * Filled from the "isOwner" key, as shared is filled from "isShared"; both read as false when
     * the key is absent.
     */
    private boolean owner;
    private boolean shared;
    /**
     * Expected to hold one of the WELL_KNOWN_ constants, but any string from the payload is kept
     * as it is.
     */
    private String wellknownListName;

    // --- Getters/Setters ---

    public String getId() { return this.id; }
    public void setId(String id) { this.id = id; }

    public String getDisplayName() { return this.displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public boolean isOwner() { return this.owner; }
    public void setOwner(boolean owner) { this.owner = owner; }

    public boolean isShared() { return this.shared; }
    public void setShared(boolean shared) { this.shared = shared; }

    public String getWellknownListName() { return this.wellknownListName; }
    public void setWellknownListName(String wellknownListName) { this.wellknownListName = wellknownListName; }

    // --- JSON Serialization ---

    /** Converts this task list to JSON; only the display name is written. */
    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();
        if (this.displayName != null)
        {
            json.put("displayName", this.displayName);
        }
        return json;
    }

    /** Parses a GraphTaskList from a JSON object. */
    public static GraphTaskList fromJson(ContactSourceEntry json)
    {
        // A null input yields null; a non-null one yields a list object with null strings and
        // false flags for any missing keys.
        if (json == null) return null;
        GraphTaskList list = new GraphTaskList();
        list.id = json.getString("id", null);
        list.displayName = json.getString("displayName", null);
        list.owner = json.getBoolean("isOwner", false);
        list.shared = json.getBoolean("isShared", false);
        list.wellknownListName = json.getString("wellknownListName", null);
        return list;
    }
}
