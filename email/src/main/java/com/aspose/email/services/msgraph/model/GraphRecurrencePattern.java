/*
 * Holds one recurrence pattern as plain mutable fields and converts it to and from the JSON object
 * type shared by the Graph model classes. toJson writes only the fields that carry a value, except
 * interval, which it always writes. fromJson reads each key with a fallback, so a missing key
 * leaves its field at null or 0, or at 1 for interval. The string constants give the expected
 * spellings for the type, index and day fields, but nothing here checks stored values against
 * them.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

/**
 * Describes how often a recurring event repeats.
 */
public final class GraphRecurrencePattern
{
    /**
     * Pattern type constants.
     */
    public static final String TYPE_DAILY = "daily";
    public static final String TYPE_WEEKLY = "weekly";
    public static final String TYPE_ABSOLUTE_MONTHLY = "absoluteMonthly";
    public static final String TYPE_RELATIVE_MONTHLY = "relativeMonthly";
    public static final String TYPE_ABSOLUTE_YEARLY = "absoluteYearly";
    public static final String TYPE_RELATIVE_YEARLY = "relativeYearly";

    /**
     * Week index constants for relative monthly/yearly patterns.
     */
    public static final String INDEX_FIRST = "first";
    public static final String INDEX_SECOND = "second";
    public static final String INDEX_THIRD = "third";
    public static final String INDEX_FOURTH = "fourth";
    public static final String INDEX_LAST = "last";

    /**
     * Day of week constants.
     */
    public static final String DAY_SUNDAY = "sunday";
    public static final String DAY_MONDAY = "monday";
    public static final String DAY_TUESDAY = "tuesday";
    public static final String DAY_WEDNESDAY = "wednesday";
    public static final String DAY_THURSDAY = "thursday";
    public static final String DAY_FRIDAY = "friday";
    public static final String DAY_SATURDAY = "saturday";

    private String type;
    /**
     * Starts at 0 on a new pattern, while fromJson fills in 1 when the key is absent, so a freshly
     * built pattern and one parsed from an empty object differ here.
     */
    private int interval;
    /**
     * Kept by reference: the getter returns and the setter stores the caller's own list, so later
     * edits to that list show up in the next toJson.
     */
    private java.util.List<String> daysOfWeek;
    /**
     * Zero means unset for this field and for month: each is written only when positive, so 0 or a
     * negative value drops the key.
     */
    private int dayOfMonth;
    private int month;
    private String index;
    private String firstDayOfWeek;

    // --- Getters/Setters ---

    public String getType() { return this.type; }
    public void setType(String type) { this.type = type; }

    public int getInterval() { return this.interval; }
    public void setInterval(int interval) { this.interval = interval; }

    public java.util.List<String> getDaysOfWeek() { return this.daysOfWeek; }
    public void setDaysOfWeek(java.util.List<String> daysOfWeek) { this.daysOfWeek = daysOfWeek; }

    public int getDayOfMonth() { return this.dayOfMonth; }
    public void setDayOfMonth(int dayOfMonth) { this.dayOfMonth = dayOfMonth; }

    public int getMonth() { return this.month; }
    public void setMonth(int month) { this.month = month; }

    public String getIndex() { return this.index; }
    public void setIndex(String index) { this.index = index; }

    public String getFirstDayOfWeek() { return this.firstDayOfWeek; }
    public void setFirstDayOfWeek(String firstDayOfWeek) { this.firstDayOfWeek = firstDayOfWeek; }

    // --- JSON Serialization ---

    /**
     * Converts this pattern to JSON.
     */
    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();

        if (this.type != null)
        {
            json.put("type", this.type);
        }
        // Written even when it is 0, which is the case when setInterval was never called on a new
        // pattern.
        json.put("interval", this.interval);

        // An empty list is treated like null and leaves out "daysOfWeek", so parsing [] and
        // serialising again drops the key.
        if (this.daysOfWeek != null && !this.daysOfWeek.isEmpty())
        {
            JsonArray arr = new JsonArray();
            for (String day : this.daysOfWeek)
            {
                arr.add(day);
            }
            json.put("daysOfWeek", arr);
        }

        if (this.dayOfMonth > 0)
        {
            json.put("dayOfMonth", this.dayOfMonth);
        }
        if (this.month > 0)
        {
            json.put("month", this.month);
        }
        if (this.index != null)
        {
            json.put("index", this.index);
        }
        if (this.firstDayOfWeek != null)
        {
            json.put("firstDayOfWeek", this.firstDayOfWeek);
        }

        return json;
    }

    /**
     * Parses a pattern from a JSON object.
     */
    public static GraphRecurrencePattern fromJson(com.aspose.email.internal.json.JsonObject json)
    {
        if (json == null) return null;
        GraphRecurrencePattern pattern = new GraphRecurrencePattern();
        pattern.type = json.getString("type", null);
        // Only interval falls back to a non-zero value; missing "dayOfMonth" and "month" read as
        // 0, which toJson then omits again.
        pattern.interval = json.getInt("interval", 1);
        pattern.dayOfMonth = json.getInt("dayOfMonth", 0);
        pattern.month = json.getInt("month", 0);
        pattern.index = json.getString("index", null);
        pattern.firstDayOfWeek = json.getString("firstDayOfWeek", null);

        // The list is created only when the key holds a value, otherwise daysOfWeek stays null;
        // elements are read as strings in array order, so ["monday","friday"] becomes a two-item
        // list.
        if (!json.isNull("daysOfWeek"))
        {
            JsonArray arr = json.getArray("daysOfWeek");
            pattern.daysOfWeek = new java.util.ArrayList<>();
            for (int i = 0; i < arr.size(); i++)
            {
                pattern.daysOfWeek.add(arr.getString(i));
            }
        }

        return pattern;
    }
}
