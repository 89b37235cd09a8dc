package com.aspose.email;

/**
 * Represents calendar attendees collection.
 * Provides access to calendar attendees and unsendable recipients.
 * 
 * 
 */
public final class MapiCalendarAttendees {
    private MapiRecipientCollection unsendableRecipients;
    private MapiRecipientCollection appointmentRecipients;
    private boolean notAllowPropose;
    private boolean responseRequested;

    /**
     * Initializes a new instance of the MapiCalendarAttendees class.
     */
    public MapiCalendarAttendees() {
        unsendableRecipients = new MapiRecipientCollection();
        appointmentRecipients = new MapiRecipientCollection();
    }

    /**
     * Initializes a new instance of the MapiCalendarAttendees class and create it based on message properties.
     * Only out message possibility.
     * 
     * @param msg The msg.
     */
    MapiCalendarAttendees(MapiMessageItemBase msg) {
        Guard.requireNonNull(msg, zbny.a(new byte[]{}));
        byte[] b = msg.tryGetPropertyData(msg.findNamedPropertyTag(33373));
        if ((b != null) && (b.length > 0)) {
            unsendableRecipients = RecipientParser.parseRecipients(b, false);
        } else {
            unsendableRecipients = new MapiRecipientCollection();
        }

        Boolean boolTemp = msg.getPropertyBoolean(msg.findNamedPropertyTag(33370));
        this.notAllowPropose = ((boolTemp == null) ? false : boolTemp);
        boolTemp = msg.getPropertyBoolean(6488075L);
        this.responseRequested = ((boolTemp == null) ? false : boolTemp);
        appointmentRecipients = msg.getRecipients();
    }

    /**
     * Gets or sets a value indicating whether response was requested for the appointment. Initiated by the organizer.
     * 
     * @return Response requested flag.
     */
    public final boolean getResponseRequested() {
        return this.responseRequested;
    }

    /**
     * Set's a value indicating whether response was requested for the appointment. Initiated by the organizer.
     * 
     * @param value Response requested flag.
     */
    public final void setResponseRequested(boolean value) {
        this.responseRequested = value;
    }

    /**
     * Gets or sets a value indicating whether attendees can only accept the request from the organizer. Initiated by the organizer.
     * 
     * @return Propose allowed flag.
     */
    public final boolean getNotAllowPropose() {
        return this.notAllowPropose;
    }

    /**
     * Sets a value indicating whether attendees can only accept the request from the organizer. Initiated by the organizer.
     * 
     * @param value Propose allowed flag.
     */
    public final void setNotAllowPropose(boolean value) {
        this.notAllowPropose = value;
    }

    /**
     * Gets or sets calendar recipients collection.
     * Initiated by the organizer.
     * 
     * @return Calendar recipients collection.
     */
    public final MapiRecipientCollection getAppointmentRecipients() {
        return this.appointmentRecipients;
    }

    /**
     * Sets calendar recipients collection. 
     * Initiated by the organizer.
     * 
     * @param value Calendar recipients collection.
     */
    public final void setAppointmentRecipients(MapiRecipientCollection value) {
        this.appointmentRecipients = value;
    }

    /**
     * Gets or sets calendar unsendable recipients. Only for appointment for meeting. It's a collection of recipients 
     * who can't receive Calendar invite MAPI message.
     * 
     * 
     * @return Calendar recipients collection.
     */
    public final MapiRecipientCollection getAppointmentUnsendableRecipients() {
        return this.unsendableRecipients;
    }

    /**
     * Sets calendar unsendable recipients. Only for appointment for meeting. It's a collection of recipients who can't receive
     * Calendar invite MAPI message.
     * 
     * @param value Calendar recipients collection.
     */
    public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value) {
        this.unsendableRecipients = value;
    }

    /**
     * Applies the <see cref = "MapiCalendarAttendees" /> object to the specified mail header object.
     * 
     * @param h The header to add the recipients to.
     */
    final void applyRecipients(PropertyHeader h) {
        Guard.requireNonNull(h, zbny.a(new byte[]{}));
        ContentLineCollection clc = h.getContentLines();
        Iterable<MapiRecipient> recipients = this.appointmentRecipients;
        if (recipients == null) {
            recipients = new MapiRecipientCollection();
        }

        for (MapiRecipient mpr : recipients) {
            clc.add(mpr.toMailAddress((h.getLine(ContentLine.ATTENDEE_PROPERTY) == null)));
        }

        Iterable<MapiRecipient> unsendables = this.unsendableRecipients;
        if (unsendables == null) {
            unsendables = new MapiRecipientCollection();
        }

        for (MapiRecipient mpr : unsendables) {
            clc.add(mpr.toMailAddress((h.getLine(ContentLine.ATTENDEE_PROPERTY) == null)));
        }
    }
}
