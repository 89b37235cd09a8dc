/*
 * Holds a calendar item's recurrence: the parsed pattern, two time-zone definitions, an exception
 * flag and the clip start and end times. The package constructor fills these from named properties
 * of a MapiMessage. It then merges exception items found among the message's attachments into the
 * pattern's exception records, in attachment order. writeToCalendar goes the other way, adding the
 * time zone and an RRULE to the calendar's VEVENT. Setting the pattern notifies the handler field
 * when one is set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * Represents an Outlook appointment recurrence.
 */
public final  class MapiCalendarEventRecurrence {
	private MapiCalendarRecurrencePattern recurrencePattern;

	/**
	 * Gets or sets the recurrence pattern of the event.
	 * 
	 * @see MapiCalendarRecurrencePattern
	 */
	public MapiCalendarRecurrencePattern getRecurrencePattern() {
		return recurrencePattern;
	}

	public void setRecurrencePattern(MapiCalendarRecurrencePattern value) {
		// The new pattern is stored before the handler runs, so a listener reading it sees the new
		// value; the handler receives this instance and a null argument.
		recurrencePattern = value;
		if (handler != null)
			handler.invoke(this, null);
	}

	/**
	 * Package-level listener, invoked only from setRecurrencePattern; null means no notification.
	 */
	EventHandler handler;

	private MapiCalendarTimeZone recurTimeZone;

	/**
	 * Gets or sets the recurrence time zone information of the event.
	 * 
	 * @see MapiCalendarTimeZone
	 */
	public MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur() {
		return recurTimeZone;
	}

