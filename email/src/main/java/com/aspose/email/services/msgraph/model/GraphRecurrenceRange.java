/*
 * Holds when a recurrence starts and stops, as plain strings and a count, and maps them to and
 * from the shared JSON object type. Null strings and a count of 0 or less are left out of the
 * output, and parsing restores the same defaults, so an empty object round-trips to an empty
 * object. The date and time zone values pass through as text, without parsing or checks.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Describes when a recurrence starts and ends.
 */
public final class GraphRecurrenceRange
{
    /**
     * Range type constants.
     */
    public static final String TYPE_END_DATE = "endDate";
    public static final String TYPE_NUMBERED = "numbered";
    public static final String TYPE_NO_END = "noEnd";

    /**
     * Expected to be one of the TYPE_ constants; nothing here ties the chosen type to whether
     * endDate or numberOfOccurrences is set.
     */
    private String type;
    private String startDate;
    private String endDate;
    private int numberOfOccurrences;
    private String recurrenceTimeZone;

    // --- Getters/Setters ---

    public String getType() { return this.type; }
    public void setType(String type) { this.type = type; }

    public String getStartDate() { return this.startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }

    public String getEndDate() { return this.endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }

    public int getNumberOfOccurrences() { return this.numberOfOccurrences; }
    public void setNumberOfOccurrences(int numberOfOccurrences) { this.numberOfOccurrences = numberOfOccurrences; }

    public String getRecurrenceTimeZone() { return this.recurrenceTimeZone; }
    public void setRecurrenceTimeZone(String recurrenceTimeZone) { this.recurrenceTimeZone = recurrenceTimeZone; }

    // --- JSON Serialization ---

    /**
     * Converts this range to JSON.
     */
    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();

        if (this.type != null)
        {
            json.put("type", this.type);
        }
        if (this.startDate != null)
        {
            json.put("startDate", this.startDate);
        }
        if (this.endDate != null)
        {
            json.put("endDate", this.endDate);
        }
        // A count of 0 or below is omitted, so a range built without setNumberOfOccurrences writes
        // no "numberOfOccurrences" key.
        if (this.numberOfOccurrences > 0)
        {
            json.put("numberOfOccurrences", this.numberOfOccurrences);
        }
        if (this.recurrenceTimeZone != null)
        {
            json.put("recurrenceTimeZone", this.recurrenceTimeZone);
        }

        return json;
    }

    /**
     * Parses a range from a JSON object.
     */
    public static GraphRecurrenceRange fromJson(com.aspose.email.internal.json.JsonObject json)
    {
        if (json == null) return null;
        GraphRecurrenceRange range = new GraphRecurrenceRange();
        range.type = json.getString("type", null);
        range.startDate = json.getString("startDate", null);
        range.endDate = json.getString("endDate", null);
        range.numberOfOccurrences = json.getInt("numberOfOccurrences", 0);
        range.recurrenceTimeZone = json.getString("recurrenceTimeZone", null);
        return range;
    }
}
