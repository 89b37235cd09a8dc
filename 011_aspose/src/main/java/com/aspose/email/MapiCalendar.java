package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/**
 * 
 * Accesses and manages Calendar properties in the message. 
 */
public final class MapiCalendar implements IMapiMessageItem {
	private String messageClass;
	private String body;
	private String subject;
	private int busyStatus;
	private String location;
	private int sequence;
	private com.aspose.email.system.DateTime startDate = new com.aspose.email.system.DateTime();
	private MapiCalendarTimeZone startDateTimeZone;
	private com.aspose.email.system.DateTime endDate = new com.aspose.email.system.DateTime();
	private MapiCalendarTimeZone endDateTimeZone;
	private String keyWords;
	private boolean allDay;
	private int appointmentFlags;
	private MapiCalendarEventRecurrence recurrence;
	private MapiCalendarAttendees attendees;
	private byte[] uidBytes;
	private com.aspose.email.system.DateTime lastUpdate = new com.aspose.email.system.DateTime();
	private int clientIntent;
	private boolean counterProposal;
	private boolean remainderSet;
	private int remainderDelta;

	/**
	 * Lower-case class names matched by position in writeTo. Indexes 0 to 4 pick REQUEST, positive
	 * REPLY, negative REPLY, CANCEL and tentative REPLY. Index 5 and any unlisted class fall to
	 * the default REQUEST branch, so entries must stay lower case and in this order.
	 */
	private static final com.aspose.email.private_.stringindex.StringIndex meetingClasses = new com.aspose.email.private_.stringindex.StringIndex(new String[]{"ipm.schedule.meeting.request", "ipm.schedule.meeting.resp.pos", "ipm.schedule.meeting.resp.neg", "ipm.schedule.meeting.canceled", "ipm.schedule.meeting.resp.tent", "ipm.appointment"});

	/**
	 * Initializes a new instance of the MapiCalendar class.*/
	public MapiCalendar() {
	}

