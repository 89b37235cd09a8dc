/*
 * Builds a table of TimeZoneComponent entries once, at class load, keyed by their zone id value
 * and shared through getEntries. It turns the local zone's current offset, rule offset plus
 * adjustment, into text of the form +HH00 or -HH00. It then loads that text with
 * CalendarObject.load and keeps every TimeZoneComponent found. A RuntimeException is only logged,
 * leaving the table as filled so far.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.io.MemoryStream;

class DefaultZoneTable {

	private static final Hashtable entriesById = new Hashtable();

	static {

		// Build a "+HH00" style id from the local zone's current offset
		DateTime tzd = TimeZoneRegistry.getLocalZone().toLocal(DateTime.getNow().Clone()).Clone();
		TimeZoneInfo.RuleMatch match = TimeZoneRegistry.getLocalZone().findRule(tzd.Clone());
		TimeSpan zr = TimeSpan.op_Addition(match.rule.getOffset(), match.adjustment);

		String tzid = "{0}00";
		// Negative offsets are negated first so the hours format unsigned after a sign. Minutes
		// are dropped; for example, -5:30 gives -0500.
		if (TimeSpan.op_LessThan(zr, TimeSpan.Zero))
		{
			zr.negate().CloneTo(zr);
			tzid = StringArrayUtil.format(tzid, new Object[]{StringArrayUtil.concat(new String[]{"-", StringFormatter.format(zr.getHours(), "00")})});
		}
		else
			tzid = StringArrayUtil.format(tzid, new Object[]{StringArrayUtil.concat(new String[]{"+", StringFormatter.format(zr.getHours(), "00")})});


		try {
			CalendarComponentList props = CalendarObject.load(new MemoryStream(TextEncoding.getUtf8().getBytes(tzid))).getComponents();
			for (int i = 0; i < props.size(); i++) {
				if (props.get_Item(i) instanceof TimeZoneComponent) {
					TimeZoneComponent prop = (TimeZoneComponent) props.get_Item(i);
					entriesById.addItem(prop.getTimeZoneId().getValue(), prop);
				}
			}
		} catch (RuntimeException e) {
			Logger.log(e.toString());
		}
	}

	public static Hashtable getEntries() {
		return entriesById;
	}
}
