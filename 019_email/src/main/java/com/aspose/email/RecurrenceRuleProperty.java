/*
 * Wraps a recurrence rule as a header field and turns it into a daily, weekly, monthly or yearly
 * recurrence pattern. The field text round-trips through RecurrenceRule2: setValue parses a string
 * into a new rule, and getValue renders the rule with toString. toRecurrencePattern picks the
 * pattern type from where the rule's frequency sits in typeLookup. The apply helpers then fill the
 * type-specific fields, and applyCommonFields adds until, interval and week start last. Each
 * helper only reads the rule and writes the pattern, skipping fields whose rule value is null,
 * empty or negative.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

class RecurrenceRuleProperty extends HeaderField
{
	private RecurrenceRule2 rule;
	public RecurrenceRule2 getRule()
	{
		return rule;
	}
	public RecurrenceRuleProperty()
	{
		super(RECURRENCE_RULE);
		// Starting from a default-frequency rule means getRule and getValue have a rule to work on
		// after this constructor.
		rule = new RecurrenceRule2(RecurrenceRule2.DEFAULT_FREQUENCY, 1);
	}
	public RecurrenceRuleProperty(PropertyOwner parent, String data)
	{
		super(RECURRENCE_RULE, parent);
		// The overridden setValue builds rule from data before the constructor returns.
		setValue(data);
	}
	
	public RecurrenceRuleProperty(RecurrenceRule2 rule)
	{
		super(RECURRENCE_RULE);
		// The given object is kept by reference, so later changes to it show in getValue and in
		// any pattern built afterwards.
		this.rule = rule;
	}

	@Override
	protected void setValue(String value)
	{
		rule = new RecurrenceRule2(value);
	}

	@Override
	protected String getValue()
	{
		return getRule().toString();
	}

	static RecurrencePattern toRecurrencePattern(RecurrenceRuleProperty rule)
	{
		ArgumentValidator.requireNonNull(rule, StringDecoder.decode(new byte[]{}));

		ArgumentValidator.requireNonNull(rule, StringDecoder.decode(new byte[]{}));

		// A negative count becomes 0 occurrences: a count of -1 gives occurs 0, and a count of 5
		// gives 5.
		int occurs = rule.getRule().getCount() >= 0 ? rule.getRule().getCount() : 0;
		// The joined BYDAY text is built once; the monthly and yearly helpers take their start day
		// from it and treat empty text as no day.
		String byDay = buildByDayString(rule);

		RecurrencePattern recur;

		// A frequency missing from typeLookup gives index -1, falls to default and throws
		// FormatException. Indexes 0 to 3 choose daily, weekly, monthly and yearly.
		switch (typeLookup.indexOf(rule.getRule().getFrequency()))
		{
			case 0:
				recur = new DailyRecurrencePattern(occurs);
				break;

			case 1:
				recur = new WeeklyRecurrencePattern(occurs);
				applyWeekDays(rule, (WeeklyRecurrencePattern)recur);
				break;

			case 2:
				recur = new MonthlyRecurrencePattern();
				recur.setOccurs(occurs);
				applyMonthlyFields(rule, (MonthlyRecurrencePattern)recur, byDay);
				break;
			case 3:
				recur = new YearlyRecurrencePattern();
				recur.setOccurs(occurs);
				applyYearlyFields(rule, (YearlyRecurrencePattern)recur, byDay);
				break;
			default:
				throw new FormatException(StringDecoder.decode(new byte[]{}));
		}

		// Common fields go last, after the type-specific ones.
		applyCommonFields(rule, recur);

		return recur;
	}

	private static void applyCommonFields(RecurrenceRuleProperty rule, RecurrencePattern recur)
	{
		if (rule.getRule().getUntil() != null)
		{
			recur.setUntil(rule.getRule().getUntil().getDate().Clone());
		}
		// An interval of 0 passes this check too; only a negative interval leaves the pattern's
		// own interval unchanged.
		if (rule.getRule().getInterval() >= 0)
		{
			recur.setInterval(rule.getRule().getInterval());
		}
		if (!StringHelper.isNullOrEmpty(rule.getRule().getWeekStart()))
		{
			recur.setWeekStart(new LanguageTag(rule.getRule().getWeekStart()).getLevel());
		}
	}

	/**
	 * Only the first entry of each BY list is used, and later entries are ignored.
	 */
	private static void applyYearlyFields(RecurrenceRuleProperty rule, YearlyRecurrencePattern recur, String byDay)
	{
		if ((rule.getRule().getByMonthDay() != null) && (rule.getRule().getByMonthDay().size() > 0))
		{
			recur.setStartOffset(rule.getRule().getByMonthDay().get_Item(0));
		}

		if ((rule.getRule().getByMonth() != null) && (rule.getRule().getByMonth().size() > 0))
		{
			recur.setStartMonth(rule.getRule().getByMonth().get_Item(0));
		}
		if ((rule.getRule().getByDay() != null) && (!StringHelper.isNullOrEmpty(byDay)))
		{
			recur.setStartDay((new LanguageTag(byDay, 0)).getLevel());
			int position = rule.getRule().getByDay().get_Item(0).getPosition();
			// a position of -1 is stored as 5
			recur.setStartPosition(position == -1 ? 5 : position);
		}
		// BYSETPOS comes after BYDAY, so when both are present it overrides the position from the
		// first day. For example, a BYDAY position of 2 with BYSETPOS -1 leaves a start position
		// of 5.
		if ((rule.getRule().getBySetPosition() != null) && (rule.getRule().getBySetPosition().size() > 0))
		{
			recur.setStartPosition(rule.getRule().getBySetPosition().get_Item(0) == -1 ? 5 : rule.getRule().getBySetPosition().get_Item(0));
		}
	}

	private static void applyMonthlyFields(RecurrenceRuleProperty rule, MonthlyRecurrencePattern recur, String byDay)
	{
		if ((rule.getRule().getByMonthDay() != null) && (rule.getRule().getByMonthDay().size() > 0))
		{
			recur.setStartOffset(rule.getRule().getByMonthDay().get_Item(0));
		}
		if ((rule.getRule().getByDay() != null) && (!StringHelper.isNullOrEmpty(byDay)))
		{
			recur.setStartDay((new LanguageTag(byDay, 0)).getLevel());
			int position = rule.getRule().getByDay().get_Item(0).getPosition();
			recur.setStartPosition(position == -1 ? 5 : position);
		}
		if ((rule.getRule().getBySetPosition() != null) && (rule.getRule().getBySetPosition().size() > 0))
		{
			recur.setStartPosition(rule.getRule().getBySetPosition().get_Item(0) == -1 ? 5 : rule.getRule().getBySetPosition().get_Item(0));
		}
	}

	/**
	 * Unlike the monthly and yearly helpers, this turns every BYDAY entry into a start day, in
	 * list order.
	 */
	private static void applyWeekDays(RecurrenceRuleProperty rule, WeeklyRecurrencePattern recur)
	{
		if ((rule.getRule().getByDay() != null) && (rule.getRule().getByDay().size() > 0))
		{
			List tempStartDays = new List();
			for (Iterator i = rule.getRule().getByDay().iterator(); i.hasNext(); )
			{
				LanguageTag day = (LanguageTag)i.next();
				tempStartDays.addItem(day.getLevel());
			}
			recur.setStartDays(toIntArray(tempStartDays));
		}
	}

	/**
	 * Each element is unboxed from Integer, so a null element throws NullPointerException.
	 */
	static int[] toIntArray(List<Integer> list)
	{
		int[] val = new int[list.size()];

		for (int i = 0; i < val.length; i++)
		{
			val[i] = list.get_Item(i);

		}
		return val;
	}

	/**
	 * Joins every BYDAY entry's text with commas, so texts A, B and C give "A,B,C". A null or
	 * empty list gives the empty string.
	 */
	private static String buildByDayString(RecurrenceRuleProperty rule)
	{
		if ((rule.getRule().getByDay() != null) && (rule.getRule().getByDay().size() > 0))
		{
			TextBuilder builder = new TextBuilder(rule.getRule().getByDay().get_Item(0).getText());
			for (int i = 1; i < rule.getRule().getByDay().size(); i++)
			{
				builder.append(",");
				builder.append(rule.getRule().getByDay().get_Item(i).getText());
			}
			return builder.toString();
		}
		return StringHelper.Empty;
	  }

	// maps the rule's frequency to the index used by the switch above
	private static final ContactSchema typeLookup = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
