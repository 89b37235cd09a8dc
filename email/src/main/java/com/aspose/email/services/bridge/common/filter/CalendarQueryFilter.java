package com.aspose.email.services.bridge.common.filter;

import java.util.Date;

/**
 * Filter for {@link com.aspose.email.services.bridge.common.service.ICalendarService#listCalendarEvents}.
 * Start and end are required; all other fields are optional.
 */
public final class CalendarQueryFilter {

    /**
     * Once built, start and end are never null and end is strictly after start, because build() is
     * the only path to the constructor.
     */
    private final Date start;
    private final Date end;
    private final String subjectContains;
    private final String location;
    /** Organiser e-mail address. */
    private final String organizerAddress;
    /** Attendee e-mail address. */
    private final String attendeeAddress;
    /**
     * Boxed so that null can mean no all-day criterion.
     */
    private final Boolean isAllDay;
    private final int maxResults;
    private final String pageToken;

    /**
     * Date references are stored as given, not cloned.
     */
    private CalendarQueryFilter(Builder b) {
        this.start = b.start;
        this.end = b.end;
        this.subjectContains = b.subjectContains;
        this.location = b.location;
        this.organizerAddress = b.organizerAddress;
        this.attendeeAddress = b.attendeeAddress;
        this.isAllDay = b.isAllDay;
        this.maxResults = b.maxResults;
        this.pageToken = b.pageToken;
    }

    /** Start of the time window. Required. */
    public Date getStart() { return start; }
    /** End of the time window. Required. */
    public Date getEnd() { return end; }
    public String getSubjectContains() { return subjectContains; }
    public String getLocation() { return location; }
    public String getOrganizerAddress() { return organizerAddress; }
    public String getAttendeeAddress() { return attendeeAddress; }
    public Boolean getIsAllDay() { return isAllDay; }
    public int getMaxResults() { return maxResults; }
    public String getPageToken() { return pageToken; }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Date start;
        private Date end;
        private String subjectContains;
        private String location;
        private String organizerAddress;
        private String attendeeAddress;
        private Boolean isAllDay;
        /**
         * Default page size when maxResults is never called.
         */
        private int maxResults = 50;
        private String pageToken;

        /** Start of the query window. Required. */
        public Builder start(Date start) { this.start = start; return this; }
        /** End of the query window; must be after the start. Required. */
        public Builder end(Date end) { this.end = end; return this; }
        /** Match on event subject. */
        public Builder subjectContains(String subjectContains) { this.subjectContains = subjectContains; return this; }
        /** Match on event location. */
        public Builder location(String location) { this.location = location; return this; }
        /** Organiser e-mail address. */
        public Builder organizerAddress(String organizerAddress) { this.organizerAddress = organizerAddress; return this; }
        /** Attendee e-mail address. */
        public Builder attendeeAddress(String attendeeAddress) { this.attendeeAddress = attendeeAddress; return this; }
        /** When {@code true}, return only all-day events; when {@code false}, exclude them. */
        public Builder isAllDay(boolean isAllDay) { this.isAllDay = isAllDay; return this; }
        /** Page size (default: 50). */
        public Builder maxResults(int maxResults) { this.maxResults = maxResults; return this; }
        /** Opaque continuation token from the previous page. */
        public Builder pageToken(String pageToken) { this.pageToken = pageToken; return this; }

        /**
         * Only the time window is checked: both ends must be set, and end must be strictly later.
         * Equal instants are rejected, e.g. start 10:00 and end 10:00 throws.
         */
        public CalendarQueryFilter build() {
            if (start == null) throw new IllegalArgumentException("start is required");
            if (end == null) throw new IllegalArgumentException("end is required");
            if (!end.after(start)) throw new IllegalArgumentException("end must be after start");
            return new CalendarQueryFilter(this);
        }
    }
}
