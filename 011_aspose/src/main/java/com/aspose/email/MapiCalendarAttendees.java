package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 
 Provides attendee properties for the item this calendar belongs to.
 
 */
public final class MapiCalendarAttendees {
	private MapiRecipientCollection recipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/**
	 Initializes a new instance of the MapiCalendarAttendees class.*/
	public MapiCalendarAttendees() {
		new MapiRecipientCollection();
		this.recipients = new MapiRecipientCollection();
	}

	/** 
	 Initializes a new instance of the MapiCalendarAttendees class.
	 
	 @param msg Specifies the MapiMessage.*/
	MapiCalendarAttendees(MapiMessage msg) {
		byte[] recipData = msg.tryGetPropertyData(msg.findTagByPropertyId(0x825d));
		if (recipData != null && recipData.length > 0) {
			// Only a non-empty attendee blob is parsed; otherwise an empty collection is set.
			TagMapper.INSTANCE.parse(recipData);
		} else {
			this.recipients = new MapiRecipientCollection();
		}

		boolean na;
		long pt = msg.findTagByPropertyId(0x825a);
		// A missing boolean property reads as null and counts as false.
		na = (msg.getPropertyBoolean(pt) != null) ? msg.getPropertyBoolean(pt) : false;
		this.notAllowPropose = na;

		boolean rr;
		rr = (msg.getPropertyBoolean((long)0x63000b) != null) ? msg.getPropertyBoolean((long)0x63000b) : false;
		this.responseRequested = rr;

		// The recipients always end up as the message's own collection, whatever the branch above
		// assigned.
		this.recipients = msg.getRecipients();
	}
	
	/**
	 
	 Whether recipient requested reply of the event.
	 
	 */
	public final boolean getResponseRequested() {
		return responseRequested;
	}
	
	public final void setResponseRequested(boolean value) {
		responseRequested = value;
	}
	
	/**
	 
	 Whether meeting request can be counter-proposal.
	 
	 */
	public final boolean getNotAllowPropose() {
		return notAllowPropose;
	}

	public final void setNotAllowPropose(boolean value) {
		notAllowPropose = value;
	}
	
	/**
	 
	 Get a collection containing information about attendees.
	 
	 */
	public final MapiRecipientCollection getAppointmentRecipients() {
		return recipients;
	}
	
	/**
	 
	 Set a collection containing information about attendees.
	 
	 */
	public final void setAppointmentRecipients(MapiRecipientCollection value) {
		recipients = value;
	}

	final void writeAttendees(CalendarEvent cal) {
		PropertyList props = cal.getProperties();
		if (recipients != null) {
			if (recipients.size() > 0) {
				{
					Iterator iterator = _Iterable.iterator(recipients);
					while (iterator.hasNext()) {
						MapiRecipient mr = (MapiRecipient) iterator.next();
						// Entries are created with true while the event has no ORGANIZER property,
						// and with false once one exists.
						if (cal.findProperty("ORGANIZER") == null) {
							props.add(mr.createAddressEntry(true));
						} else {
							props.add(mr.createAddressEntry(false));
						}
					}
				}
			}
		}

	}

}
