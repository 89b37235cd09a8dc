/*
 * Converts a calendar event between Java fields and a Graph-shaped JSON object. fromJson reads
 * scalars with null, false or 0 fallbacks and hands nested objects (body, start, end, organizer,
 * recurrence, attendee addresses) to their own fromJson methods. It flattens location, response
 * status and the online meeting join URL into plain string fields. toJson writes back an editable
 * subset, nesting location as an object again and giving every attendee the type "required", while
 * skipping server-set values such as id, timestamps, links and the extended properties. The type
 * helpers compare the type string with the TYPE_ constants, so a null or unknown type answers
 * false to all of them.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a Microsoft Graph calendar event.
 */
public final class GraphEvent
{
	/**
	 * freeBusyStatus of the event calendar.
	 */
    public static final String SHOW_AS_FREE = "free";
    /**
	 * freeBusyStatus of the event calendar.
	 */
    public static final String SHOW_AS_BUSY = "busy";
    /**
	 * freeBusyStatus of the event calendar.
	 */
    public static final String SHOW_AS_TENTATIVE = "tentative";
    /**
	 * freeBusyStatus of the event calendar.
	 */
    public static final String SHOW_AS_OOF = "oof";

    /**
	 * Importance of the event.
	 */
    public static final String IMPORTANCE_LOW = "low";
    /**
	 * Importance of the event.
	 */
    public static final String IMPORTANCE_NORMAL = "normal";
    /**
	 * Importance of the event.
	 */
    public static final String IMPORTANCE_HIGH = "high";

    /**
     * Possible values of the input's type key. The is-helpers below match them with equals, so
     * case must match exactly.
     */
    public static final String TYPE_SINGLE_INSTANCE = "singleInstance";
    public static final String TYPE_SERIES_MASTER = "seriesMaster";
    public static final String TYPE_OCCURRENCE = "occurrence";
    public static final String TYPE_EXCEPTION = "exception";

    /**
     * Read by fromJson, never written by toJson.
     */
    private String id;
    private String subject;
    private ItemBody body;
    private String bodyPreview;
    private DateTimeTimeZone start;
    private DateTimeTimeZone end;
    /**
     * Stored flat as the location's display name, and toJson wraps it back into an object, so any
     * other location members in the input are dropped.
     */
    private String location;
    /**
     * After fromJson each entry carries only an email address; any other attendee members in the
     * input, including its type, are not kept.
     */
    private List<Recipient> attendees;
    /**
     * Read from JSON but not written by toJson, as are bodyPreview, cancelled, webLink and the
     * timestamps.
     */
    private Recipient organizer;
    /**
     * Unlike the other booleans, toJson always writes this one, so false is sent explicitly.
     */
    private boolean allDay;
    private boolean cancelled;
    /**
     * Filled from the isOnlineMeeting flag and kept separate from onlineMeetingJoinUrl, which
     * comes from the nested onlineMeeting object.
     */
    private boolean onlineMeeting;
    private String importance;
    private String showAs;
    private String webLink;
    private String createdDateTime;
    private String lastModifiedDateTime;
    private String onlineMeetingUrl;
    private List<String> categories;
    private String sensitivity;
    /**
     * toJson writes only a true value; false leaves isReminderOn out of the output.
     */
    private boolean reminderOn;
    /**
     * toJson writes only values above 0, so both 0 and negative values leave the key out.
     */
    private int reminderMinutesBeforeStart;
    /**
     * Together with responseStatusTime, holds the two members of the input's responseStatus
     * object. Both stay null when that object is absent.
     */
    private String responseStatusResponse;
    private String responseStatusTime;
    private String onlineMeetingJoinUrl;
    /**
     * Raw type string from the input. When absent it is null, and every is-type helper then
     * returns false.
     */
    private String type;
    private String seriesMasterId;
    private GraphRecurrence recurrence;
    private List<GraphSingleValueExtendedProperty> singleValueExtendedProperties;
    private List<GraphMultiValueExtendedProperty> multiValueExtendedProperties;

