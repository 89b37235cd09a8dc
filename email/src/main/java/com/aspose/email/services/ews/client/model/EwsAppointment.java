/*
 * Holds the fields of one calendar appointment in final fields that are filled once, through a
 * nested Builder. Callers chain the Builder setters, each of which stores one value and returns
 * the same builder, then call build(), which hands the builder to the private constructor. The
 * constructor copies each value across and turns the two attendee lists into read-only views,
 * substituting an empty list for a null one. After build() the appointment exposes its values only
 * through getters; nothing else in the class changes them.
 */
package com.aspose.email.services.ews.client.model;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Calendar appointment.
 *
 * <p>Instances are immutable and constructed via {@link Builder}.
 */
public final class EwsAppointment {

    private final String id;
    private final String subject;
    private final Date start;
    private final Date end;
    private final String location;
    private final boolean allDay;
    private final String freeBusyStatus;
    private final String appointmentType;
    private final EwsEmailAddress organizer;
    /**
     * Required and optional attendee lists are never null after construction: an unset list
     * becomes an empty list, and a set one is a read-only view that rejects add or remove calls
     * with UnsupportedOperationException.
     */
    private final List<EwsEmailAddress> requiredAttendees;
    private final List<EwsEmailAddress> optionalAttendees;
    private final String body;
    private final boolean bodyHtml;

    /**
     * Only reachable through Builder.build(), so every instance starts from a builder's current
     * field values; booleans that were never set arrive as false and objects as null.
     */
    private EwsAppointment(Builder b) {
        this.id                = b.id;
        this.subject           = b.subject;
        this.start             = b.start;
        this.end               = b.end;
        this.location          = b.location;
        this.allDay            = b.allDay;
        this.freeBusyStatus    = b.freeBusyStatus;
        this.appointmentType   = b.appointmentType;
        this.organizer         = b.organizer;
        // Collections.unmodifiableList wraps the builder's list instead of copying it, so the
        // read-only view still shows later changes made through the original list reference.
        this.requiredAttendees = b.requiredAttendees != null
                ? Collections.unmodifiableList(b.requiredAttendees)
                : Collections.emptyList();
        this.optionalAttendees = b.optionalAttendees != null
                ? Collections.unmodifiableList(b.optionalAttendees)
                : Collections.emptyList();
        this.body              = b.body;
        this.bodyHtml          = b.bodyHtml;
    }

    /** Item identifier. */
    public String getId() { return id; }
    /** Appointment subject / title. */
    public String getSubject() { return subject; }
    /** Start date-time, or {@code null}. */
    public Date getStart() { return start; }
    /** End date-time, or {@code null}. */
    public Date getEnd() { return end; }
    /** Location string, or {@code null}. */
    public String getLocation() { return location; }
    /** Whether this appointment is an all-day event. */
    public boolean isAllDay() { return allDay; }
    /** Free/busy status value. */
    public String getFreeBusyStatus() { return freeBusyStatus; }
    /** Appointment type value. */
    public String getAppointmentType() { return appointmentType; }
    /** Organizer address, or {@code null}. */
    public EwsEmailAddress getOrganizer() { return organizer; }
    /** Required attendees (never {@code null}). */
    public List<EwsEmailAddress> getRequiredAttendees() { return requiredAttendees; }
    /** Optional attendees (never {@code null}). */
    public List<EwsEmailAddress> getOptionalAttendees() { return optionalAttendees; }
    /** Body content, or {@code null}. */
    public String getBody() { return body; }
    /** {@code true} when {@link #getBody()} is HTML. */
    public boolean isBodyHtml() { return bodyHtml; }

    @Override
    public String toString() {
        // Prints only subject, start and end; an unset value appears as the text null, for example
        // EwsAppointment{subject='null', start=null, end=null} for an empty builder.
        return "EwsAppointment{subject='" + subject + "', start=" + start + ", end=" + end + "}";
    }

    /** Returns a new builder. */
    public static Builder builder() { return new Builder(); }

    /** Builder for {@link EwsAppointment}. */
    public static final class Builder {
        /**
         * Builder fields start as null or false and stay that way unless a setter is called;
         * setting one twice keeps the last value.
         */
        private String id;
        private String subject;
        private Date start, end;
        private String location;
        private boolean allDay;
        private String freeBusyStatus;
        private String appointmentType;
        private EwsEmailAddress organizer;
        private List<EwsEmailAddress> requiredAttendees;
        private List<EwsEmailAddress> optionalAttendees;
        private String body;
        private boolean bodyHtml;

        public Builder id(String v)                                              { this.id = v; return this; }
        public Builder subject(String v)                                         { this.subject = v; return this; }
        public Builder start(Date v)                                             { this.start = v; return this; }
        public Builder end(Date v)                                               { this.end = v; return this; }
        public Builder location(String v)                                        { this.location = v; return this; }
        /**
         * Setter is named isAllDay but stores into allDay, which the built appointment exposes
         * through isAllDay().
         */
        public Builder isAllDay(boolean v)                                       { this.allDay = v; return this; }
        public Builder freeBusyStatus(String v)                                  { this.freeBusyStatus = v; return this; }
        public Builder appointmentType(String v)                                 { this.appointmentType = v; return this; }
        public Builder organizer(EwsEmailAddress v)                              { this.organizer = v; return this; }
        /**
         * The list is kept by reference and only wrapped read-only when build() runs, so a builder
         * built twice gives both appointments views of the same list.
         */
        public Builder requiredAttendees(List<EwsEmailAddress> v)                { this.requiredAttendees = v; return this; }
        public Builder optionalAttendees(List<EwsEmailAddress> v)                { this.optionalAttendees = v; return this; }
        public Builder body(String v)                                            { this.body = v; return this; }
        public Builder bodyHtml(boolean v)                                       { this.bodyHtml = v; return this; }

        /** Builds an immutable {@link EwsAppointment}. */
        public EwsAppointment build() { return new EwsAppointment(this); }
    }
}
