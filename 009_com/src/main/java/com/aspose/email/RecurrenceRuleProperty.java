/*
 * Wraps a recurrence rule held as a ParameterizedHeader. setText parses text into a new header,
 * and getText renders the current one. toPattern looks up the rule value among four names to
 * choose a daily, weekly, monthly or yearly pattern. It then fills in that pattern's specific
 * fields, followed by the shared end date, interval and week start.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.z;

class RecurrenceRuleProperty extends PropertyBase
{
	/**
	 * Its four entries line up with switch cases 0 to 3 in toPattern; a value matching none of
	 * them ends in the default branch.
	 */
	private static final e FIELD_NAMES = new e(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

	private ParameterizedHeader rule;
	public ParameterizedHeader getRule()
	{
		return this.rule;
	}

	public RecurrenceRuleProperty()
	{
		super(RECURRENCE_RULE);
		rule = new ParameterizedHeader(ParameterizedHeader.DEFAULT_VALUE, 1);
	}
	public RecurrenceRuleProperty(BinaryType binType, String text)
	{
		super(RECURRENCE_RULE, binType);
		setText(text);
	}

	public RecurrenceRuleProperty(ParameterizedHeader rule)
	{
		super(RECURRENCE_RULE);
		this.rule = rule;
	}

	/**
	 * Replaces the rule entirely; nothing is kept from the previous header.
	 */
	@Override
	protected void setText(String value)
	{
		rule = new ParameterizedHeader(value);
	}
	@Override
	protected String getText()
	{
		return getRule().toString();
	}

	static RecurrencePattern toPattern(RecurrenceRuleProperty recurrence)
	{
		ArgumentValidator.validate(recurrence, StringDecoder.decode(new byte[] { }));
		ArgumentValidator.validate(recurrence, StringDecoder.decode(new byte[] { }));

		// A negative priority counts as zero occurrences; for example, -1 gives 0.
		int occurrences = recurrence.getRule().getPriority() >= 0 ? recurrence.getRule().getPriority() : 0;
		RecurrencePattern pattern = null;

		// Computed before the switch, although only the monthly and yearly branches use it.
		String fixDate = joinWeekDays(recurrence);

		// Daily and weekly patterns receive the count through their constructors, while monthly
		// and yearly ones get it via setOccurs.
		switch (FIELD_NAMES.a(recurrence.getRule().getValue()))
		{
			case 0:
				pattern = new DailyRecurrencePattern(occurrences);
				break;
			case 1:
				pattern = new WeeklyRecurrencePattern(occurrences);
				applyWeekly(recurrence, (WeeklyRecurrencePattern)pattern);
				break;
			case 2:
				pattern = (new MonthlyRecurrencePattern());
				pattern.setOccurs(occurrences);
				applyMonthly(recurrence, (MonthlyRecurrencePattern)pattern, fixDate);
				break;
			case 3:
				pattern = (new YearlyRecurrencePattern());
				pattern.setOccurs(occurrences);
				applyYearly(recurrence, (YearlyRecurrencePattern)pattern, fixDate);
				break;
			default:
				throw new z(StringDecoder.decode(new byte[] { }));
		}

		// These shared settings apply after the type-specific ones, so they override any interval
		// or end date those set.
		if (recurrence.getRule().getContentValue() != null)
			pattern.setEndDate(recurrence.getRule().getContentValue().getDateTime().bAZ());
		// A negative rank leaves the pattern's own interval unchanged.
		if (recurrence.getRule().getRank() >= 0)
			pattern.setInterval(recurrence.getRule().getRank());
		if (!com.belvovio.parser.internal.c.a.e.i.b.r.a(recurrence.getRule().getName()))
			pattern.setWeekStart(new WeekDayValue(recurrence.getRule().getName()).getDay());

		return pattern;
	}

	/**
	 * The first extras value sets the offset and the first pattern value sets the month. The
	 * position is then set from the date values and after that from the fallback list, so the
	 * fallback wins when both are present.
	 */
	private static void applyYearly(RecurrenceRuleProperty recurrence, YearlyRecurrencePattern pattern, String fixDate)
	{
		if (recurrence.getRule().getExtras() != null && recurrence.getRule().getExtras().size() > 0)
			pattern.setStartOffset(recurrence.getRule().getExtras().get_Item(0).intValue());
		if (recurrence.getRule().getPattern() != null && recurrence.getRule().getPattern().size() > 0)
			pattern.setStartMonth(recurrence.getRule().getPattern().get_Item(0).intValue());
		if (recurrence.getRule().getDateValue() != null && !com.belvovio.parser.internal.c.a.e.i.b.r.a(fixDate))
		{
			pattern.setStartDay(new WeekDayValue(fixDate, 0).getDay());
			int weekNum = recurrence.getRule().getDateValue().get_Item(0).getWeekNumber();
			// A week number of -1 is stored as position 5; any other value, such as 2, is stored
			// unchanged.
			pattern.setStartPosition((weekNum == -1) ? 5 : weekNum);
		}

		if (recurrence.getRule().getFallback() != null && recurrence.getRule().getFallback().size() > 0)
			pattern.setStartPosition(recurrence.getRule().getFallback().get_Item(0).intValue() == -1 ? 5 : recurrence.getRule().getFallback().get_Item(0).intValue());
	}

	/**
	 * Same steps as applyYearly, without the start month.
	 */
	private static void applyMonthly(RecurrenceRuleProperty recurrence, MonthlyRecurrencePattern pattern, String fixDate)
	{
		if (recurrence.getRule().getExtras() != null && recurrence.getRule().getExtras().size() > 0)
			pattern.setStartOffset(recurrence.getRule().getExtras().get_Item(0).intValue());
		if (recurrence.getRule().getDateValue() != null && !com.belvovio.parser.internal.c.a.e.i.b.r.a(fixDate))
		{
			pattern.setStartDay(new WeekDayValue(fixDate, 0).getDay());
			int weekNum = recurrence.getRule().getDateValue().get_Item(0).getWeekNumber();
			pattern.setStartPosition((weekNum == -1) ? 5 : weekNum);
		}

		if (recurrence.getRule().getFallback() != null && recurrence.getRule().getFallback().size() > 0)
			pattern.setStartPosition(recurrence.getRule().getFallback().get_Item(0).intValue() == -1 ? 5 : recurrence.getRule().getFallback().get_Item(0).intValue());
	}

	/**
	 * Collects getDay of every date value, in order, into the start days.
	 */
	private static void applyWeekly(RecurrenceRuleProperty recurrence, WeeklyRecurrencePattern pattern)
	{
		if (recurrence.getRule().getDateValue() != null && recurrence.getRule().getDateValue().size() > 0)
		{
			i<Integer> packedDays = new i<Integer>();
			for (WeekDayValue weekDay : recurrence.getRule().getDateValue())
				packedDays.addItem(weekDay.getDay());

			pattern.setStartDays(toIntArray(packedDays));
		}
	}

	/**
	 * Unboxes each element; a null element would throw a NullPointerException.
	 */
	static int[] toIntArray(i<Integer> x)
	{
		int[] res = new int[x.size()];
		for (int i = 0; i < res.length; i++)
			res[i] = x.get_Item(i);

		return res;
	}

	/**
	 * Joins the text of every date value with commas; texts "MO" and "WE" give "MO,WE".
	 */
	private static String joinWeekDays(RecurrenceRuleProperty recurrence)
	{
		if (recurrence.getRule().getDateValue() != null && recurrence.getRule().getDateValue().size() > 0)
		{
			t sb = new t(recurrence.getRule().getDateValue().get_Item(0).getText());
			for (int i = 1; i < recurrence.getRule().getDateValue().size(); i++)
			{
				sb.jv(",");
				sb.jv(recurrence.getRule().getDateValue().get_Item(i).getText());
			}

			return sb.toString();
		}
		return com.belvovio.parser.internal.c.a.e.i.b.r.a;
	}
}