	/** 
	 Initializes a new instance of the MapiCalendar.
	 
	 @param msg Specifies the MapiMessage.*/
	MapiCalendar(MapiMessage msg) {
		if (msg == null) {
			throw new com.aspose.ms.System.IllegalArgumentException("msg");
		}
		// Accepts a class that is exactly "IPM.Appointment" or starts with "IPM.Appointment." or
		// "IPM.Schedule.meeting.", ignoring case; anything else is rejected before any field is
		// read.
		if (!com.aspose.ms.System.StringHelper.areEqual(msg.getMessageClass(), "IPM.Appointment", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE) && !com.aspose.ms.System.StringHelper.startsWith(msg.getMessageClass(), "IPM.Appointment.", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE) && !com.aspose.ms.System.StringHelper.startsWith(msg.getMessageClass(), "IPM.Schedule.meeting.", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)) {
			throw new com.aspose.ms.System.IllegalArgumentException("Unexpected message class (it should be \"IPM.Appointment\" or starts with \"IPM.Appointment.\")\r\nParameter name: msg");
		}

		messageClass = msg.getMessageClass();
		subject = msg.getSubject();
		body = msg.getBody();

		/*busy status*/
		{
			long pt1 = msg.findTagByPropertyId(0x8205);
			int r;
			// The busy status is overwritten only when the read succeeds, so a missing property
			// leaves it at 0 (FREE).
			int[] tempVar = {0};
			boolean tempVar2 = msg.tryGetPropertyInt32(pt1, tempVar);
			r = tempVar[0];
			if (tempVar2) {
				busyStatus = r;
			}
		}

		location = msg.tryGetPropertyString(msg.findTagByPropertyId(0x8208));

		/*sequence*/		
		{
			long pt2 = msg.findTagByPropertyId(0x8201);
			// Seeding the array with the current field makes the existing value the fallback when
			// the read fails.
			int[] tempVar3 = {sequence};
			msg.tryGetPropertyInt32(pt2, tempVar3);
			sequence = tempVar3[0];
		}

		/*value is read but not kept*/
		{
			// The read result is discarded and no field changes here.
			long pt3 = msg.findTagByPropertyId(0x8207);
			int[] tempVar4 = {0};
			msg.tryGetPropertyInt32(pt3, tempVar4);
		}

		/*start date*/
		{
			long pt = msg.findTagByPropertyId(0x820d);
			com.aspose.email.system.DateTime dd = startDate;
			// The result is copied into the existing startDate object instead of replacing the
			// reference, with startDate itself as the starting value.
			com.aspose.email.system.DateTime[] tempVar5 = {startDate};
			msg.tryGetDateTimeValue(pt, tempVar5);
			tempVar5[0].copyTo(dd);
		}

		/*end date*/
		{
			com.aspose.email.system.DateTime sd = endDate;
			long pt5 = msg.findTagByPropertyId(0x820e);
			com.aspose.email.system.DateTime[] tempVar6 = {endDate};
			msg.tryGetDateTimeValue(pt5, tempVar6);
			tempVar6[0].copyTo(sd);
		}

		/*key words*/
		this.keyWords = msg.getPropertyString(msg.findTagByName("Keywords"));

		/*is AllDay?*/		
		{
			boolean allDayVar;
			long pt6 = msg.findTagByPropertyId(0x8215);
			// A missing boolean property reads as null and is treated as false.
			allDayVar = (msg.getPropertyBoolean(pt6) != null) ? msg.getPropertyBoolean(pt6) : false;
			allDay = allDayVar;
		}

		/*reminder?*/		
		{
			boolean repeat;
			long pt7 = msg.findTagByPropertyId(0x8503);
			repeat = (msg.getPropertyBoolean(pt7) != null) ? msg.getPropertyBoolean(pt7) : false;
			remainderSet = repeat;

			long pt8 = msg.findTagByPropertyId(0x8501);
			int delta;
			int[] tempVar8 = {remainderDelta};
			msg.tryGetPropertyInt32(pt8, tempVar8);
			delta = tempVar8[0];
			remainderDelta = delta;
			// A stored delta of exactly 1525252321 is replaced with 15 minutes.
			if (remainderDelta == 1525252321) {
				remainderDelta = 15;
			}
		}

		/*appointment flags*/
		{
			long pt9 = msg.findTagByPropertyId(0x8217);
			int rr;
			int[] tempVar9 = {appointmentFlags};
			boolean tempVar10 = msg.tryGetPropertyInt32(pt9, tempVar9);
			rr = tempVar9[0];
			if (tempVar10) {
				appointmentFlags = rr;
			}
		}

		/*recurrence*/
		boolean isRecur = false;
		{
			long pt11 = msg.findTagByPropertyId(0x8223);
			isRecur = (msg.getPropertyBoolean(pt11) != null) ? msg.getPropertyBoolean(pt11) : false;
		}
		// recurrence stays null for non-recurring items, and writeTo checks for that before
		// writing a rule.
		if (isRecur) {
			recurrence = new MapiCalendarEventRecurrence(msg);
		}

		/*attendees*/
		this.attendees = new MapiCalendarAttendees(msg);

		/*UID*/
		uidBytes = msg.tryGetPropertyData(msg.findTagByPropertyId(0x23));

		/*last update*/
		{
			com.aspose.email.system.DateTime last = lastUpdate;
			long pt11 = msg.findTagByPropertyId(0x1a);
			com.aspose.email.system.DateTime[] tempVar11 = {lastUpdate};
			msg.tryGetDateTimeValue(pt11, tempVar11);
			tempVar11[0].copyTo(last);
		}

		/*time zone*/		
		{
			byte[] dtStart = msg.tryGetPropertyData(msg.findTagByPropertyId(0x825e));
			// Time zones are parsed only when the definition exists; otherwise they stay null and
			// populateCalendar uses the dates unconverted.
			if (dtStart != null) {
				startDateTimeZone = MapiCalendarTimeZone.fromDefinition(dtStart);
			}
		}

		/*time zone end*/		
		{
			byte[] dtEnd = msg.tryGetPropertyData(msg.findTagByPropertyId(0x825f));
			if (dtEnd != null) {
				endDateTimeZone = MapiCalendarTimeZone.fromDefinition(dtEnd);
			}
		}

		/*intent*/		
		{
			long cIntent = msg.findTagByPropertyId(0x15);
			int __leftIntent;
			int[] tempVar12 = {0};
			boolean tempVar13 = msg.tryGetPropertyInt32(cIntent, tempVar12);
			__leftIntent = tempVar12[0];
			// Client intent is kept only when the read succeeds, otherwise it stays 0.
			if (tempVar13) {
				clientIntent = __leftIntent;
			}
		}
	}
	