    /**
     * The unique id of the event calendar.
     */
    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        id = value;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String value)
    {
        subject = value;
    }

    /**
     * The body of the event calendar.
     */
    public ItemBody getBody()
    {
        return body;
    }

    public void setBody(ItemBody value)
    {
        body = value;
    }

    /**
     * The preview of the message associated with the event calendar.
     */
    public String getBodyPreview()
    {
        return bodyPreview;
    }

    public void setBodyPreview(String value)
    {
        bodyPreview = value;
    }

    /**
     * the start time of the event calendar.
     */
    public DateTimeTimeZone getStart()
    {
        return start;
    }

    public void setStart(DateTimeTimeZone value)
    {
        start = value;
    }

    /**
     * the end time of the event calendar.
     */
    public DateTimeTimeZone getEnd()
    {
        return end;
    }

    public void setEnd(DateTimeTimeZone value)
    {
        end = value;
    }

    /**
     * the location of the event calendar.
     */
    public String getLocation()
    {
        return location;
    }

    public void setLocation(String value)
    {
        location = value;
    }

    /**
     * the attendees of the event calendar.
     */
    public java.util.List<Recipient> getAttendees()
    {
        return attendees;
    }

    public void setAttendees(java.util.List<Recipient> value)
    {
        attendees = value;
    }

    /**
     * the organizer of the event calendar.
     */
    public Recipient getOrganizer()
    {
        return organizer;
    }

    public void setOrganizer(Recipient value)
    {
        organizer = value;
    }

    /**
     * Whether the event lasts all day.
     */
    public boolean isAllDay()
    {
        return allDay;
    }

    public void setAllDay(boolean value)
    {
        allDay = value;
    }

    /**
     * Whether the event has been cancelled.
     */
    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean value)
    {
        cancelled = value;
    }

    public boolean isOnlineMeeting()
    {
        return onlineMeeting;
    }

    public void setOnlineMeeting(boolean value)
    {
        onlineMeeting = value;
    }

    /**
     * the importance of the event calendar.
     */
    public String getImportance()
    {
        return importance;
    }

    public void setImportance(String value)
    {
        importance = value;
    }

    /**
     * the Freebusy status of the event calendar.
     */
    public String getShowAs()
    {
        return showAs;
    }

    public void setShowAs(String value)
    {
        showAs = value;
    }

    public String getWebLink()
    {
        return webLink;
    }

    public void setWebLink(String value)
    {
        webLink = value;
    }

    public String getCreatedDateTime()
    {
        return createdDateTime;
    }

    public void setCreatedDateTime(String value)
    {
        createdDateTime = value;
    }

    public String getLastModifiedDateTime()
    {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(String value)
    {
        lastModifiedDateTime = value;
    }

    /**
     * the onlineMeetingUrl of the event calendar.
     */
    public String getOnlineMeetingUrl()
    {
        return onlineMeetingUrl;
    }

    public void setOnlineMeetingUrl(String value)
    {
        onlineMeetingUrl = value;
    }

    /**
     * The event type: singleInstance, occurrence, exception, or seriesMaster.
     */
    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        type = value;
    }

    /**
     * The ID of the series master item.
     */
    public String getSeriesMasterId()
    {
        return seriesMasterId;
    }

    public void setSeriesMasterId(String value)
    {
        seriesMasterId = value;
    }

    /**
     * The recurrence pattern for the event.
     */
    public GraphRecurrence getRecurrence()
    {
        return recurrence;
    }

    public void setRecurrence(GraphRecurrence value)
    {
        recurrence = value;
    }

    /**
     * Returns true if this is a seriesMaster (recurring event).
     */
    public boolean isSeriesMaster()
    {
        // The constant is the receiver of equals, so a null type returns false instead of
        // throwing. The three helpers below work the same way.
        return TYPE_SERIES_MASTER.equals(type);
    }

    /**
     * Returns true if this is an occurrence of a recurring event.
     */
    public boolean isOccurrence()
    {
        return TYPE_OCCURRENCE.equals(type);
    }

    /**
     * Returns true if this is an exception to a recurring event.
     */
    public boolean isException()
    {
        return TYPE_EXCEPTION.equals(type);
    }

    /**
     * Returns true if this is a single instance event.
     */
    public boolean isSingleInstance()
    {
        return TYPE_SINGLE_INSTANCE.equals(type);
    }

    /**
     * Returns true if this event belongs to a recurring series (occurrence or exception).
     */
    public boolean isRecurringInstance()
    {
        // A series master returns false here, and only occurrences and exceptions match. For
        // example, type "exception" gives isOccurrence false and isException true, so the result
        // is true.
        return isOccurrence() || isException();
    }

    /**
     * The categories associated with the event.
     */
    public java.util.List<String> getCategories()
    {
        return categories;
    }

    public void setCategories(java.util.List<String> value)
    {
        categories = value;
    }

    /**
     * The sensitivity of the event.
     */
    public String getSensitivity()
    {
        return sensitivity;
    }

    public void setSensitivity(String value)
    {
        sensitivity = value;
    }

    /**
     * True if a reminder shall be set for the event; otherwise false.
     */
    public boolean isReminderOn()
    {
        return reminderOn;
    }

    public void setReminderOn(boolean value)
    {
        reminderOn = value;
    }

    /**
     * Minutes before the start of the event to be reminded.
     */
    public int getReminderMinutesBeforeStart()
    {
        return reminderMinutesBeforeStart;
    }

    public void setReminderMinutesBeforeStart(int value)
    {
        reminderMinutesBeforeStart = value;
    }

    /**
     * The response part of the response status.
     */
    public String getResponseStatusResponse()
    {
        return responseStatusResponse;
    }

    public void setResponseStatusResponse(String value)
    {
        responseStatusResponse = value;
    }

    /**
     * The time part of the response status.
     */
    public String getResponseStatusTime()
    {
        return responseStatusTime;
    }

    public void setResponseStatusTime(String value)
    {
        responseStatusTime = value;
    }

    /**
     * The join URL of the online meeting.
     */
    public String getOnlineMeetingJoinUrl()
    {
        return onlineMeetingJoinUrl;
    }

    public void setOnlineMeetingJoinUrl(String value)
    {
        onlineMeetingJoinUrl = value;
    }

    /**
     * the single-value extended properties associated with the item.
     */
    public java.util.List<GraphSingleValueExtendedProperty> getSingleValueExtendedProperties()
    {
        return singleValueExtendedProperties;
    }

    public void setSingleValueExtendedProperties(java.util.List<GraphSingleValueExtendedProperty> value)
    {
        singleValueExtendedProperties = value;
    }

    /**
     * the multi-value extended properties associated with the item.
     */
    public java.util.List<GraphMultiValueExtendedProperty> getMultiValueExtendedProperties()
    {
        return multiValueExtendedProperties;
    }

    public void setMultiValueExtendedProperties(java.util.List<GraphMultiValueExtendedProperty> value)
    {
        multiValueExtendedProperties = value;
    }

    /**
     * Serialize a GraphEvent instance to a JsonObject.
     */
    public JsonObject toJson()
    {
        // Builds a new object on each call. Nested values come from their own toJson methods,
        // which decide their shape.
        JsonObject json = new JsonObject();
        if (subject != null)
        {
            json.put("subject", subject);
        }
        if (body != null)
        {
            json.put("body", body.toJson());
        }
        if (start != null)
        {
            json.put("start", start.toJson());
        }
        if (end != null)
        {
            json.put("end", end.toJson());
        }
        if (importance != null)
        {
            json.put("importance", importance);
        }
        if (showAs != null)
        {
            json.put("showAs", showAs);
        }
        // Written unconditionally, so the output always has isAllDay, even for a newly constructed
        // event.
        json.putBoolean("isAllDay", allDay);
        if (location != null)
        {
            // The flat string is nested again as {"displayName": location}, the same path fromJson
            // reads it from.
            json.put("location", new JsonObject().put("displayName", location));
        }
        if (attendees != null)
        {
            JsonArray arr = new JsonArray();
            for (Recipient r : attendees)
            {
                // Each recipient becomes an object holding its address, or an empty object when it
                // has none, plus type "required" whatever it held before. Entries must be
                // non-null, because getEmailAddress is called on each.
                arr.add(new JsonObject()
                        .put("emailAddress", r.getEmailAddress() != null ? r.getEmailAddress().toJson() : new JsonObject())
                        .put("type", "required"));
            }
            json.put("attendees", arr);
        }
        if (sensitivity != null)
        {
            json.put("sensitivity", sensitivity);
        }
        // With reminderOn true and 15 minutes, toJson writes both isReminderOn true and
        // reminderMinutesBeforeStart 15. With reminderOn false and 15 minutes, only the minutes
        // key appears.
        if (reminderOn)
        {
            json.putBoolean("isReminderOn", true);
        }
        if (reminderMinutesBeforeStart > 0)
        {
            json.putInt("reminderMinutesBeforeStart", reminderMinutesBeforeStart);
        }
        // An empty list is treated like null and leaves the categories key out.
        if (categories != null && !categories.isEmpty())
        {
            JsonArray arr = new JsonArray();
            for (String cat : categories)
            {
                arr.add(cat);
            }
            json.put("categories", arr);
        }
        if (recurrence != null)
        {
            json.put("recurrence", recurrence.toJson());
        }
        return json;
    }

    /**
     * Deserialize a JsonObject to a GraphEvent instance.
     */
    public static GraphEvent fromJson(JsonObject json)
    {
        // Null input gives null rather than an empty event.
        if (json == null)
        {
            return null;
        }
        GraphEvent evt = new GraphEvent();
        evt.id = json.optString("id", (String)null);
        evt.subject = json.optString("subject", (String)null);
        evt.bodyPreview = json.optString("bodyPreview", (String)null);
        // Booleans fall back to false and are read from the is-prefixed keys, while the Java
        // fields drop the prefix.
        evt.allDay = json.optBoolean("isAllDay", false);
        evt.cancelled = json.optBoolean("isCancelled", false);
        evt.onlineMeeting = json.optBoolean("isOnlineMeeting", false);
        evt.importance = json.optString("importance", (String)null);
        evt.showAs = json.optString("showAs", (String)null);
        evt.webLink = json.optString("webLink", (String)null);
        evt.createdDateTime = json.optString("createdDateTime", (String)null);
        evt.lastModifiedDateTime = json.optString("lastModifiedDateTime", (String)null);
        evt.onlineMeetingUrl = json.optString("onlineMeetingUrl", (String)null);
        evt.type = json.optString("type", (String)null);
        evt.seriesMasterId = json.optString("seriesMasterId", (String)null);

        // Each nested object is parsed only when isNull does not report it; otherwise the field
        // stays null.
        if (!json.isNull("body"))
        {
            evt.body = ItemBody.fromJson(json.getObject("body"));
        }
        if (!json.isNull("start"))
        {
            evt.start = DateTimeTimeZone.fromJson(json.getObject("start"));
        }
        if (!json.isNull("end"))
        {
            evt.end = DateTimeTimeZone.fromJson(json.getObject("end"));
        }
        if (!json.isNull("organizer"))
        {
            evt.organizer = Recipient.fromJson(json.getObject("organizer"));
        }
        if (!json.isNull("recurrence"))
        {
            evt.recurrence = GraphRecurrence.fromJson(json.getObject("recurrence"));
        }
        if (!json.isNull("location"))
        {
            // Only displayName is kept from the location object, so a location without it leaves
            // the field null.
            evt.location = json.getObject("location").optString("displayName", (String)null);
        }

        if (!json.isNull("attendees"))
        {
            JsonArray arr = json.getArray("attendees");
            // The list is created whenever the key is present, even if every element is skipped
            // below, so it can end up empty rather than null.
            evt.attendees = new ArrayList<Recipient>();
            for (int i = 0; i < arr.size(); i++)
            {
                JsonObject atJson = arr.getObject(i);
                // Attendees without an emailAddress are skipped, so the list can be shorter than
                // the array. For example, three entries with one lacking an address give two
                // recipients, and the later positions shift.
                if (!atJson.isNull("emailAddress"))
                {
                    evt.attendees.add(new Recipient(EmailAddress.fromJson(atJson.getObject("emailAddress"))));
                }
            }
        }

        evt.sensitivity = json.optString("sensitivity", (String)null);
        evt.reminderOn = json.optBoolean("isReminderOn", false);
        // A missing minute value becomes 0, which toJson then leaves out.
        evt.reminderMinutesBeforeStart = json.optInt("reminderMinutesBeforeStart", 0);

        // Categories
        if (!json.isNull("categories"))
        {
            JsonArray arr = json.getArray("categories");
            // Stays null when isNull reports the key; otherwise it holds the array's strings in
            // order.
            evt.categories = new ArrayList<String>();
            for (int i = 0; i < arr.size(); i++)
            {
                evt.categories.add(arr.getString(i));
            }
        }

        // Response status
        if (!json.isNull("responseStatus"))
        {
            // The two members are read separately, so either can be null while the other is set.
            JsonObject rs = json.getObject("responseStatus");
            evt.responseStatusResponse = rs.optString("response", (String)null);
            evt.responseStatusTime = rs.optString("time", (String)null);
        }

        // onlineMeeting
        if (!json.isNull("onlineMeeting"))
        {
            // Read independently of the isOnlineMeeting flag, so the two values are not kept in
            // step.
            evt.onlineMeetingJoinUrl = json.getObject("onlineMeeting").optString("joinUrl", (String)null);
        }

        // Neither list is ever null after fromJson, though either may be empty, and toJson does
        // not emit them.
        evt.singleValueExtendedProperties = loadSingleValueExtendedProperties(json);
        evt.multiValueExtendedProperties = loadMultiValueExtendedProperties(json);

        return evt;
    }

    /**
     * Returns a new list: empty when isNull reports the key, otherwise each array object parsed in
     * order by GraphSingleValueExtendedProperty.fromJson.
     */
    private static List<GraphSingleValueExtendedProperty> loadSingleValueExtendedProperties(JsonObject json)
    {
        List<GraphSingleValueExtendedProperty> values = new ArrayList<GraphSingleValueExtendedProperty>();
        if (!json.isNull("singleValueExtendedProperties"))
        {
            JsonArray arr = json.getArray("singleValueExtendedProperties");
            for (int i = 0; i < arr.size(); i++)
            {
                values.add(GraphSingleValueExtendedProperty.fromJson(arr.getObject(i)));
            }
        }
        return values;
    }

    /**
     * Same pattern for the multi-value key. It also returns an empty list, not null, when the key
     * is reported null.
     */
    private static List<GraphMultiValueExtendedProperty> loadMultiValueExtendedProperties(JsonObject json)
    {
        List<GraphMultiValueExtendedProperty> values = new ArrayList<GraphMultiValueExtendedProperty>();
        if (!json.isNull("multiValueExtendedProperties"))
        {
            JsonArray arr = json.getArray("multiValueExtendedProperties");
            for (int i = 0; i < arr.size(); i++)
            {
                values.add(GraphMultiValueExtendedProperty.fromJson(arr.getObject(i)));
            }
        }
        return values;
    }
}
