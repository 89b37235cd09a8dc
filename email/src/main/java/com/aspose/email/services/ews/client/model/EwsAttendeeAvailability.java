package com.aspose.email.services.ews.client.model;

import java.util.Collections;
import java.util.List;

/**
 * Free/busy availability block for a single attendee.
 */
public final class EwsAttendeeAvailability {
    private final String smtpAddress;
    private final List<EwsFreeBusySlot> slots;

    /**
     * Creates a new availability block.
     *
     * @param smtpAddress attendee SMTP address this block describes
     * @param slots       free/busy slots; wrapped unmodifiable
     */
    public EwsAttendeeAvailability(String smtpAddress, List<EwsFreeBusySlot> slots) {
        this.smtpAddress = smtpAddress;
        // The list is wrapped, not copied, so later changes to the caller's list show through. A
        // null list throws NullPointerException here.
        this.slots = Collections.unmodifiableList(slots);
    }

    /** Attendee SMTP address this block describes. */
    public String getSmtpAddress() { return smtpAddress; }

    /** Free/busy slots of this attendee. */
    public List<EwsFreeBusySlot> getSlots() { return slots; }

    /**
     * Prints only the slot count, not the slots.
     */
    @Override
    public String toString() { return "EwsAttendeeAvailability{" + smtpAddress + ", slots=" + slots.size() + "}"; }
}
