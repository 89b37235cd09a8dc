/*
 * Models a calendar resource. fromJson fills all six fields from a ContactSourceEntry. toJson
 * emits only the four editable ones: summary, description, location and timeZone. id and kind have
 * no setters, so they are read from responses but never written out. Null fields are skipped when
 * writing, and missing keys become null when reading.
 */
package com.aspose.email.services.google.calendar.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a Google Calendar.
 */
public final class GoogleCalendar {
    /**
     * Assigned only in fromJson, so a calendar built with new has a null id.
     */
    private String id;
    private String summary;
    private String description;
    private String location;
    private String timeZone;
    private String kind;

    // ---- Getters / Setters ----

    public String getId() { return id; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getKind() { return kind; }

    // ---- JSON serialization ----

    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        // Each key is written only when non-null, so an unset field is absent from the output
        // instead of appearing with a null value.
        if (summary != null) json.put("summary", (Object) summary);
        if (description != null) json.put("description", (Object) description);
        if (location != null) json.put("location", (Object) location);
        if (timeZone != null) json.put("timeZone", (Object) timeZone);
        return json;
    }

    public static GoogleCalendar fromJson(ContactSourceEntry json) {
        // A null input returns null rather than an empty calendar.
        if (json == null) return null;
        GoogleCalendar cal = new GoogleCalendar();
        cal.id = json.getString("id", (String) null);
        cal.summary = json.getString("summary", (String) null);
        cal.description = json.getString("description", (String) null);
        cal.location = json.getString("location", (String) null);
        cal.timeZone = json.getString("timeZone", (String) null);
        cal.kind = json.getString("kind", (String) null);
        return cal;
    }
}
