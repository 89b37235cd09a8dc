/*
 * Models a calendar event and maps it to and from ContactSourceEntry objects. Start, end and
 * originalStartTime are handled by GoogleEventDateTime, and each attendee by GoogleAttendee.
 * fromJson also reads server-set fields: id, htmlLink, timestamps, iCalUID, organizer, creator,
 * originalStartTime and the guest permission flags. toJson writes only summary, description,
 * location, status, visibility, colorId, start, end, attendees and recurrence. recurringEventId
 * can be read and set but is never written. Null lists are returned as empty immutable lists, and
 * isSeriesMaster and isOccurrence classify the event from recurrence and recurringEventId.
 */
package com.aspose.email.services.google.calendar.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a Google Calendar event with its field mapping to the Calendar API.
 */
public final class GoogleEvent {
    // Event status constants
    public static final String STATUS_CONFIRMED = "confirmed";
    public static final String STATUS_TENTATIVE = "tentative";
    public static final String STATUS_CANCELLED = "cancelled";

    // Visibility constants
    public static final String VISIBILITY_DEFAULT = "default";
    public static final String VISIBILITY_PUBLIC = "public";
    public static final String VISIBILITY_PRIVATE = "private";
    public static final String VISIBILITY_CONFIDENTIAL = "confidential";

    private String id;
    private String summary;
    private String description;
    private String location;
    private String status;
    private String visibility;
    private String colorId;
    private String htmlLink;
    private String created;
    private String updated;
    private String iCalUID;
    /**
     * Filled only by fromJson; toJson does not write these three flags.
     */
    private boolean anyoneCanAddSelf;
    private boolean guestsCanInviteOthers;
    private boolean guestsCanSeeOtherGuests;

    private GoogleEventDateTime start;
    private GoogleEventDateTime end;
    private GoogleEventDateTime originalStartTime;
    /**
     * Null when never set or when the key is absent from the JSON. A present but empty array gives
     * an empty list instead. getAttendees returns an empty list in both cases.
     */
    private List<GoogleAttendee> attendees;
    private List<String> recurrence;
    private String recurringEventId;
    /**
     * Taken from the nested organizer object, which fromJson flattens into these two strings.
     */
    private String organizerEmail;
    private String organizerDisplayName;
    private String creatorEmail;
    private String creatorDisplayName;

    // ---- Getters / Setters ----

    public String getId() { return id; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getVisibility() { return visibility; }
    public void setVisibility(String visibility) { this.visibility = visibility; }
    public String getColorId() { return colorId; }
    public void setColorId(String colorId) { this.colorId = colorId; }
    public String getHtmlLink() { return htmlLink; }
    public String getCreated() { return created; }
    public String getUpdated() { return updated; }
    public String getICalUID() { return iCalUID; }

    public GoogleEventDateTime getStart() { return start; }
    public void setStart(GoogleEventDateTime start) { this.start = start; }
    public GoogleEventDateTime getEnd() { return end; }
    public void setEnd(GoogleEventDateTime end) { this.end = end; }
    public GoogleEventDateTime getOriginalStartTime() { return originalStartTime; }

    /**
     * When set, returns the stored list itself, so changes made through it alter this event. When
     * null, returns Collections.emptyList(), which throws on add, so a new list must be supplied
     * through setAttendees.
     */
    public List<GoogleAttendee> getAttendees() {
        return attendees != null ? attendees : Collections.<GoogleAttendee>emptyList();
    }
    public void setAttendees(List<GoogleAttendee> attendees) { this.attendees = attendees; }

    /**
     * Same null handling as getAttendees: the stored list when present, otherwise an immutable
     * empty list.
     */
    public List<String> getRecurrence() {
        return recurrence != null ? recurrence : Collections.<String>emptyList();
    }
    public void setRecurrence(List<String> recurrence) { this.recurrence = recurrence; }
    public String getRecurringEventId() { return recurringEventId; }
    public void setRecurringEventId(String recurringEventId) { this.recurringEventId = recurringEventId; }

    /**
     * Only a non-empty recurrence list makes a series master; JSON with "recurrence": [] gives
     * false. isOccurrence depends only on recurringEventId. For example, an event parsed with
     * recurringEventId and no recurrence has isOccurrence true and isSeriesMaster false.
     */
    public boolean isSeriesMaster() { return recurrence != null && !recurrence.isEmpty(); }
    public boolean isOccurrence() { return recurringEventId != null; }

    public String getOrganizerEmail() { return organizerEmail; }
    public String getOrganizerDisplayName() { return organizerDisplayName; }
    public String getCreatorEmail() { return creatorEmail; }
    public String getCreatorDisplayName() { return creatorDisplayName; }

    // ---- JSON serialization ----

    /**
     * Serializes this event to Google Calendar API JSON format.
     *
     * @return a ContactSourceEntry in Google Event JSON format.
     */
    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();

        if (summary != null) json.put("summary", (Object) summary);
        if (description != null) json.put("description", (Object) description);
        if (location != null) json.put("location", (Object) location);
        // Null strings are skipped, so a cleared field is left out of the body rather than sent as
        // null.
        if (status != null) json.put("status", (Object) status);
        if (visibility != null) json.put("visibility", (Object) visibility);
        if (colorId != null) json.put("colorId", (Object) colorId);

        // Each time is nested as its own object built by GoogleEventDateTime.toJson. For example,
        // an all-day start becomes a start object holding only a date key.
        if (start != null) json.put("start", (Object) start.toJson());
        if (end != null) json.put("end", (Object) end.toJson());

        // A null list and an empty list both omit the key, so an empty attendees array is never
        // sent. Each attendee contributes only its writable fields.
        if (attendees != null && !attendees.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (GoogleAttendee a : attendees) {
                arr.add(a.toJson());
            }
            json.put("attendees", (Object) arr);
        }

        // Rule strings are copied as-is and in list order. A null or empty list leaves the key
        // out.
        if (recurrence != null && !recurrence.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (String r : recurrence) {
                arr.add(r);
            }
            json.put("recurrence", (Object) arr);
        }

        return json;
    }