	/**
	 
	 Returns the message class.
	 
	 */
	public final String getMessageClass() {
		return messageClass;
	}
	
	/**
	 
	 Returns a text representation of the message body.
	 
	 */
	public final String getBody() {
		return body;
	}
	
	/**
	 
	 Returns subject of the item this calendar belongs to.
	 
	 */
	public final String getSubject() {
		return subject;
	}
	
	/**
	 
	 Returns the minutes before appointment start when you want to be reminded
	 about this appointment.
	 
	 */
	public final int getRemainderDelta() {
		return remainderDelta;
	}
	
	public final void setRemainderDelta(int value) {
		remainderDelta = value;
	}
	
	/**
	 
	 Indicates, whether a reminder should be displayed for this calendar item.   
	 */
	public final boolean getRemainderSet() {
		return remainderSet;
	}
	
	public final void setRemainderSet(boolean value) {
		remainderSet = value;
	}
	
	/**
	 
	 Returns true, if the appointment is a counter proposal.
	 */
	public final boolean getAppointmentCounterProposal() {
		return counterProposal;
	}
	
	public final void setAppointmentCounterProposal(boolean value) {
		counterProposal = value;
	}
	
	/**
	 
	 Returns a reflection of user actions, with regards to a calendar. For allowed values, see  MapiCalendarClientIntent.
	 */
	public final int getClientIntent() {
		return clientIntent;
	}
	
	public final void setClientIntent(int value) {
		clientIntent = value;
	}
	
	/**
	 
	 Start Date and Time Zone information.
	 */
	public final MapiCalendarTimeZone getStartDateTimeZone() {
		return startDateTimeZone;
	}

