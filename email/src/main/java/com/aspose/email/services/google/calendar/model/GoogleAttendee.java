/*
 * Holds one attendee of a calendar event and converts it to and from a ContactSourceEntry keyed by
 * the Google Calendar attendee field names. fromJson reads every field, including organizer, self,
 * resource and additionalGuests, which have no setters. toJson writes back only email,
 * displayName, optional, responseStatus and comment, so those four read-only values are never
 * sent. When a key is absent, strings stay null, flags stay false and the guest count stays zero.
 */
package com.aspose.email.services.google.calendar.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents an attendee of a Google Calendar event.
 */
public final class GoogleAttendee {
    /**
     * Expected values for responseStatus. setResponseStatus does not check against them, so any
     * string is stored and serialized as given.
     */
    public static final String RESPONSE_NEEDS_ACTION = "needsAction";
    public static final String RESPONSE_DECLINED = "declined";
    public static final String RESPONSE_TENTATIVE = "tentative";
    public static final String RESPONSE_ACCEPTED = "accepted";

    private String email;
    private String displayName;
    /**
     * Set only by fromJson: there is no setter, and toJson leaves it out.
     */
    private boolean organizer;
    private boolean self;
    private boolean resource;
    private boolean optional;
    private String responseStatus;
    private String comment;
    private int additionalGuests;

    public GoogleAttendee() {
    }

    /**
     * Every other field keeps its default, so toJson on an attendee built this way yields a lone
     * email key.
     */
    public GoogleAttendee(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isOrganizer() {
        return organizer;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isResource() {
        return resource;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAdditionalGuests() {
        return additionalGuests;
    }

    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        if (email != null) json.put("email", (Object) email);
        if (displayName != null) json.put("displayName", (Object) displayName);
        // Written only when true. A false optional is omitted rather than sent as false, so the
        // output cannot state an explicit false.
        if (optional) json.putBoolean("optional", true);
        if (responseStatus != null) json.put("responseStatus", (Object) responseStatus);
        if (comment != null) json.put("comment", (Object) comment);
        return json;
    }

    public static GoogleAttendee fromJson(ContactSourceEntry json) {
        // A null input yields null rather than an empty attendee. GoogleEvent.fromJson adds
        // whatever this returns to its attendee list.
        if (json == null) return null;
        GoogleAttendee att = new GoogleAttendee();
        att.email = json.getString("email", (String) null);
        att.displayName = json.getString("displayName", (String) null);
        att.organizer = json.getBoolean("organizer", false);
        att.self = json.getBoolean("self", false);
        att.resource = json.getBoolean("resource", false);
        att.optional = json.getBoolean("optional", false);
        att.responseStatus = json.getString("responseStatus", (String) null);
        att.comment = json.getString("comment", (String) null);
        // A missing count reads as 0, the same as an explicit zero.
        att.additionalGuests = json.getInt("additionalGuests", 0);
        return att;
    }
}