	public void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value) {
		recurTimeZone = value;
	}

	private MapiCalendarTimeZone timeZoneStruct;

	public MapiCalendarTimeZone getTimeZoneStruct() {
		return timeZoneStruct;
	}

	public void setTimeZoneStruct(MapiCalendarTimeZone value) {
		timeZoneStruct = value;
	}

	private boolean exception;

	/**
	 * Gets or sets a value indicating whether this {@link MapiCalendarEventRecurrence MapiCalendarEventRecurrence}
	 * is exception.
	 * 
	 */
	public boolean isException() {
		return exception;
	}

	public void isException(boolean value) {
		exception = value;
	}

	/**
	 * Each clip time starts as a default DateTime, and its setter updates it through CloneTo
	 * instead of replacing the field object.
	 */
	private DateTime clipStartTime = new DateTime();

	DateTime getClipStartTime() {
		return clipStartTime;
	}

	/**
	 * Gets or sets a {@link Date Date} value indicating
	 * an exception range lower bound value.
	 */
	public Date getClipStart() {
		return DateTime.toJava(getClipStartTime());
	}

	void setClipStartTime(DateTime value) {
		value.CloneTo(clipStartTime);
	}

	public void setClipStart(Date value) {
		this.setClipStartTime(DateTime.fromJava(value));
	}

	private DateTime clipEndTime = new DateTime();

	DateTime getClipEndTime() {
		return clipEndTime;
	}

	/**
	 * Gets or sets a {@link Date Date} value indicating
	 * an exception range upper bound value.
	 */
	public Date getClipEnd() {
		return DateTime.toJava(getClipEndTime());
	}

	void setClipEndTime(DateTime value) {
		value.CloneTo(clipEndTime);
	}

	public void setClipEnd(Date value) {
		this.setClipEndTime(DateTime.fromJava(value));
	}

	/**
	 * Initializes a new instance of the {@link MapiCalendarEventRecurrence MapiCalendarEventRecurrence} class.
	 * 
	 * @see MapiCalendarRecurrencePattern
	 */
	public MapiCalendarEventRecurrence() {
	}

	MapiCalendarEventRecurrence(MapiMessage mapiMessage) {
		// A missing boolean property counts as false.
		Boolean boolException = mapiMessage.getPropertyBoolean(mapiMessage.resolveNamedPropertyTag(10));
		this.exception = boolException == null ? Boolean.FALSE : boolException;

		long clipStartTag = mapiMessage.resolveNamedPropertyTag(33333);
		// The one-element array serves as an out parameter: it starts with the current value, and
		// whatever it holds after the call is copied into the field.
		DateTime[] clipStartRef = { clipStartTime };
		mapiMessage.tryGetDateTime(clipStartTag, clipStartRef);
		clipStartRef[0].CloneTo(clipStartTime);

		long clipEndTag = mapiMessage.resolveNamedPropertyTag(33334);
		DateTime[] clipEndRef = { clipEndTime };
		mapiMessage.tryGetDateTime(clipEndTag, clipEndRef);
		clipEndRef[0].CloneTo(clipEndTime);

		byte[] tempArray;
		// The rule structure is used only when the property exists and is longer than 47 bytes;
		// the zone's key name comes from a separate property.
		if (null != (tempArray = mapiMessage.tryGetPropertyData(mapiMessage
				.resolveNamedPropertyTag(33331)))
				&& Array.boxing(tempArray).getLength() > 47) {
			timeZoneStruct = MapiCalendarTimeZone.fromRuleBytes(tempArray);
			timeZoneStruct.setKeyName(mapiMessage.tryGetPropertyString(mapiMessage
					.resolveNamedPropertyTag(33332)));
		}

		// Parsed only when present; otherwise the recurrence time zone stays null.
		if (null != (tempArray = mapiMessage.tryGetPropertyData(mapiMessage
				.resolveNamedPropertyTag(33376)))) {
			this.recurTimeZone = MapiCalendarTimeZone.parseTimeZone(tempArray);
		}

		// Without this property the pattern stays null, and no exceptions are merged below.
		if (null != (tempArray = mapiMessage.tryGetPropertyData(mapiMessage
				.resolveNamedPropertyTag(33302)))) {
			this.recurrencePattern = RecurrencePatternConverter.parseRecurrencePattern(tempArray);
		}

		// Counts merged exceptions, so the n-th matching attachment goes into the n-th exception
		// record; matches beyond the record count are ignored.
		int exceptionIndex = 0;
		for (MapiAttachment attach : mapiMessage.getAttachments()) {
			// Only embedded Outlook messages whose property 2147352587 exists and is true are
			// considered.
			if ((null != attach.getObjectData() && attach.getObjectData().isOutlookMessage())
					&& (attach.getProperties().containsKey(2147352587L))
					&& attach.getPropertyBoolean(2147352587L)) {
				// The attachment is written to a memory stream and loaded back as a MapiMessage;
				// the finally block disposes the stream even when loading fails.
				MemoryStream stream = new MemoryStream();
				try {
					attach.writeData(stream);

					MapiMessage ol = MapiMessage.loadFromStreamDefault(stream);

					// Items with this message class get it replaced by IPM.Appointment, in Unicode
					// or ANSI form to match the store, before conversion to a calendar item.
					if ("IPM.OLE.CLASS.{00061055-0000-0000-C000-000000000046}".equals(ol.getMessageClass())) {
						ol.setProperty(ol.isStoreUnicodeOk()
								? new MapiProperty(1703967L,
										CodePage.getUnicode().getBytes("IPM.Appointment"))
								: new MapiProperty(1703966L,
										CodePage.getAnsi().getBytes("IPM.Appointment")));

						MapiCalendar cal = (MapiCalendar) ol.toMapiMessageItem();

						// Merge exception to calendar
						if (this.getRecurrencePattern() != null) {
							if (this.getRecurrencePattern().getExceptions().size() > exceptionIndex) {
								IGenericList<CalendarRecord> exceptions = this.getRecurrencePattern().getExceptions();
								CalendarRecord record = exceptions.get_Item(exceptionIndex);
								record.mergeFrom(cal);
								// The index advances only after a merge, which keeps attachments
								// and records paired.
								exceptionIndex++;
							}
						}
					}
				} finally {
					if (null != stream)
						stream.dispose();
				}
			}
		}
	}

	void writeToCalendar(CalendarObject obj) {
		// The time zone goes in first; addTimeZoneToCalendar skips it when the calendar already
		// holds a zone with the same key name, ignoring case.
		if (null != this.timeZoneStruct)
			this.timeZoneStruct.addTimeZoneToCalendar(obj);

		// Reuses an existing VEVENT, or appends a new one when there is none.
		EventComponent c = TypeUtils.tryCast(obj.findComponent("VEVENT"), EventComponent.class);
		if (null == c) {
			c = new EventComponent();
			obj.getComponents().add(c);
		}

		CalendarContext context = c.getProperties();

		// Requires a recurrence pattern to be set before this call.
		RecurrenceRule r = this.recurrencePattern.toRecurrenceRule();
		// For an EndAfterDate ending, the clip end time becomes the rule's UNTIL value.
		if (this.recurrencePattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate)
			r.setUntilDateTime(this.clipEndTime.Clone());

		context.add(new RruleProperty(null, r.toRuleString()));
	}

}
