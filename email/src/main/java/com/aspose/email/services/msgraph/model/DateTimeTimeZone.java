/*
 * Holds a date-time string and a time zone name as a mutable pair and converts it to and from a
 * JSON object with the keys "dateTime" and "timeZone". The utc factory fixes the zone to the
 * literal "UTC" and does not check or convert the date-time text.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a date/time value paired with a time zone identifier.
 *
 * <p>Used throughout the Microsoft Graph API for date properties.
 */
public final class DateTimeTimeZone {

    private String dateTime;
    private String timeZone;

    public DateTimeTimeZone() {
    }

    public DateTimeTimeZone(String dateTime, String timeZone) {
        this.dateTime = dateTime;
        this.timeZone = timeZone;
    }

    /**
     * Create a DateTimeTimeZone in UTC.
     */
    public static DateTimeTimeZone utc(String dateTime) {
        return new DateTimeTimeZone(dateTime, "UTC");
    }

    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }

    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }

    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        // A null field is left out rather than written as a JSON null, so a value with only
        // dateTime set gives a one-key object and a fully unset value gives an empty one.
        if (dateTime != null) json.put("dateTime", (java.lang.Object) dateTime);
        if (timeZone != null) json.put("timeZone", (java.lang.Object) timeZone);
        return json;
    }

    public static DateTimeTimeZone fromJson(com.aspose.email.internal.json.JsonObject json) {
        // A null input gives null rather than an empty object; a missing key leaves its field null
        // through the optString default.
        if (json == null) return null;
        DateTimeTimeZone dtz = new DateTimeTimeZone();
        dtz.dateTime = json.optString("dateTime", (String) null);
        dtz.timeZone = json.optString("timeZone", (String) null);
        return dtz;
    }
}
