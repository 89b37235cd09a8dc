/*
 * Turns a Calendar into a brace-delimited text block built up in an HtmlStringBuilder.
 * serializeCalendar starts an unnamed block at indentation zero. writeCalendarFields hands
 * writeBlock the opening and closing markers and an Action callback. The callback takes an Integer
 * as its indentation, writes the kind entry and then each calendar field that has text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Action;

/* 
 * Serializes calendars into JSON notation.
 */
class CalendarSerializer extends ElementWriter
{
	/**
	 * A null or empty name opens the block with a bare brace. Otherwise the opening text is a
	 * decoded format string filled with the name. terminate is passed to writeBlock unchanged.
	 */
	public final void writeCalendarFields(final HtmlStringBuilder js, final int indentation, final boolean terminate, final String name, final Calendar calendar) {
        this.writeBlock(js, indentation, terminate, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[] { 
                }), new Object[] { name }), 
						"}", new Action() {
							// The kind entry is written every time. Id, summary, description,
							// location and time zone follow in that fixed order, and any of them
							// that is null or empty is left out rather than written empty.
							public void writeCalendarEntry(final Integer n) {
                                writeText(js, n.intValue(), false, ResourceStringDecoder.decode(new byte[] { 
                                }), Calendar.CALENDAR_KIND);
								if (!StringHelper.isNullOrEmpty(calendar.getId())) {
									writeText(js, n, "", calendar.getId());
								}
								if (!StringHelper.isNullOrEmpty(calendar.getSummary())) {
                                    writeText(js, n, ResourceStringDecoder.decode(new byte[] { 
                                    }), calendar.getSummary());
								}
								if (!StringHelper.isNullOrEmpty(calendar.getDescription())) {
                                    writeText(js, n, ResourceStringDecoder.decode(new byte[] { 
                                    }), calendar.getDescription());
								}
								if (!StringHelper.isNullOrEmpty(calendar.getLocation())) {
                                    writeText(js, n, ResourceStringDecoder.decode(new byte[] { 
                                    }), calendar.getLocation());
								}
								if (!StringHelper.isNullOrEmpty(calendar.getTimeZone())) {
                                    writeText(js, n, ResourceStringDecoder.decode(new byte[] { 
                                    }), calendar.getTimeZone());
								}
							}
							
							@Override
							public void invoke(final Object o) {
								// The callback gets its argument as Object, and the cast throws
								// ClassCastException unless it is an Integer.
								writeCalendarEntry((Integer)o);
							}
						});
	}

	public final String serializeCalendar(final Calendar calendar) {
		final HtmlStringBuilder jsonBuilder = new HtmlStringBuilder();
		// A null name gives an unnamed top-level block, and false is passed for terminate.
		this.writeCalendarFields(jsonBuilder, 0, false, null, calendar);
		return jsonBuilder.toString();
	}
}
