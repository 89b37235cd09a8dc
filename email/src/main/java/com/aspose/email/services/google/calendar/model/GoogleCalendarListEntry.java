/*
 * Read-only view of one calendar-list entry. fromJson is the only way to populate it: it copies
 * nine string keys and three boolean keys from a ContactSourceEntry. There are no setters and no
 * toJson. Missing string keys stay null and missing boolean keys become false, so an absent flag
 * cannot be told apart from an explicit false.
 */
package com.aspose.email.services.google.calendar.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents an entry in the user's Google Calendar list.
 */
public final class GoogleCalendarListEntry {
    /**
     * Expected accessRole values. fromJson stores the string exactly as received and does not
     * match it against these.
     */
    public static final String ACCESS_OWNER = "owner";
    public static final String ACCESS_WRITER = "writer";
    public static final String ACCESS_READER = "reader";
    public static final String ACCESS_FREE_BUSY_READER = "freeBusyReader";

    private String id;
    private String summary;
    /**
     * Read from its own key, separately from summary. getSummary returns only summary and never
     * falls back to this value, so the two must be checked separately.
     */
    private String summaryOverride;
    private String description;
    private String location;
    private String timeZone;
    private String accessRole;
    private String backgroundColor;
    private String foregroundColor;
    private boolean selected;
    private boolean primary;
    private boolean deleted;

    public String getId() { return id; }
    public String getSummary() { return summary; }
    public String getSummaryOverride() { return summaryOverride; }
    public String getDescription() { return description; }
    public String getLocation() { return location; }
    public String getTimeZone() { return timeZone; }
    public String getAccessRole() { return accessRole; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getForegroundColor() { return foregroundColor; }
    public boolean isSelected() { return selected; }
    public boolean isPrimary() { return primary; }
    public boolean isDeleted() { return deleted; }

    public static GoogleCalendarListEntry fromJson(ContactSourceEntry json) {
        // A null input returns null rather than an entry with all fields at their defaults.
        if (json == null) return null;
        GoogleCalendarListEntry entry = new GoogleCalendarListEntry();
        entry.id = json.getString("id", (String) null);
        entry.summary = json.getString("summary", (String) null);
        entry.summaryOverride = json.getString("summaryOverride", (String) null);
        entry.description = json.getString("description", (String) null);
        entry.location = json.getString("location", (String) null);
        entry.timeZone = json.getString("timeZone", (String) null);
        entry.accessRole = json.getString("accessRole", (String) null);
        entry.backgroundColor = json.getString("backgroundColor", (String) null);
        entry.foregroundColor = json.getString("foregroundColor", (String) null);
        // An absent selected, primary or deleted key reads as false.
        entry.selected = json.getBoolean("selected", false);
        entry.primary = json.getBoolean("primary", false);
        entry.deleted = json.getBoolean("deleted", false);
        return entry;
    }
}
