/*
 * Holds a RecurrenceRule as a property record: setValue parses text into a new rule, and getValue
 * renders it back with the rule's toString. toRecurrencePattern converts a record's rule into a
 * daily, weekly, monthly or yearly RecurrencePattern. The type is chosen by the position of the
 * rule's getValue in frequencyNames. The occurrence count, weekday entries, offset, month, end
 * time, interval and week start are then copied onto the pattern.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

class RecurrenceRuleRecord extends PropertyRecord {
	static final String RULE_KIND = StringDecoder.decode(new byte[]{});

	public RecurrenceRule getRule() {
		return rule;
	}

	private RecurrenceRule rule;

	public RecurrenceRuleRecord() {
		super(RULE_KIND);
		// The default rule is built from RecurrenceRule.DEFAULT_FREQUENCY with 1 as its second
		// argument.
		rule = new RecurrenceRule(RecurrenceRule.DEFAULT_FREQUENCY, 1);
	}

	public RecurrenceRuleRecord(CalendarObject vcard, String value) {
		super(RULE_KIND, vcard);
		// The rule is built only by parsing value in setValue.
		setValue(value);
	}

	public RecurrenceRuleRecord(RecurrenceRule rule) {
		super(RULE_KIND);
		this.rule = rule;
	}

	@Override
	protected void setValue(String value) {
		rule = new RecurrenceRule(value);
	}

	@Override
	protected String getValue() {
		return getRule().toString();
	}

	static RecurrencePattern toRecurrencePattern(RecurrenceRuleRecord takenFrom) {
		// A null record is rejected before any rule access.
		ArgumentChecks.requireNonNull(takenFrom, StringDecoder.decode(new byte[] {}));
		ArgumentChecks.requireNonNull(takenFrom, StringDecoder
				.decode(new byte[] {}));

		// Occur number
		int occurNumber = takenFrom.getRule().getSize() >= 0 ? takenFrom.getRule().getSize() : 0;
		// base params for RP types
		String rPParams = com.aspose.email.internal.util.StringUtils.EMPTY;
		// Negative getSize values were clamped to 0 above. When getBccList has entries, their
		// WeekdayRule labels are joined with commas into rPParams, so labels A and B give "A,B".
		// With no entries, rPParams stays empty.
		if ((takenFrom.getRule().getBccList() != null) && (takenFrom.getRule().getBccList().size() > 0)) {
			com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder(
					((WeekdayRule) takenFrom.getRule().getBccList().get_Item(0)).getLabel());
			for (int i = 1; i < takenFrom.getRule().getBccList().size(); i++) {
				sb.append(",");
				sb.append(((WeekdayRule) takenFrom.getRule().getBccList().get_Item(i)).getLabel());
			}

			rPParams = sb.toString();
		}

		RecurrencePattern pattern;

		// The index of the rule's getValue in frequencyNames picks the pattern: 0 daily, 1 weekly,
		// 2 monthly, 3 yearly. Any other index throws FormatException.
		switch (frequencyNames.indexOf(takenFrom.getRule().getValue())) {
		case 0: // Day
		{
			pattern = new DailyRecurrencePattern(occurNumber);
		}
			break;
		case 1: // Week
		{
			WeeklyRecurrencePattern weekPat = new WeeklyRecurrencePattern(occurNumber);
			// Every weekday entry's toNumber is collected and unboxed into an int array, which
			// becomes the start days.
			if ((takenFrom.getRule().getBccList() != null) && (takenFrom.getRule().getBccList().size() > 0)) {
				ArrayList list = new ArrayList();
				Iterator iterator = takenFrom.getRule().getBccList().iterator();
				while (iterator.hasNext()) {
					list.addItem(((WeekdayRule) iterator.next()).toNumber());
				}

				weekPat.setStartDays((int[]) Array.unboxing(list.toArray(com.aspose.email.internal.runtime.TypeCast
						.getType(int.class))));
			}

			pattern = weekPat;
		}
			break;
		case 2: // Month
		{
			MonthlyRecurrencePattern monthPat = new MonthlyRecurrencePattern();
			monthPat.setOccurs(occurNumber);

			if ((takenFrom.getRule().getReplyToList() != null) && (takenFrom.getRule().getReplyToList().size() > 0)) {
				// Only the first getReplyToList entry is used, as the start offset.
				monthPat.setStartOffset((Integer) takenFrom.getRule().getReplyToList().get_Item(0));
			}

			// Add start ordinal and day
			if ((takenFrom.getRule().getBccList() != null)
					&& !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(rPParams)) {
				// The start day comes from a WeekdayRule built from the joined rPParams with 0 as
				// its second argument. The position is the first entry's level, with -1 mapped to
				// 5: level -1 gives 5, and level 2 gives 2.
				monthPat.setStartDay(new WeekdayRule(rPParams, 0).toNumber());
				int level = ((WeekdayRule) takenFrom.getRule().getBccList().get_Item(0)).getLevel();
				monthPat.setStartPosition(level == -1 ? 5 : level);
			}

			// Add start position
			if ((takenFrom.getRule().getBodyList() != null)
					&& (takenFrom.getRule().getBodyList().size() > 0)) {
				// A first getBodyList entry, when present, overrides the position just set, with
				// the same mapping of -1 to 5.
				monthPat.setStartPosition(
						((Integer) takenFrom.getRule().getBodyList().get_Item(0)).intValue() == -1 ? 5
								: ((Integer) takenFrom.getRule().getBodyList().get_Item(0)).intValue());
			}

			pattern = monthPat;
		}
			break;
		case 3: // Year
		{
			YearlyRecurrencePattern yearPat = new YearlyRecurrencePattern();
			yearPat.setOccurs(occurNumber);

			if ((takenFrom.getRule().getReplyToList() != null) && (takenFrom.getRule().getReplyToList().size() > 0)) {
				// The yearly branch mirrors the monthly one: the start offset comes from the first
				// getReplyToList entry.
				yearPat.setStartOffset((Integer) takenFrom.getRule().getReplyToList().get_Item(0));
			}

			if ((takenFrom.getRule().getAttachList() != null) && (takenFrom.getRule().getAttachList().size() > 0)) {
				// The start month is the first getAttachList entry.
				yearPat.setStartMonth((Integer) takenFrom.getRule().getAttachList().get_Item(0));
			}

			// Add start ordinal and day
			if ((takenFrom.getRule().getBccList() != null)
					&& !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(rPParams)) {
				// The start day and position are derived as in the monthly branch.
				yearPat.setStartDay(new WeekdayRule(rPParams, 0).toNumber());
				int level = ((WeekdayRule) takenFrom.getRule().getBccList().get_Item(0)).getLevel();
				yearPat.setStartPosition(level == -1 ? 5 : level);
			}

			// Add start position
			if ((takenFrom.getRule().getBodyList() != null)
					&& (takenFrom.getRule().getBodyList().size() > 0)) {
				// As in the monthly branch, a first getBodyList entry overrides the position.
				yearPat.setStartPosition(
						((Integer) takenFrom.getRule().getBodyList().get_Item(0)).intValue() == -1 ? 5
								: ((Integer) takenFrom.getRule().getBodyList().get_Item(0)).intValue());
			}

			pattern = yearPat;
		}
			break;
		default:
			throw new FormatException(StringDecoder.decode(new byte[] {}));
		}

		if (takenFrom.getRule().getDisposition() != null) {
			// The end time is set from getDisposition's DateTime through Clone, and only when
			// getDisposition is not null.
			pattern.setEndTime(takenFrom.getRule().getDisposition().getDateTime().Clone());
		}

		// A negative getLimit leaves the interval unset here; 0 and above are applied.
		if (takenFrom.getRule().getLimit() >= 0) {
			pattern.setInterval(takenFrom.getRule().getLimit());
		}

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(takenFrom.getRule().getComment())) {
			// A non-empty getComment is parsed as a WeekdayRule, and its number becomes the week
			// start.
			pattern.setWeekStart(new WeekdayRule(takenFrom.getRule().getComment()).toNumber());
		}

		return pattern;
	}

	/**
	 * Four decoded names. Their positions 0 to 3 select the pattern type in toRecurrencePattern,
	 * so their order must match the switch cases.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper frequencyNames = new com.aspose.email.internal.collections.ValueMapper(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

}
