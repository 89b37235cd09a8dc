package com.aspose.email.services.google.calendar.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents the start or end time of a Google Calendar event.
 * All-day events use the {@code date} field (no time component).
 * Timed events use {@code dateTime} with an optional {@code timeZone}.
 */
public final class GoogleEventDateTime {
    /**
     * date and dateTime are independent fields. Setting one never clears the other, and toJson
     * writes both if both are non-null.
     */
    private String date;
    private String dateTime;
    private String timeZone;

    public GoogleEventDateTime() {
    }

    public GoogleEventDateTime(String dateTime, String timeZone) {
        this.dateTime = dateTime;
        this.timeZone = timeZone;
    }

    /**
     * Creates an all-day event date/time value.
     *
     * @param date the date of the all-day event.
     * @return a GoogleEventDateTime configured for an all-day event.
     */
    public static GoogleEventDateTime allDay(String date) {
        // dateTime and timeZone stay null, so isAllDay is true and toJson writes only date.
        GoogleEventDateTime dt = new GoogleEventDateTime();
        dt.date = date;
        return dt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isAllDay() {
        // Only date decides this, so a value carrying both date and dateTime still reports
        // all-day.
        return date != null;
    }

    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        if (date != null) json.put("date", (Object) date);
        if (dateTime != null) json.put("dateTime", (Object) dateTime);
        if (timeZone != null) json.put("timeZone", (Object) timeZone);
        return json;
    }

    public static GoogleEventDateTime fromJson(ContactSourceEntry json) {
        // A null input gives a null result. Absent keys leave their fields null.
        if (json == null) return null;
        GoogleEventDateTime dt = new GoogleEventDateTime();
        dt.date = json.getString("date", (String) null);
        dt.dateTime = json.getString("dateTime", (String) null);
        dt.timeZone = json.getString("timeZone", (String) null);
        return dt;
    }
}