    /**
     * Deserializes a Google Calendar API event JSON response to GoogleEvent.
     *
     * @param json the ContactSourceEntry with Google Event JSON data.
     * @return a GoogleEvent object.
     */
    public static GoogleEvent fromJson(ContactSourceEntry json) {
        // A null input returns null rather than an empty event.
        if (json == null) return null;

        GoogleEvent event = new GoogleEvent();
        event.id = json.getString("id", (String) null);
        event.summary = json.getString("summary", (String) null);
        event.description = json.getString("description", (String) null);
        event.location = json.getString("location", (String) null);
        event.status = json.getString("status", (String) null);
        event.visibility = json.getString("visibility", (String) null);
        event.colorId = json.getString("colorId", (String) null);
        event.htmlLink = json.getString("htmlLink", (String) null);
        event.created = json.getString("created", (String) null);
        event.updated = json.getString("updated", (String) null);
        event.iCalUID = json.getString("iCalUID", (String) null);
        event.recurringEventId = json.getString("recurringEventId", (String) null);
        event.anyoneCanAddSelf = json.getBoolean("anyoneCanAddSelf", false);
        // When these two keys are missing they default to true, while a missing anyoneCanAddSelf
        // defaults to false.
        event.guestsCanInviteOthers = json.getBoolean("guestsCanInviteOthers", true);
        event.guestsCanSeeOtherGuests = json.getBoolean("guestsCanSeeOtherGuests", true);

        // Start / End
        ContactSourceEntry startObj = json.getObject("start");
        // Each time object is parsed only when its key is present, so a missing key leaves the
        // field null rather than holding an empty GoogleEventDateTime.
        if (startObj != null) {
            event.start = GoogleEventDateTime.fromJson(startObj);
        }

        ContactSourceEntry endObj = json.getObject("end");
        if (endObj != null) {
            event.end = GoogleEventDateTime.fromJson(endObj);
        }

        // Original start time
        ContactSourceEntry origStart = json.getObject("originalStartTime");
        if (origStart != null) {
            event.originalStartTime = GoogleEventDateTime.fromJson(origStart);
        }

        // Attendees
        JsonArray attendeesArr = json.getArray("attendees");
        // A present array always yields a non-null list, even with zero elements. Each element is
        // converted by GoogleAttendee.fromJson and added in array order.
        if (attendeesArr != null) {
            event.attendees = new ArrayList<GoogleAttendee>();
            for (int i = 0; i < attendeesArr.size(); i++) {
                event.attendees.add(GoogleAttendee.fromJson(attendeesArr.getObject(i)));
            }
        }

        // Recurrence
        JsonArray recurArr = json.getArray("recurrence");
        // Elements are read with getString in array order, the same order toJson later writes them
        // back.
        if (recurArr != null) {
            event.recurrence = new ArrayList<String>();
            for (int i = 0; i < recurArr.size(); i++) {
                event.recurrence.add(recurArr.getString(i));
            }
        }

        // Organizer
        ContactSourceEntry org = json.getObject("organizer");
        // Only email and displayName are kept from the organizer object; any other keys in it are
        // dropped.
        if (org != null) {
            event.organizerEmail = org.getString("email", (String) null);
            event.organizerDisplayName = org.getString("displayName", (String) null);
        }

        // Creator
        ContactSourceEntry creator = json.getObject("creator");
        // Handled the same way as organizer: only email and displayName are copied, and a missing
        // creator leaves both fields null.
        if (creator != null) {
            event.creatorEmail = creator.getString("email", (String) null);
            event.creatorDisplayName = creator.getString("displayName", (String) null);
        }

        return event;
    }
}
