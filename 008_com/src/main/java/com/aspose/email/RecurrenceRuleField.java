/*
 * Holds a RecurrenceRule as a header field: setValue parses field text into the rule and getValue
 * writes it back through the rule's toString. toRecurrencePattern turns such a field into a
 * RecurrencePattern. It picks the pattern class from the rule's value by its position in dayNames.
 * It then copies count, weekday tokens, offset, month, position, end date, interval and week start
 * onto that pattern, and copies each one only when the rule has it.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceRuleField extends HeaderField2
{
	public RecurrenceRule getRule()
	{
		return rule;
	}
	private RecurrenceRule rule;

	public RecurrenceRuleField()
	{
		super(RECURRENCE_FIELD_TYPE);
		// The no-argument constructor starts from RecurrenceRule.DEFAULT_VALUE, so getRule returns
		// a rule right after default construction.
		this.rule = new RecurrenceRule(RecurrenceRule.DEFAULT_VALUE, 1);
	}

	public RecurrenceRuleField(FieldLabel label, String value)
	{
		super(RECURRENCE_FIELD_TYPE, label);
		// The rule is built only by parsing value through the overridden setValue, so whatever
		// RecurrenceRule makes of the text decides this field's content.
		setValue(value);
	}

	public RecurrenceRuleField(RecurrenceRule rule)
	{
		super(RECURRENCE_FIELD_TYPE);
		this.rule = rule;
	}

    @Override
    protected void setValue(String value)
    {
        this.rule = new RecurrenceRule(value);
    }

    @Override
    protected String getValue() {
        
        // Serialises whatever rule is current, so text set through setValue comes back in the
        // rule's own formatting.
        return getRule().toString();
    }

	static RecurrencePattern toRecurrencePattern(RecurrenceRuleField source)
	{
	    ArgumentChecks.requireNonNull(source, StringDecoder.decode(new byte[]{}));
	    ArgumentChecks.requireNonNull(source, StringDecoder.decode(new byte[]{}));
		// A negative count is clamped to 0, so -1 becomes 0 and is passed to the pattern as the
		// occurrence count.
		int count = source.getRule().getCount() >= 0 ? source.getRule().getCount() : 0;

		String days = StringHelper.EMPTY;
		// days joins every token label with commas in list order, so labels "x" and "y" give
		// "x,y". It stays empty when the token set is null or empty, and the monthly and yearly
		// branches test for that.
		if ((source.getRule().getTokenSet() != null) && (source.getRule().getTokenSet().size() > 0))
		{
			StringBuilder sb = new StringBuilder(source.getRule().getTokenSet().get_Item(0).getLabel());
			for (int i = 1; i < source.getRule().getTokenSet().size(); i++)
			{
				sb.append(",");
				sb.append(source.getRule().getTokenSet().get_Item(i).getLabel());
			}

			days = sb.toString();
		}

		RecurrencePattern recurrencePattern;

		// The position of the rule's value in dayNames chooses the pattern: 0 daily, 1 weekly, 2
		// monthly, 3 yearly. Any other index ends in FormatException.
		switch (dayNames.indexOf(source.getRule().getValue()))
		{
		case 0:
			recurrencePattern = new DailyRecurrencePattern(count);
			break;
		case 1:
			recurrencePattern = new WeeklyRecurrencePattern(count);
			if ((source.getRule().getTokenSet() != null) && (source.getRule().getTokenSet().size() > 0))
			{
				ArrayList weekdays = new ArrayList();
				for (WeekdayEntry wbl : source.getRule().getTokenSet())
				{
					// Each token contributes its level, in list order, to the int array given as
					// the weekly start days.
					weekdays.addItem(wbl.getLevel());
				}

				((WeeklyRecurrencePattern)recurrencePattern).setStartDays((int[]) Array.unboxing(weekdays.toArray(ResponseCodeFormatter.getType(int.class))));
			}
			break;
		case 2:
			recurrencePattern = new MonthlyRecurrencePattern();
			recurrencePattern.setOccurs(count);

			// Only the first entry of the quaternary list is used, as the start offset.
			if ((source.getRule().getQuaternaryList() != null) && (source.getRule().getQuaternaryList().size() > 0))
			{
				((MonthlyRecurrencePattern)recurrencePattern).setStartOffset(source.getRule().getQuaternaryList().get_Item(0));
			}

			if ((source.getRule().getTokenSet() != null) && !StringHelper.isNullOrEmpty(days))
			{
				((MonthlyRecurrencePattern)recurrencePattern).setStartDay(new WeekdayEntry(days, 0).getLevel());
				// The position comes from the first token's code, and -1 is stored as 5. A token
				// with code -1 therefore gives start position 5, and a code of 2 stays 2.
				int startPosition = source.getRule().getTokenSet().get_Item(0).getCode();
				((MonthlyRecurrencePattern)recurrencePattern).setStartPosition(startPosition == -1 ? 5 : startPosition);
			}

			// This runs after the token step, so a first octonary entry overrides any position
			// taken from the tokens, with the same -1 to 5 mapping.
			if ((source.getRule().getOctonaryList() != null) && (source.getRule().getOctonaryList().size() > 0))
			{
				((MonthlyRecurrencePattern)recurrencePattern).setStartPosition(source.getRule().getOctonaryList().get_Item(0) == -1 ? 5 : source.getRule().getOctonaryList().get_Item(0));
			}
			break;
		case 3:
			recurrencePattern = new YearlyRecurrencePattern();
			recurrencePattern.setOccurs(count);

			if ((source.getRule().getQuaternaryList() != null) && (source.getRule().getQuaternaryList().size() > 0))
			{
				((YearlyRecurrencePattern)recurrencePattern).setStartOffset(source.getRule().getQuaternaryList().get_Item(0));
			}

			// Only the first septenary entry is used, as the start month.
			if ((source.getRule().getSeptenaryList() != null) && (source.getRule().getSeptenaryList().size() > 0))
			{
				((YearlyRecurrencePattern)recurrencePattern).setStartMonth(source.getRule().getSeptenaryList().get_Item(0));
			}

			if ((source.getRule().getTokenSet() != null) && !StringHelper.isNullOrEmpty(days))
			{
				((YearlyRecurrencePattern)recurrencePattern).setStartDay(new WeekdayEntry(days, 0).getLevel());
				int startPosition = source.getRule().getTokenSet().get_Item(0).getCode();
				((YearlyRecurrencePattern)recurrencePattern).setStartPosition(startPosition == -1 ? 5 : startPosition);
			}

			if ((source.getRule().getOctonaryList() != null) && (source.getRule().getOctonaryList().size() > 0))
			{
				((YearlyRecurrencePattern)recurrencePattern).setStartPosition(source.getRule().getOctonaryList().get_Item(0) == -1 ? 5 : (int)source.getRule().getOctonaryList().get_Item(0));
			}

			break;
		default:
			throw new FormatException(StringDecoder.decode(new byte[]{}));
		}

		// The end date is set only when the rule has a source. Otherwise the pattern keeps its own
		// default.
		if (source.getRule().getSource() != null)
		{
			recurrencePattern.setEndDateTime(source.getRule().getSource().getDateTime().Clone());
		}

		// A negative size leaves the pattern's interval untouched, and zero or more is copied as
		// is.
		if (source.getRule().getSize() >= 0)
		{
			recurrencePattern.setInterval(source.getRule().getSize());
		}

		if (!StringHelper.isNullOrEmpty(source.getRule().getLabel()))
		{
			// The week start label is turned into a level through WeekdayEntry, and this is
			// skipped when the label is null or empty.
			recurrencePattern.setWeekStart(new WeekdayEntry(source.getRule().getLabel()).getLevel());
		}

		return recurrencePattern;
	}

	/**
	 * The order of these four entries fixes the case numbers of the switch in toRecurrencePattern.
	 */
	private static final CategoryMapping dayNames = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
