/*
 * Loads a calendar message's recurrence data through property lookups in the message constructor,
 * then writes it to an iCalendar event as a recurrence rule. The data read is an exception flag,
 * clip start and end dates, two time zone blobs and a binary recurrence pattern. Values whose
 * properties are missing stay at their defaults or null. writeRecurrence dereferences
 * recurrencePattern, so a pattern has to be set before it runs.
 */
package com.aspose.email;

import java.util.Date;

/**
 
 Event Recurrence 
 
 */
public final class MapiCalendarEventRecurrence {
	private boolean exception;
	private com.aspose.email.system.DateTime clipStart = new com.aspose.email.system.DateTime();
	private com.aspose.email.system.DateTime clipEnd = new com.aspose.email.system.DateTime();
	private MapiCalendarTimeZone timeZone;
	private MapiCalendarTimeZone recurTimeZone;
	private MapiCalendarRecurrencePattern recurrencePattern;

	/**
	 
	 Initializes a new instance of the MapiCalendarEventRecurrence class
	 
	 */
	public MapiCalendarEventRecurrence() {
	}

	/** 
	 Initializes a new instance of the MapiCalendarEventRecurrence class.
	 
	 @param msg Specifies the MapiMessage.*/
	MapiCalendarEventRecurrence(MapiMessage msg) {
		boolean ex;
		long pt = msg.findTagByPropertyId(0x000a); 
		ex = (msg.getPropertyBoolean(pt) != null) ? msg.getPropertyBoolean(pt) : false;
		this.exception = ex;

		com.aspose.email.system.DateTime clsD = clipStart;
		long pt5 = msg.findTagByPropertyId(0x8235);
		// The one-element array lets tryGetDateTimeValue replace the slot. If the lookup leaves
		// the slot as it was, clipStart is copied onto itself and keeps its default value.
		com.aspose.email.system.DateTime[] tempVar = {clipStart};
		msg.tryGetDateTimeValue(pt5, tempVar);
		tempVar[0].copyTo(clsD);

		com.aspose.email.system.DateTime cleD = clipEnd;
		long pt6 = msg.findTagByPropertyId(0x8236);
		com.aspose.email.system.DateTime[] tempVar2 = {clipEnd};
		msg.tryGetDateTimeValue(pt6, tempVar2);
		tempVar2[0].copyTo(cleD);

		/*attempt to read timezone*/		
		{
			byte[] tz = msg.tryGetPropertyData(msg.findTagByPropertyId(0x8233));
			if (tz != null) {
				// Only blobs longer than 47 bytes are parsed. Shorter or missing data leaves
				// timeZone null and skips reading the key name.
				if (tz.length > 47) {
					this.timeZone = MapiCalendarTimeZone.fromStruct(tz);
					/*key name*/
					long guid = msg.findTagByPropertyId(0x8234);
					this.timeZone.setKeyName(msg.tryGetPropertyString(guid));
				}
			}
		}

		/*timezone recurrence*/		
		{
			byte[] rtz = msg.tryGetPropertyData(msg.findTagByPropertyId(0x8260));
			if (rtz != null) {

				// Unlike the structure above, this definition blob is parsed at any length.
				// recurTimeZone stays null only when the property is absent.
				this.recurTimeZone = MapiCalendarTimeZone.fromDefinition(rtz);
			}
		}

		/*Recurrence rule*/		
		{
			byte[] recur = msg.tryGetPropertyData(msg.findTagByPropertyId(0x8216));
			if (recur != null) {
				// When the property is missing, recurrencePattern stays null, and writeRecurrence
				// cannot run until a pattern is set.
				this.recurrencePattern = Base64Stream.INSTANCE.createPattern(recur);
			}
		}
	}

	/**
	 
	 Returns recurrence pattern object.
	 
	 */
	public final MapiCalendarRecurrencePattern getRecurrencePattern() {
		return recurrencePattern;
	}

	/** 
	 Sets recurrence pattern object.
	 */
	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value) {
		recurrencePattern = value;
	}

	/** 
	 AppointmentTimeZoneDefinitionRecur.*/
	public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur() {
		return recurTimeZone;
	}

	/**
	 
	 Sets AppointmentTimeZoneDefinitionRecur.
	 */
	public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value) {
		recurTimeZone = value;
	}

	/**
	 Time zone.
	 */
	public final MapiCalendarTimeZone getTimeZoneStruct() {
		return timeZone;
	}
	
	/**
	 * Sets time zone information.
	 */
	public final void setTimeZoneStruct(MapiCalendarTimeZone value) {
		timeZone = value;
	}
	
	/**
	 
	 True if this recurrence is an exception
	 
	 */
	public final boolean isException() {
		return exception;
	}
	
	public final void isException(boolean value) {
		exception = value;
	}
	
	/**
	 
	 Start of clip region for this recurrence
	 
	 */
	public final Date getClipStart() {
		return clipStart.toDate();
	}
	
	public final void setClipStart(Date value) {
		com.aspose.email.system.DateTime.fromDate(value).copyTo(clipStart);
	}
	
	/**
	 
	 End of clip region for this recurrence
	 
	 */
	public final Date getClipEnd() {
		return clipEnd.toDate();
	}
	
	public final void setClipEnd(Date value) {
		com.aspose.email.system.DateTime.fromDate(value).copyTo(clipEnd);
	}

	final void writeRecurrence(VCalendar cal) {
		// The time zone goes into the calendar itself, before the event is located.
		if (this.timeZone != null) {
			this.timeZone.addTo(cal);
		}
		CalendarComponent cc;
		CalendarEvent ce;
		{
			// MapiCalendar.populateCalendar adds its VEVENT before calling this method, so the
			// rule joins that event. A new event is created only when none exists.
			cc = cal.findComponent("VEVENT");
			ce = (CalendarEvent) com.aspose.email.private_.casting.ObjectCaster.castOrNull(cc, CalendarEvent.class);
			if (ce == null) {
				ce = new CalendarEvent();
				cal.getComponents().add(ce);

			}
		}

		PropertyList ceprops = ce.getProperties();
		RecurrenceRule rr = this.recurrencePattern.toRecurrenceRule(); /*get rr*/
		// Only end type 8225 gets an UNTIL date, taken from clipEnd. Other end types keep just
		// what toRecurrenceRule set, such as the occurrence count.
		if (this.recurrencePattern.getEndType() == 8225) /*add ending*/ {
			rr.setUntil(new DateValueProperty(this.clipEnd.cloneValue()));
		}

		ceprops.add(new RecurrenceRuleProperty(rr));
	}
}
