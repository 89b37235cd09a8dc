/*
 * Writes the body of a free/busy query through FreebusyQueryWriter: the time bounds, the optional
 * group and calendar expansion limits, then a bracketed list of the query items. The integer
 * passed to perform is handed unchanged to each write call. The builder and query are kept in
 * fields so nested actions such as FreebusyCalendarListAction can reach them.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQueryAction extends Action
{
	FreebusyQueryAction(final FreebusyQueryWriter owner, final FreebusyQuery query,
		final TextBuilder builder)
	{
	    super();
		this.owner = owner;
		this.query = query;
		this.builder = builder;
	}

	final FreebusyQueryWriter owner;
	final FreebusyQuery query;
	final TextBuilder builder;

	public void perform(Integer item)
	{

		// With a time zone, an exact lookup is tried first and a lenient one second. Without a
		// zone, both bounds are written as universal-time strings.
		if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
		{
			TimeZoneConverter zone = TimeZoneResolver.findZone(query.getTimeZone());
			if (zone == null)
			{
				zone = TimeZoneResolver.findZoneLenient(query.getTimeZone());
			}
			TimeZoneConverter converter = zone;
			// A value of kind 1 is kept as it is. Any other value is tagged as kind 2 and
			// converted with toUniversal.
			DateTime timeMin = query.getTimeMinInternal().getKind() == 1L ? query.getTimeMinInternal() : converter.
				toUniversal(DateTime.specifyKind(query.getTimeMinInternal().Clone(), 2L).Clone()).
				Clone();
			// For these values the rule is reversed: a kind 1 value goes through fromUniversal,
			// and any other is only re-tagged as kind 2.
			DateTime timeMax = query.getTimeMinInternal().getKind() == 1L ? converter.fromUniversal(query.getTimeMinInternal().
				Clone()) : DateTime.specifyKind(query.getTimeMinInternal().Clone(), 2L).Clone();
			DateTime item2 = query.getTimeMaxInternal().getKind() == 1L ? converter.fromUniversal(query.getTimeMaxInternal().Clone()
				) : DateTime.specifyKind(query.getTimeMaxInternal().Clone(), 2L).Clone();
			// A positive span gets a plus sign and its first five characters. Otherwise the first
			// six are kept, so a leading minus survives: 02:00:00 becomes +02:00, and -05:00:00
			// becomes -05:00.
			TimeSpan delta = DateTime.op_Subtraction(timeMax, timeMin).Clone();
			String localeDelta = delta.getTotalMilliseconds() > 0 ? StringHelper.concat(new String[] { "+",
				StringHelper.substring(delta.toString(), 0, 5) }) : StringHelper.substring(delta.toString(), 0, 6);

			owner.writeProperty(builder, item.intValue(), false, zblm.a(new byte[]{}), StringHelper.concat(new String[] {}));
			owner.appendProperty(builder, item.intValue(), zblm.a(new byte[]{}), StringHelper.concat(new String[] {}));
			owner.appendProperty(builder, item.intValue(), zblm.a(new byte[]{}), query.getTimeZone());
		}
		else
		{
			owner.writeProperty(builder, item.intValue(), false, zblm.a(new byte[]{}), query.getTimeMinInternal().toUniversalTime().
				toString(zblm.a(new byte[]{})));
			owner.appendProperty(builder, item.intValue(), zblm.a(new byte[]{}), query.getTimeMaxInternal().toUniversalTime().
				toString(zblm.a(new byte[]{})));
		}

		// Each expansion limit is written as a number, and only when it is set.
		if (query.getGroupExpansionMax() != null)
		{
			owner.appendNumberProperty(builder, item.intValue(), zblm.a(new byte[]{}), query.getGroupExpansionMax().intValue());
		}
		if (query.getCalendarExpansionMax() != null)
		{
			owner.appendNumberProperty(builder, item.intValue(), zblm.a(new byte[]{}), query.getCalendarExpansionMax().intValue());
		}
		// The list closes with ]. Its contents come from FreebusyCalendarListAction, which reads
		// the builder and query back from this action.
		owner.appendBlock(builder, item.intValue(), zblm.a(new byte[]{}), "]", new FreebusyCalendarListAction(this));
	}

	@Override
	public void invoke(Object arg)
	{
		// A non-Integer argument fails here with a ClassCastException.
		perform((java.lang.Integer) arg);
	}
}
