package com.aspose.email.services.ews.client.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fluent builder used to compose a new appointment.
 *
 * <p>Use the setters to fill in subject, start/end date-times, location, body and
 * attendees. All setters return {@code this} for chaining. The draft is mutable.
 */
public final class EwsAppointmentDraft {
    /**
     * Mutable state. Each setter overwrites the last value and nothing is validated, so end may
     * come before start.
     */
    private String subject;
    private Date start;
    private Date end;
    private String location;
    private String body;
    private boolean bodyHtml = false;
    private boolean allDay = false;
    /**
     * Attendee lists start empty and only grow through the adders; the getters return these same
     * live lists.
     */
    private final List<String> requiredAttendees = new ArrayList<>();
    private final List<String> optionalAttendees = new ArrayList<>();

    /** Sets the subject / title of the appointment. */
    public EwsAppointmentDraft subject(String subject) { this.subject = subject; return this; }
    /** Sets the start date-time. */
    public EwsAppointmentDraft start(Date start) { this.start = start; return this; }
    /** Sets the end date-time. */
    public EwsAppointmentDraft end(Date end) { this.end = end; return this; }

    /**
     * Derives {@code end} from the already-set {@code start} and the requested
     * duration in whole minutes. Calling this method twice replaces the earlier
     * end value. Requires {@link #start(Date)} to have been called first.
     *
     * @param minutes length of the appointment in minutes
     */
    public EwsAppointmentDraft durationMinutes(long minutes) {
        // The end is derived from start, so start must be set first; otherwise there is no time to
        // add the duration to.
        if (start == null) {
            throw new IllegalStateException("start must be set before calling durationMinutes()");
        }
        // End is computed once, so a later start() call does not move it. For example, 90 minutes
        // adds 5,400,000 ms. Zero gives end equal to start, and a negative value puts end before
        // start. Minutes above Long.MAX_VALUE / 60,000 overflow silently.
        this.end = new Date(start.getTime() + minutes * 60_000L);
        return this;
    }

    /** Sets the location string. */
    public EwsAppointmentDraft location(String location) { this.location = location; return this; }
    /** Sets a plain-text body and marks the body as non-HTML. */
    public EwsAppointmentDraft bodyText(String text) { this.body = text; this.bodyHtml = false; return this; }
    /** Sets an HTML body and marks the body as HTML. */
    public EwsAppointmentDraft bodyHtml(String html) { this.body = html; this.bodyHtml = true; return this; }
    /** Sets the all-day-event flag. */
    public EwsAppointmentDraft allDay(boolean allDay) { this.allDay = allDay; return this; }
    /** Adds an SMTP address to the required-attendees list. */
    public EwsAppointmentDraft requiredAttendee(String smtpAddress) {
        // Duplicates and null are stored as given; the address is not checked.
        requiredAttendees.add(smtpAddress); return this;
    }
    /** Adds an SMTP address to the optional-attendees list. */
    public EwsAppointmentDraft optionalAttendee(String smtpAddress) {
        // As with required attendees, duplicates and null are kept.
        optionalAttendees.add(smtpAddress); return this;
    }

    /** Subject, or {@code null} when unset. */
    public String getSubject() { return subject; }
    /** Start date-time, or {@code null}. */
    public Date getStart() { return start; }
    /** End date-time, or {@code null}. */
    public Date getEnd() { return end; }
    /** Location, or {@code null}. */
    public String getLocation() { return location; }
    /** Body content (plain text or HTML), or {@code null}. */
    public String getBody() { return body; }
    /** {@code true} when {@link #getBody()} is HTML. */
    public boolean isBodyHtml() { return bodyHtml; }
    /** {@code true} when this draft represents an all-day event. */
    public boolean isAllDay() { return allDay; }
    /** Required attendees collected so far (never {@code null}). */
    public List<String> getRequiredAttendees() { return requiredAttendees; }
    /** Optional attendees collected so far (never {@code null}). */
    public List<String> getOptionalAttendees() { return optionalAttendees; }
}
