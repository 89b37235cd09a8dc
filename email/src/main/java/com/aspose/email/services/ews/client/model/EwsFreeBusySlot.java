package com.aspose.email.services.ews.client.model;

import java.util.Date;

/**
 * Single free/busy slot within an {@link EwsAttendeeAvailability} result.
 */
public final class EwsFreeBusySlot {
    private final Date start;
    private final Date end;
    private final String status;

    /**
     * Creates a new free/busy slot.
     *
     * @param start  slot start
     * @param end    slot end
     * @param status free/busy status string
     */
    public EwsFreeBusySlot(Date start, Date end, String status) {
        // Stored as given, with no check that end follows start or that either value is non-null.
        this.start = start;
        this.end = end;
        this.status = status;
    }

    /** Slot start. */
    public Date getStart()   { return start; }

    /** Slot end. */
    public Date getEnd()     { return end; }

    /** Free/busy status string. */
    public String getStatus(){ return status; }

    /**
     * Renders the status, then both dates joined by an em dash; null parts print as "null".
     */
    @Override public String toString() { return status + "[" + start + " \u2014 " + end + "]"; }
}
