package com.aspose.email;

/**
 * Contains all calendar attendees data.
 */
public final class MapiCalendarAttendees {
    private MapiRecipientCollection attendees;
    private MapiRecipientCollection appointmentRecipients;
    private boolean notAllowPropose;
    private boolean responseRequested;

    /**
     * Initializes a new instance of this class.
     */
    public MapiCalendarAttendees() {
        this.attendees = new MapiRecipientCollection();
        this.appointmentRecipients = new MapiRecipientCollection();
    }

    /**
     * Initializes a new instance of this class.
     * 
     * @param msgItem The message item containing current data.
     */

    MapiCalendarAttendees(MapiMessageItemBase msgItem) {
        Checks.checkNotNull(msgItem, beg.a(new byte[]{}));

        byte[] attendeesData = msgItem.tryGetPropertyData(msgItem.findTagByNameId(33373));
        if (attendeesData != null && attendeesData.length > 0) {
            this.attendees = RecipientCollectionParser.parseRecipients(attendeesData);
        } else {
            this.attendees = new MapiRecipientCollection();
        }

        Boolean notAllowProposeFlag = msgItem.getPropertyBoolean(msgItem.findTagByNameId(33370));
        if (notAllowProposeFlag == null) {
            notAllowProposeFlag = false;
        }

        this.notAllowPropose = notAllowProposeFlag;

        Boolean responseRequestedFlag = msgItem.getPropertyBoolean(6488075L);
        if (responseRequestedFlag == null) {
            responseRequestedFlag = false;
        }

        this.responseRequested = responseRequestedFlag;
        this.appointmentRecipients = msgItem.getRecipients();
    }

    /**
     * Gets the value indicates whether a reply to the meeting request is requested.
     */
    public final boolean getResponseRequested() {
        return responseRequested;
    }

    /**
     * Sets the value indicates whether a reply to the meeting request is requested.
     */
    public final void setResponseRequested(boolean value) {
        responseRequested = value;
    }

    /**
     * Gets the value indicating whether the meeting can be proposed.
     */
    public final boolean getNotAllowPropose() {
        return notAllowPropose;
    }

    /**
     * Sets the value indicating whether the meeting can be proposed.
     */
    public final void setNotAllowPropose(boolean value) {
        notAllowPropose = value;
    }

    /**
     * Gets the calendar attendees collection.
     */
    public final MapiRecipientCollection getAppointmentRecipients() {
        return appointmentRecipients;
    }

    /**
     * Sets the calendar attendees collection.
     */
    public final void setAppointmentRecipients(MapiRecipientCollection value) {
        appointmentRecipients = value;
    }

    /**
     * Write attendees data into the composite message.
     * 
     * @param compositeName The destination composite message headers.
     */
    final void writeAttendees(CompositeName compositeName) {
        Checks.checkNotNull(compositeName, beg.a(new byte[]{}));

        HeaderCollection2 destination = compositeName.getHeaders();

        if (this.appointmentRecipients != null && this.appointmentRecipients.size() > 0) {
            for (MapiRecipient recipient : this.appointmentRecipients) {
                if (compositeName.findHeader(HeaderField.ENTRY_KEY) == null) {
                    destination.addHeader(recipient.toHeader(true));
                } else {
                    destination.addHeader(recipient.toHeader(false));
                }
            }
        }
    }
}