	public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
		startDateTimeZone = value;
	}
	
	/**
	 
	 End Date Time Zone info
	 */
	public final MapiCalendarTimeZone getEndDateTimeZone() {
		return endDateTimeZone;
	}

	public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
		endDateTimeZone = value;
	}
	
	/**
	 Returns attendees of request
	 */
	public final MapiCalendarAttendees getAttendees() {
		return attendees;
	}
	
	/**
	 * Sets attendees of request
	 */
	public final void setAttendees(MapiCalendarAttendees value) {
		this.attendees = value;
	}
	
	/**
	 
	 Returns information about recurrence.  Returns null if appointment is not recurring.  
	 */
	public final MapiCalendarEventRecurrence getRecurrence() {
		return recurrence;
	}
	
	/** 
	 Sets information about recurrence.  Set to null, if appointment is not recurring.
	 */
	public final void setRecurrence(MapiCalendarEventRecurrence value) {
		recurrence = value;
	}
	
	/** 
	 Returns true, if appointment lasts all day long and false otherwise.*/
	public final boolean isAllDay() {
		return allDay;
	}
	
	/**
	 
	 Sets true, if appointment lasts all day long and false otherwise.
	 
	 @param value*/
	public final void isAllDay(boolean value) {
		allDay = value;
	}
	
	/**
	 
	 Returns category names for the appointment.
	 
	 */
	public final String getKeyWords() {
		return keyWords;
	}
	
	/**
	 
	 Sets category names for the appointment.
	 
	 */
	public final void setKeyWords(String value) {
		keyWords = value;
	}
	
	/**
	 
	 Returns start date of the item this calendar belongs to.
	 
	 */
	public final Date getStartDate() {
		return startDate.toDate();
	}
	
	/**
	 
	 Sets start date of the item this calendar belongs to.
	 
	 */
	public final void setStartDate(Date value) {
		com.aspose.email.system.DateTime.fromDate(value).copyTo(startDate);
	}
	
	/**
	 
	 Returns end date of the item this calendar belongs to.
	 
	 */
	public final Date getEndDate() {
		return endDate.toDate();
	}

	/**
	 * Sets end date of the item this calendar belongs to.
	 */
	public final void setEndDate(Date value) {
		com.aspose.email.system.DateTime.fromDate(value).copyTo(endDate);
	}
	
	/**
	 
	 Returns sequence number in a series of updates/exceptions
	 
	 */
	public final int getSequence() {
		return sequence;
	}

	/**
	 * Sets sequence number in a series of updates/exceptions
	 */
	public final void setSequence(int value) {
		sequence = value;
	}
	
	/**
	 
	 Returns BusyStatus of the item this calendar belongs to. For allowed values, see MapiCalendarBusyStatus.
	 
	 */
	public final int getBusyStatus() {
		return busyStatus;
	}

	/**
	 * Sets BusyStatus of the item this calendar belongs to. For allowed values, see MapiCalendarBusyStatus.
	 */
	public final void setBusyStatus(int value) {
		busyStatus = value;
	}
	
	/**
	 
	 Returns location of the item this calendar belongs to.
	 
	 */
	public final String getLocation() {
		return location;
	}

	/**
	 * Sets location of the item this calendar belongs to.
	 */
	public final void setLocation(String value) {
		location = value;
	}
	
	/**
	 
	 Returns unique id of the event.
	 
	 */
	public final String getUid() {
		// Layout: at least 40 bytes, with a 32-bit length at offset 36 giving the trailing bytes
		// from offset 40. A 60-byte blob holding 20 there gives a 20-byte trail. A short blob or a
		// length that does not fit returns "".
		if (uidBytes != null && uidBytes.length >= 40) {
			int rem = com.aspose.email.private_.regex.RegexMatch.toInt32(uidBytes, 36);
			if (rem > 0 && uidBytes.length - 40 >= rem) {
				byte[] trail = new byte[rem];

				SubnodeRecord.copyArray(uidBytes, 40, trail, 0, rem);

				// "vCal-Uid" followed by 01 00 00 00 marks a textual uid
				byte[] sig = new byte[] {118, 0x43, 0x61, 0x6c, 0x2d, 0x55, 0x69, 100, 0x01, 0x00, 0x00, 0x00};

				boolean iseq = true;
				for (int i = 0; i < sig.length; i++)
				{
					if (trail[i] != sig[i])
					{
						iseq = false;
						break;
					}
				}

				if (iseq) {
					// The text starts at trail offset 12, right after the signature, and leaves out
					// the final terminator byte. For rem = 20 that is 7 bytes of UTF-8.
					return com.aspose.email.private_.encoding.TextEncoding.getUtf8().getString(trail, 12, rem - 13);
				} else {
					{
						StringBuffer sb = new StringBuffer();
						// Without the signature the whole blob, not just the trail, becomes two
						// lower-case hex digits per byte: 40 bytes give 80 characters.
						for (byte b : uidBytes) {
							com.aspose.email.private_.encoding.StringFormatter.appendFormat(sb, "{0:x2}", new Object[]{_Byte.valueOf(b)});
						}
						return sb.toString();
					}
				}

			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	public final void save(String filePath) {
		// Format 0 is the only one writeTo accepts; any other value throws.
		save(filePath, 0);
	}
	
	/**
	 
	 Saves the MapiCalendar object to the file.
	 
	 @param filePath Path to the file
	 
	 */
	public final void save(String filePath, int saveType) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(filePath)) {
			{
				throw new com.aspose.ms.System.IllegalArgumentException("filePath should be specified");
			}
		}
		com.aspose.email.system.io.FileStream stream = new com.aspose.email.system.io.FileStream(filePath, 2, 2, (byte) 0);
		// The file stream is closed even when writing throws.
		try {
			writeTo(stream, saveType);
		} finally {
			stream.close();
		}
	}

	/** 
	 Saves the MapiCalendar object to the stream.
	 
	 @param stream Output stream.*/
	final void writeTo(com.aspose.email.system.io.Stream stream) {
		writeTo(stream, 0);
	}

	/**
	 
	 Saves the MapiCalendar object to the stream.
	 
	 @param stream Output stream.*/
	public final void save(OutputStream stream) {
		(new com.aspose.email.private_.streams.OutputStreamAdapter(stream) {
			public final void save(com.aspose.email.system.io.Stream target) {
				MapiCalendar.this.writeTo(target);
			}

		}).execute();
	}

	/** 
	 Saves MapiCalendar instance to the stream.
	 
	 @param stream Output stream.
     @param format Format type.*/
	final void writeTo(com.aspose.email.system.io.Stream stream, int format) {
		if (stream == null) {
			throw new com.aspose.ms.System.IllegalArgumentException("stream");
		}
		if (!stream.canWrite()) {
			throw new UnsupportedOperationException("stream does not support writing");
		}
		byte[] data;
		switch (format) {
			case 0:
				VCalendar cal;
				PropertyList props = (cal = new VCalendar()).getProperties();
				props.add(VersionProperty.DEFAULT);
				String defPartStat = null;
				/* default parti stat {ACCEPTED, TENTATIVE, DECLINED} */
				switch (meetingClasses.indexOf(messageClass.toLowerCase())) {
					case 0:
						props.add(new CalendarMethod("REQUEST"));
						break;
					case 1:
						props.add(new CalendarMethod("REPLY"));
						defPartStat = "ACCEPTED";
						break;
					case 2:
						props.add(new CalendarMethod("REPLY"));
						defPartStat = "DECLINED";
						break;
					case 3:
						props.add(new CalendarMethod("CANCEL"));
						break;
					case 4:
						// A tentative response is written as COUNTER only when counterProposal is
						// set; either way attendees get TENTATIVE.
						if (counterProposal) {
							props.add(new CalendarMethod("COUNTER"));
						} else {
							props.add(new CalendarMethod("REPLY"));
						}
						defPartStat = "TENTATIVE";
						break;
					default:
						props.add(new CalendarMethod("REQUEST"));
						break;
				}
				props.add(new ProductIdProperty("-//Aspose Ltd//iCalender Builder (v3.0)//EN"));

				// The event must be added before the recurrence, so writeRecurrence finds this
				// VEVENT and attaches its rule there.
				populateCalendar(cal, defPartStat);
				if (recurrence != null) {
					recurrence.writeRecurrence(cal);
				}

				// The whole calendar text is encoded as UTF-8 before writing.
				data = com.aspose.email.private_.encoding.TextEncoding.getUtf8().getBytes(cal.toString());
				stream.write(data, 0, data.length);
				break;

			default:
				throw new UnsupportedOperationException(com.aspose.ms.System.StringHelper.format("{0} is not supported", new Object[]{_Integer.valueOf(format)}));
		}
	}

	/**
	 
	 Saves the MapiCalendar object to the stream in specified format.
	 
	 @param stream Output steram.
	 @param saveType Type of format.
	 */
	public final void save(OutputStream stream, int saveType) {
		(new com.aspose.email.private_.streams.OutputStreamAdapter(stream) {
			public final void save(com.aspose.email.system.io.Stream target) {
				MapiCalendar.this.writeTo(target, saveType);
			}

		}).execute();
	}

	private void populateCalendar(VCalendar cal, String defaultPartStat) {
		PropertyList props;
		CalendarEvent ev = new CalendarEvent();

		// Attendees are written only when bit 0x1 of appointmentFlags is set.
		if ((appointmentFlags & 0x1) == 0x1) {
			if (attendees != null) {
				attendees.writeAttendees(ev);
			}
		}

		props = ev.getProperties();

		// Reply calendars replace each attendee's PARTSTAT and carry the body as COMMENT; other
		// methods carry it as DESCRIPTION.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(defaultPartStat)) {
			PropertyList atts;
			if ((atts = ev.findProperties("ATTENDEE")) != null) {
				if (atts.size() > 0) {
					Iterator iterator = _Iterable.iterator(atts);
					while (iterator.hasNext()) {
						Attendee attendee = (Attendee) iterator.next();
						if (attendee != null) {
							attendee.getParameters().remove("PARTSTAT");
							attendee.getParameters().add(new ParticipationStatus(defaultPartStat));
						}
					}
				}
			}

			props.add(new CalendarComment(body));
		} else {
			props.add(new DescriptionProperty(body));
		}

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(keyWords)) {
			props.add(new CategoriesProperty(keyWords));
		}

		// All-day events are written as date values, converted through the matching time zone when
		// one is known. Other events are written as UTC date-times.
		if (allDay) {
			com.aspose.email.system.DateTime d;
			if (startDateTimeZone != null) {
				d = startDateTimeZone.convertTime(startDate.cloneValue());
			} else {
				d = startDate.cloneValue();
			}

			props.add(new DtStartProperty(new DateValueProperty(d.cloneValue())));
			if (endDateTimeZone != null) {
				d = endDateTimeZone.convertTime(endDate.cloneValue());
			} else {
				d = endDate.cloneValue();
			}
			props.add(new DtEndProperty(new DateValueProperty(d.cloneValue())));
		} else {
			DtStartProperty dts;
			(dts = new DtStartProperty()).setDateTime(startDate.toUniversalTime().cloneValue(), true);
			props.add(dts);
			DtEndProperty dtend;
			(dtend = new DtEndProperty()).setDateTime(endDate.toUniversalTime().cloneValue(), true);
			props.add(dtend);
		}

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(location)) {
			props.add(new LocationProperty(location));
		}

		props.add(new SequenceProperty(sequence));

		props.add(new SummaryProperty((subject != null) ? subject : ""));
		// Values outside the four MapiCalendarBusyStatus constants add no TRANSP property.
		switch (busyStatus) {
			case MapiCalendarBusyStatus.FREE:
				props.add(new Transparency("TRANSPARENT"));
				break;
			case MapiCalendarBusyStatus.TENTATIVE:
			case MapiCalendarBusyStatus.BUSY:
			case MapiCalendarBusyStatus.OUT_OF_OFFICE:
				props.add(new Transparency("OPAQUE"));
				break;
		}
		String uid;
		// The UID property is left out when getUid returns an empty string.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((uid = this.getUid()))) {
			props.add(new UidProperty(uid));
		}
		if (this.remainderSet) {
			{
				AlarmComponent remainder;
				remainder = new AlarmComponent();
				// The delta is in minutes, split into days, hours and minutes: 1530 gives 1 day, 1
				// hour, 30 minutes.
				int days = remainderDelta / 1440;
				int hh = (remainderDelta / 60) % 24;
				int mm = remainderDelta % 60;
				ev.getComponents().add(new AlarmComponent(new AlarmSource(days, hh, mm, 0)));
			}
		}
		cal.getComponents().add(ev);
	}

}
