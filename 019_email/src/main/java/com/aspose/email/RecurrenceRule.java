/*
 * Holds a recurrence rule made of a frequency, an interval, an optional end (a count or an until
 * date) and lists of BY-style limits; it parses the rule from text, writes it back, expands it
 * into concrete occurrence dates and builds a readable description of it. Parsing runs parse,
 * parseRule, splitRuleParts and the parse* helpers, which fill the fields through the setters and
 * the lazy collection getters. Expansion starts in collectOccurrences: it stores the event start
 * and the requested range in fields, adds the first candidate, then runs one iterate method for
 * the frequency. Each iterate method steps a period by the interval and pushes it down a chain of
 * expand methods that fan it out into candidate date-times. applyBySetPos, addDateIfValid and
 * addIfInInterval then filter those candidates into a result collection passed as a one-element
 * array. The fields startTime, rangeStart and rangeEnd are overwritten at the start of each
 * collectOccurrences call and read throughout that expansion.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

public class RecurrenceRule {
	
	/**
	 * Rebuilds the description from the current field values on every call; nothing is cached.
	 */
	public final String getFriendlyText() {
		return buildFriendlyText();
	}
	
	/**
	 * Week start as a day code from 0 (Sunday) to 6 (Saturday), defaulting to Monday; it drives
	 * week stepping, weekday distances and week numbering, and toRuleString omits it when it is
	 * Monday.
	 */
	private int weekStart = WEEK_START_MONDAY;
	public final int getWeekStart() {
		return this.weekStart;
	}
	/**
	 * No range check here; a code outside 0-6 makes weekStartName throw later, when the rule is
	 * written as text.
	 */
	public final void setWeekStart(int value) {
		this.weekStart = value;
	}
	
	/**
	 * Frequency code from 1 (seconds) to 7 (yearly); it selects which iterate method
	 * collectOccurrences runs and which limits matchesFrequency tests.
	 */
	private int frequency = FREQUENCY_DAILY;
	public final int getFrequency() {
		return this.frequency;
	}

	/**
	 * Not validated; with an unknown code the switches in collectOccurrences run no iteration,
	 * frequencyName throws and matchesFrequency falls back to matchesAll.
	 */
	public final void setFrequency(int value) {
		this.frequency = value;
	}

	/**
	 * Until time, defaulting to the maximum DateTime; setUntilDateTime copies into this object in
	 * place rather than replacing the reference.
	 */
	private DateTime untilTime = DateTime.MaxValue.Clone();
	
	/**
	 * Zero means no count was ever set; collectOccurrences runs its counted first pass only when
	 * this is non-zero.
	 */
	private int count;
	public final int getCount() {
		return this.count;
	}
	
	/**
	 * Step size in units of the frequency; values above 1 make collectOccurrences align the
	 * starting point with alignToInterval.
	 */
	private int interval = 1;

	public final int getInterval() {
		return this.interval;
	}
	/**
	 * Only positive values are accepted; zero or a negative interval throws, which is also how a
	 * bad interval part in parsed text is rejected.
	 */
	public final void setInterval(int value) {
		if (value > 0) 
			this.interval = value;
		else
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));
	}
	
	/**
	 * End kind: 0 none, 1 until, 2 count; isBeyondEnd reads this rather than the count or until
	 * values, so a stale count is ignored once the end type is until.
	 */
	private int endType;
	
	public final int getEndType() {
		return this.endType;
	}
	/**
	 * Changes only the end kind; the stored count and until values are kept, so switching back
	 * brings them into effect again.
	 */
	public final void setEndType(int value) {
		this.endType = value;
	}
	
	/**
	 * Rejects zero and negatives, and makes count the end kind, so whichever of setCount or
	 * setUntil runs last decides the end kind.
	 */
	public final void setCount(int value) {
		if (value > 0) {
			this.count = value;
			setEndType(RECURRENCE_ENDTYPE_COUNT);
		}
		else
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));
	}
	
	/**
	 * Converts the internal until value to a java.util.Date; when no until was set this is the
	 * converted maximum DateTime.
	 */
	public final Date getUntil() {
		return DateTime.toJava(getUntilDateTime());
	}
	
	DateTime getUntilDateTime() {
		return this.untilTime;
	}
	public final void setUntil(Date value) {
		setUntilDateTime(DateTime.fromJava(value));
	}
	/**
	 * Copies the value into the existing untilTime object and makes until the end kind.
	 */
	void setUntilDateTime(DateTime value) {
		value.CloneTo(untilTime);
		setEndType(RECURRENCE_ENDTYPE_UNTIL);
	}
				
	/**
	 * Created on first access with the range 0 to 59, so the getter never returns null and equals,
	 * hashCode and toRuleString can call it freely; every BY collection below follows the same
	 * lazy pattern.
	 */
	private ByNumberCollection bySecond;
	
	public final ByNumberCollection getBySecond() {
		if(bySecond == null)
		{
			// Any getter call, including from validateRule or equals, creates the empty collection
			// as a side effect.
			bySecond = new ByNumberCollection(0, 59, false);
		}
		return bySecond;
	}
	
	private ByNumberCollection byMinute;
	
	public final ByNumberCollection getByMinute() {
		if(byMinute == null)
		{
			byMinute = new ByNumberCollection(0, 59, false);
		}
		return byMinute;
	}
		

	private ByNumberCollection byHour;
	public final ByNumberCollection getByHour() {
		if(byHour == null)
		{
			// Hours are created with the range 0 to 23.
			byHour = new ByNumberCollection(0, 23, false);
		}
		return byHour;
	}
	
	private ByNumberCollection byMonth;
	public final ByNumberCollection getByMonth() {
		if(byMonth == null)
		{
			// Months are created with the range 1 to 12.
			byMonth = new ByNumberCollection(1, 12, false);
		}
		return byMonth;
	}
	
	private ByDayCollection byDay;
	
	public final ByDayCollection getByDay() {
		if(byDay == null)
		{
			// Day entries pair an occurrence number with a day code; an occurrence of 0 stands for
			// every such weekday in the period.
			byDay = new ByDayCollection();
		}
		return byDay;
	}
	
	private ByNumberCollection bySetPos;
	public final ByNumberCollection getBySetPos() {
		if(bySetPos == null)
		{
			// Set positions pick candidates by their place in each period's sorted candidate list;
			// see applyBySetPos.
			bySetPos = new ByNumberCollection(1, 366, true);
		}
		return bySetPos;
	}
	

	private ByNumberCollection byMonthDay;
	public final ByNumberCollection getByMonthDay() {
		if(byMonthDay == null)
		{
			// Month days use the range 1 to 31; matchesByMonthDay also accepts the
			// counted-from-the-end form of each day.
			byMonthDay = new ByNumberCollection(1, 31, true);
		}
		return byMonthDay;
	}
	
	private ByNumberCollection byYearDay;
	
	public final ByNumberCollection getByYearDay() {
		if(byYearDay == null)
		{
			// Year days use the range 1 to 366, with the counted-from-the-end form accepted by
			// matchesByYearDay.
			byYearDay = new ByNumberCollection(1, 366, true);
		}
		return byYearDay;
	}
	
	private ByNumberCollection byWeekNo;
	public final ByNumberCollection getByWeekNo() {
		if(byWeekNo == null)
		{
			// Week numbers use the range 1 to 53; validateRule allows them only with the yearly
			// frequency.
			byWeekNo = new ByNumberCollection(1, 53, true);
		}
		return byWeekNo;
	}

	/**
	 * Event start for the running expansion; addCandidateOccurrence temporarily replaces it with
	 * the start's date at midnight and restores it in a finally block.
	 */
	private DateTime startTime = new DateTime();
	
	/**
	 * Inclusive lower bound of the requested range, used by isInRange and by the empty-result
	 * check after the counted pass.
	 */
	private DateTime rangeStart = new DateTime();
	
	/**
	 * Inclusive upper bound of the requested range; isBeyondEnd stops every iteration once a
	 * candidate passes it, whatever the end kind.
	 */
	private DateTime rangeEnd = new DateTime();
	
	/**
	 * Returns the sorted occurrences inside the range; upperLimit caps how many dates an iteration
	 * may collect before its loop stops.
	 */
	final DateCollection collectOccurrences(DateTime eventStart, DateTime start, DateTime end, 
			int upperLimit) {
		
		// Validation runs before any field is touched, so a rejected rule leaves the previous
		// expansion state unchanged.
		validateRule();
		// The three bounds are copied into the existing field objects, which every helper below
		// reads.
		eventStart.CloneTo(this.startTime);
		start.CloneTo(this.rangeStart);
		end.CloneTo(this.rangeEnd);

		DateCollection recurrenceDates = new DateCollection();
		// Adds the event's own first occurrence, or the dates of its first period, before the main
		// iteration begins.
		addCandidateOccurrence(eventStart.Clone(), start.Clone(), recurrenceDates);

		// Iteration starts at the later of the event start and the range start, so periods before
		// the range are not expanded.
		DateTime current = DateTime.op_GreaterThan(this.startTime, this.rangeStart) ? this.startTime : this.rangeStart;
		current = current.Clone();

		// With an interval above 1, the starting point is moved back onto a step of the series;
		// for a daily rule with interval 3 and a range starting 7 days after the event, 7 / 3 * 3
		// = 6, so iteration starts 6 days after the event.
		if (getInterval() > 1) 
			alignToInterval(current.Clone()).CloneTo(current);
		
		// Keeps the event's clock time on the starting point; a range starting at midnight for an
		// event at 09:30 becomes the same date at 09:30.
		if (TimeSpan.op_Inequality(this.startTime.getTimeOfDay(), current.getTimeOfDay()))
			current.getDate().add(eventStart.getTimeOfDay().Clone()).CloneTo(current);

		// A counted series has to be numbered from its first event, so the first pass runs from
		// startTime with the count as the limit, whatever the requested range.
		if (getCount() != 0) {
			switch (getFrequency()) {
				case FREQUENCY_BY_SECOND:
			 		// The one-element array works as an out parameter: the iterate methods add to
			 		// element 0 and the caller reads it back; every similar block in this class
			 		// follows this pattern.
			 		DateCollection[] iterateSeconds_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateSeconds(iterateSeconds_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateSeconds_recurrenceDatesout[0];
					break;
				case FREQUENCY_BY_MINUTE:
			 		DateCollection[] iterateMinutes_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateMinutes(iterateMinutes_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateMinutes_recurrenceDatesout[0];
					break;
				case FREQUENCY_BY_HOUR:
			 		DateCollection[] iterateHours_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateHours(iterateHours_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateHours_recurrenceDatesout[0];
					break;
				case FREQUENCY_DAILY:
			 		DateCollection[] iterateDays_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateDays(iterateDays_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateDays_recurrenceDatesout[0];
					break;
				case FREQUENCY_WEEKLY:
			 		DateCollection[] iterateWeeks_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateWeeks(iterateWeeks_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateWeeks_recurrenceDatesout[0];
					break;
				case FREQUENCY_MONTHLY:
			 		DateCollection[] iterateMonths_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateMonths(iterateMonths_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateMonths_recurrenceDatesout[0];
					break;
				case FREQUENCY_YEARLY:
			 		DateCollection[] iterateYears_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
			 		this.iterateYears(iterateYears_recurrenceDatesout, this.startTime.Clone(), getCount());
			 		recurrenceDates = iterateYears_recurrenceDatesout[0];
					break;
			}

			// Expansion adds dates in the order of the BY lists rather than chronologically, so
			// the collection is sorted before its last element is read.
			recurrenceDates.sort();
			// If even the last counted occurrence lies before the range start, the series ended
			// before the range and the result is empty.
			if (recurrenceDates.size() > 0 
					&& DateTime.op_LessThan(recurrenceDates.get_Item(recurrenceDates.size() - 1), this.rangeStart))
				return new DateCollection();
		}

		// The main pass adds to the same collection; the duplicate checks in the add methods drop
		// dates already found, and in count mode isBeyondEnd stops this pass at once when the
		// collection already holds count dates.
		switch (getFrequency()) {
			case FREQUENCY_BY_SECOND:
		 		DateCollection[] iterateSeconds_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateSeconds(iterateSeconds_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateSeconds_recurrenceDatesout[0];
				break;
			case FREQUENCY_BY_MINUTE:
		 		DateCollection[] iterateMinutes_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateMinutes(iterateMinutes_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateMinutes_recurrenceDatesout[0];
				break;
			case FREQUENCY_BY_HOUR:
		 		DateCollection[] iterateHours_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateHours(iterateHours_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateHours_recurrenceDatesout[0];
				break;
			case FREQUENCY_DAILY:
		 		DateCollection[] iterateDays_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateDays(iterateDays_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateDays_recurrenceDatesout[0];
				break;
			case FREQUENCY_WEEKLY:
		 		DateCollection[] iterateWeeks_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateWeeks(iterateWeeks_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateWeeks_recurrenceDatesout[0];
				break;
			case FREQUENCY_MONTHLY:
		 		DateCollection[] iterateMonths_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateMonths(iterateMonths_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateMonths_recurrenceDatesout[0];
				break;
			case FREQUENCY_YEARLY:
		 		DateCollection[] iterateYears_recurrenceDatesout = new DateCollection[]{ recurrenceDates };
		 		iterateYears(iterateYears_recurrenceDatesout, current.Clone(), upperLimit);
		 		recurrenceDates = iterateYears_recurrenceDatesout[0];
				break;
		}

		// The seed and the counted pass can add dates outside the range, so only dates within
		// rangeStart and rangeEnd inclusive are kept, then sorted.
		DateCollection filtered = new DateCollection(); 
		for (DateTime occ : recurrenceDates) 
			if (isInRange(occ.Clone())) 
				filtered.addItem(occ.Clone());
		
		filtered.sort();
		return filtered;
	}
			
	/**
	 * Seeds the first occurrence: for weekly or monthly rules with day entries, and yearly rules
	 * with month days, it expands the event's first period; otherwise it adds the event start
	 * itself, even when that start matches no BY limit.
	 */
	private void addCandidateOccurrence(DateTime eventStart, DateTime start, 
			DateCollection recurrenceDates) {
		
		// Skips seeding when the event start already lies past the until time or past the range
		// end.
		if (isBeyondEnd(this.startTime.Clone(), recurrenceDates.size())) return;
		// Moving startTime to midnight lets addDateIfValid accept candidates earlier on the
		// event's day than its clock time; the finally block restores it.
		eventStart.getDate().CloneTo(this.startTime);
		try 
		{
			// Candidates before the later of the requested start and the event start are dropped
			// from the seed.
			DateTime cycleStart = DateTime.op_GreaterThan(start, eventStart) ? start : eventStart;
			cycleStart = cycleStart.Clone();
			if ((getFrequency() == FREQUENCY_WEEKLY || getFrequency() == FREQUENCY_MONTHLY) && getByDay().size() > 0) 
			{
				DateCollection dates = new DateCollection();
				if (getFrequency() == FREQUENCY_WEEKLY) {
			 		DateCollection[] iterateWeeks_datesout = new DateCollection[]{ dates };
			 		// With a limit of 1 the loop continues while the collection holds at most one
			 		// date, so it stops after the first period that brings it past one date, or at
			 		// the end.
			 		iterateWeeks(iterateWeeks_datesout, eventStart.Clone(), 1);
			 		dates = iterateWeeks_datesout[0];
				} else {
			 		DateCollection[] iterateMonths_datesout = new DateCollection[]{ dates };
			 		iterateMonths(iterateMonths_datesout, eventStart.Clone(), 1);
			 		dates = iterateMonths_datesout[0];
				}
				
				for (DateTime dt : dates) 
					if (DateTime.op_LessThanOrEqual(cycleStart, dt)) 
						recurrenceDates.addItem(dt.Clone());
				
			} else if (getFrequency() == FREQUENCY_YEARLY && getByMonthDay().size() > 0) 
			{
				DateCollection dates = new DateCollection(); 
		 		DateCollection[] iterateYears_datesout = new DateCollection[]{ dates };
		 		iterateYears(iterateYears_datesout, eventStart.Clone(), 1);
		 		dates = iterateYears_datesout[0];
				for (DateTime dt : dates) 
					if (DateTime.op_LessThanOrEqual(cycleStart, dt)) 
						recurrenceDates.addItem(dt.Clone());
				
			} else {
				// Any other rule seeds with the event start unchanged, including its time of day.
				recurrenceDates.addItem(eventStart.Clone());
			}
		}finally {
			// Restores the full event start even if expansion throws, because the main iteration
			// and addDateIfValid compare against it.
			eventStart.CloneTo(this.startTime);
		}
	}
			
	/**
	 * Rejects three combinations: week numbers without the yearly frequency, set positions with no
	 * other BY list, and day entries carrying an occurrence number outside monthly and yearly
	 * rules.
	 */
	private void validateRule() {
		if (getByWeekNo().size() > 0 && getFrequency() != FREQUENCY_YEARLY) 
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));
		if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 
				&& getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 
				&& getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0) 
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));

		if (getFrequency() != FREQUENCY_YEARLY && getFrequency() != FREQUENCY_MONTHLY)
			for (ByDay bd : getByDay()) 
				if (bd.getNthOccurrence() != 0) 
					throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
							new Object[] { }));

	}

	/**
	 * Fills one format with the frequency name followed by fixed-order parts: week start, count,
	 * until, interval, then month, week number, year day, month day, day, hour, minute, second and
	 * set position; every helper returns an empty string when its part is absent.
	 */
	final String toRuleString() {
		
		return StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { frequencyName(), 
				weekStartPart(), 
				countPart(), 
				untilPart(), 
				intervalPart(), 
				formatNumberPart(getByMonth(), StringDecoder.decode(new byte[] {})), 
				formatNumberPart(getByWeekNo(), StringDecoder.decode(new byte[] {})), 
				formatNumberPart(getByYearDay(), StringDecoder.decode(new byte[] {})), 
				formatNumberPart(getByMonthDay(), StringDecoder.decode(new byte[] {})), 
				byDayPart(), 
				formatNumberPart(getByHour(), StringDecoder.decode(new byte[] {})), 
				formatNumberPart(getByMinute(), StringDecoder.decode(new byte[] {})), 
				formatNumberPart(getBySecond(), StringDecoder.decode(new byte[] {})), 
				formatNumberPart(getBySetPos(), StringDecoder.decode(new byte[] {})) });
	}
	
	/**
	 * Null or empty text gives null rather than a rule; any other malformed text throws from
	 * parseRule.
	 */
	static RecurrenceRule parse(String value) {
		
		// Each parse fills a fresh instance, so no BY values from an earlier parse are carried
		// over.
		if (StringHelper.isNullOrEmpty(value)) return null;
		RecurrenceRule parsedRule = new RecurrenceRule();
		parsedRule.parseRule(value);
		
		return parsedRule;
	}
	
	/**
	 * Frequency codes run from the finest step (1) to the coarsest (7); parseFrequency maps lookup
	 * indexes 0-6 onto them with an offset of one.
	 */
	private static final int FREQUENCY_BY_SECOND = 1;
	
	private static final int FREQUENCY_BY_MINUTE = 2;
	
	private static final int FREQUENCY_BY_HOUR = 3;
	
	private static final int FREQUENCY_DAILY = 4;
	
	private static final int FREQUENCY_WEEKLY = 5;
	
	private static final int FREQUENCY_MONTHLY = 6;
	
	private static final int FREQUENCY_YEARLY = 7;
	
	/**
	 * Day codes 0-6, Sunday first; the same numbering is used for week start, for the day codes in
	 * day entries and for parseWeekStart's lookup indexes 7-13.
	 */
	private static final int WEEK_START_SUNDAY = 0;
	private static final int WEEK_START_MONDAY = 1;
	private static final int WEEK_START_TUESDAY = 2;
	private static final int WEEK_START_WEDNESDAY = 3;
	private static final int WEEK_START_THURSDAY = 4;
	private static final int WEEK_START_FRIDAY = 5;
	private static final int WEEK_START_SATURDAY = 6;

	/**
	 * End kinds read by isBeyondEnd, countPart, untilPart and buildFriendlyText.
	 */
	private static final int RECURRENCE_ENDTYPE_NONE = 0;
	private static final int RECURRENCE_ENDTYPE_UNTIL = 1;
	private static final int RECURRENCE_ENDTYPE_COUNT = 2;

	/**
	 * Maps the frequency code to its text name; an unknown code throws, so toRuleString fails for
	 * such a rule.
	 */
	private String frequencyName() {
		
		switch (getFrequency()) {
			case FREQUENCY_BY_SECOND:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_BY_MINUTE:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_BY_HOUR:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_DAILY:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_WEEKLY:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_MONTHLY:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_YEARLY:
				return StringDecoder.decode(new byte[] {});
			default:
				throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * The Monday default is left out of the text; any other week start is written as a label
	 * followed by the day name.
	 */
	private String weekStartPart() {
		
		return getWeekStart() == WEEK_START_MONDAY ? StringHelper.EMPTY : 
			StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), 
					weekStartName(getWeekStart()) });
	}
	
	/**
	 * The count is written only while count is the end kind; a count that a later until replaced
	 * is not written.
	 */
	private String countPart() {
		
		return getEndType() == RECURRENCE_ENDTYPE_COUNT ? StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { StringDecoder.decode(new byte[] {}), 
						IntHelper.toString(getCount()) }) : StringHelper.EMPTY;
	}
	
	/**
	 * The until DateTime itself is passed as a format argument, so its written form comes from
	 * that formatting.
	 */
	private String untilPart() {
		
		return getEndType() == RECURRENCE_ENDTYPE_UNTIL ? StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { StringDecoder.decode(new byte[] {}), 
						getUntilDateTime().Clone() }) : StringHelper.EMPTY;
	}
	
	/**
	 * An interval of 1 is the default and is left out of the text.
	 */
	private String intervalPart() {
		
		return getInterval() != 1 ? StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { StringDecoder.decode(new byte[] {}), 
						IntHelper.toString(getInterval()) }) : StringHelper.EMPTY;
	}

	/**
	 * Returns an empty string for an empty list; otherwise it starts from the arguments ';', the
	 * label and '=', then appends each number with a comma argument after every value except the
	 * last, so three values get two commas.
	 */
	private String formatNumberPart(ByNumberCollection source, String label) {
		
		String value;
		if (source.size() > 0) {
			value = StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { ";", 
							label, 
							"=" });
			for (int i = 0; i < source.size(); ++i) {
				value = StringHelper.format(StringDecoder.decode(new byte[] {}), 
						new Object[] { value, 
								IntHelper.toString(source.get_Item(i).intValue()), 
								i + 1 == source.size() ? StringHelper.EMPTY : "," });
			}

			return value;
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Each day entry is written as its occurrence number, left out when 0, followed by the day
	 * name, with commas between entries but not after the last.
	 */
	private String byDayPart() {
		
		if (getByDay().size() > 0) {
			TextBuilder value = new TextBuilder(StringDecoder.decode(new byte[] {}));
			for (int i = 0; i < getByDay().size(); ++i) {
				value.append(StringHelper.concat(new String[] { 
						getByDay().get_Item(i).getNthOccurrence() == 0 ? StringHelper.EMPTY : IntHelper.toString(getByDay().get_Item(i).getNthOccurrence()), 
								weekStartName(getByDay().get_Item(i).getDayOfWeek()), 
								i + 1 == getByDay().size() ? StringHelper.EMPTY : "," }));
			}
			return value.toString();
		}
		return StringHelper.EMPTY;
	}
	
	/**
	 * Accepts only day codes 0 through 6 and throws for any other value, which covers both the
	 * week start and day entries.
	 */
	static String weekStartName(int day) {
		switch (day) {
			case 0:
				return StringHelper.EMPTY;
			case 1:
				return StringHelper.EMPTY;
			case 2:
				return StringHelper.EMPTY;
			case 3:
				return StringHelper.EMPTY;
			case 4:
				return StringHelper.EMPTY;
			case 5:
				return StringHelper.EMPTY;
			case 6:
				return StringHelper.EMPTY;
		}
		throw new AsposeException(
				StringDecoder.decode(new byte[] {}));
	}
	
	/**
	 * Count and until are mutually exclusive: text holding both throws, text holding neither
	 * leaves the end kind as none.
	 */
	private void parseEndPart(String[] parts) {
		
		String countStr = RuleStringUtils.getValue(parts, StringDecoder.decode(new byte[] {}));
		String untilStr = RuleStringUtils.getValue(parts, StringDecoder.decode(new byte[] {}));

		if (untilStr != null && countStr != null) 
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		
		if (countStr != null) {
			// setCount throws for a count of zero or below, so such text is rejected.
			setCount(Base64Util.parseInt(countStr));
			setEndType(RECURRENCE_ENDTYPE_COUNT);
			
		} else if (untilStr != null) {
			setUntilDateTime(RuleStringUtils.parseDateTime(StringHelper.replace(untilStr, "", "")).Clone());
			setEndType(RECURRENCE_ENDTYPE_UNTIL);
			
		} else setEndType(RECURRENCE_ENDTYPE_NONE);
	}
	
	/**
	 * Looks the frequency text up in partLookup; indexes 0-6 map to codes 1-7, and any other
	 * result throws an exception quoting the value.
	 */
	private int parseFrequency(String[] parts) {
		
		String frequencyStr = RuleStringUtils.getValue(parts, StringDecoder.decode(new byte[] {}));
		switch (partLookup.indexOf(frequencyStr)) {
			case 0:
				return FREQUENCY_BY_SECOND;
			case 1:
				return FREQUENCY_BY_MINUTE;
			case 2:
				return FREQUENCY_BY_HOUR;
			case 3:
				return FREQUENCY_DAILY;
			case 4:
				return FREQUENCY_WEEKLY;
			case 5:
				return FREQUENCY_MONTHLY;
			case 6:
				return FREQUENCY_YEARLY;
		}
		throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { StringDecoder.decode(new byte[] {}), 
						frequencyStr, 
						"'" }));
	}
				
	/**
	 * A missing or empty value means Monday, so text without a week start part gets the default;
	 * parseByPart also calls this for the last two characters of each day entry.
	 */
	private int parseWeekStart(String value) {
		
		if (StringHelper.isNullOrEmpty(value)) return WEEK_START_MONDAY;
		switch (partLookup.indexOf(value)) {
			case 7:
				return WEEK_START_SUNDAY;
			case 8:
				return WEEK_START_MONDAY;
			case 9:
				return WEEK_START_TUESDAY;
			case 10:
				return WEEK_START_WEDNESDAY;
			case 11:
				return WEEK_START_THURSDAY;
			case 12:
				return WEEK_START_FRIDAY;
			case 13:
				return WEEK_START_SATURDAY;
		}

		throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { StringDecoder.decode(new byte[] {}), 
						value, 
						"'" }));
	}
					
	/**
	 * Order of steps: splitRuleParts checks every part's form first, then the end, frequency,
	 * interval (absent means 1) and week start are read, then each of the nine BY parts is parsed
	 * into its collection.
	 */
	private void parseRule(String ruleString) {
		
		String[] parts = splitRuleParts(ruleString);

		parseEndPart(parts);
		setFrequency(parseFrequency(parts));
		String interval = RuleStringUtils.getValue(parts, StringDecoder.decode(new byte[] {}));
		setInterval(interval == null ? 1 : Base64Util.parseInt(interval));
		setWeekStart(parseWeekStart(RuleStringUtils.getValue(parts, StringDecoder.decode(new byte[] {}))));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));
		parseByPart(parts, StringDecoder.decode(new byte[] {}));

	}
	
	/**
	 * Names against which validateRulePart checks the name of each part.
	 */
	private static final List<String> validRuleParts = new List<String>(
			Array.toGenericList(new String[] { }));
	/**
	 * Requires a colon, then splits on ':' and demands exactly two pieces with a non-blank second,
	 * so any further colon in the text makes it throw.
	 */
	private String[] splitRuleParts(String ruleString) 
	{
		
		if (StringHelper.indexOf(ruleString, ":", ((short) 4)) <= -1)
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { }));
		
		String[] parts = StringHelper.split(ruleString, ':');
		if (parts.length != 2 || "".equals(StringHelper.trim(parts[1]))) 
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));

		// The text after the colon is split on ';' into name=value parts, each checked by
		// validateRulePart before any value is read.
		parts = StringHelper.split(parts[1], ';');
		for (String rulePart : parts)
			validateRulePart(rulePart);
		
		return parts;
	}
	
	/**
	 * A part must have exactly one '=', a non-empty value and a name found in validRuleParts; the
	 * first failing check throws.
	 */
	private static void validateRulePart(String value) 
	{
		String[] pair = StringHelper.split(value, '=');

		if (pair.length != 2) 
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));

		if ("".equals(pair[1])) 
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { }));

		if (!validRuleParts.containsItem(pair[0])) 
			throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringDecoder.decode(new byte[] {}), 
							StringHelper.split(value, '=')[0], "'" }));

	}
	
	/**
	 * Adds every comma-separated value of one named BY part to its collection; a part absent from
	 * the text leaves the collection untouched.
	 */
	private void parseByPart(String[] parts, String partName) {
		
		String parameter = RuleStringUtils.getValue(parts, partName);
		
		if (parameter == null) return;
		for (String value : StringHelper.split(parameter, ',')) {
			int valueInt;
			try {
				// Day entries end in a two-character day code: the last two characters are removed
				// and the rest parsed as the occurrence number, so a '-1' prefix gives -1 and an
				// entry of only the two characters gives 0.
				if (!StringDecoder.decode(new byte[] {}).equals(partName)) 
					valueInt = Base64Util.parseInt(value);
				else 
					valueInt = Base64Util.parseInt("".equals(StringHelper.remove(value, value.length() - 2, 2)) ? "0" : StringHelper.remove(value, value.length() - 2, 2));
				
			} catch (FormatException ex) {
				// A value that is not a number throws with the part name and the whole parameter
				// text.
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
						new Object[] { StringDecoder.decode(new byte[] {}), 
								partName, 
								"=", parameter, 
								"'" }));

			}

			String errorMessage = 
					StringHelper.format(StringDecoder.decode(new byte[] {}), 
							new Object[] { StringDecoder.decode(new byte[] {}), 
									partName, 
									StringDecoder.decode(new byte[] {}), 
									value, 
									"'" });
			// partLookup indexes 14-22 pick the target collection; any RuntimeException raised
			// while adding, for example from parseWeekStart or the collection, is rethrown with
			// its message and the entry's details.
			try {
				switch (partLookup.indexOf(partName)) {
					case 14:
						getBySecond().add(valueInt);
						break;
					case 15:
						getByMinute().add(valueInt);
						break;
					case 16:
						getByHour().add(valueInt);
						break;
					case 17:
						getByMonth().add(valueInt);
						break;
					case 18:
						getBySetPos().add(valueInt);
						break;
					case 19:
						getByMonthDay().add(valueInt);
						break;
					case 20:
						getByYearDay().add(valueInt);
						break;
					case 21:
						getByWeekNo().add(valueInt);
						break;
					case 22:
						getByDay().add(new ByDay(valueInt, 
								parseWeekStart(StringHelper.substring(value, value.length() - 2))));
						break;
				}

			} catch (RuntimeException ex) {
				
				throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), 
						new Object[] { ex.getMessage(), 
								errorMessage }));

			}

		}

	}

	/**
	 * With set positions, only the BY limits and duplicates are checked here, because
	 * applyBySetPos tests the start, end and range for the dates it selects; without them the
	 * candidate must also be no earlier than startTime and not past the end for the collection's
	 * current size.
	 */
	private void addDateIfValid(DateCollection[] recurrenceDates, DateTime dateToAdd) {
		
		if (getBySetPos().size() > 0) {
			if (matchesAll(dateToAdd.Clone()) && !recurrenceDates[0].containsItem(dateToAdd.Clone())) 
				recurrenceDates[0].addItem(dateToAdd.Clone());
			
		} else {
			if (DateTime.op_GreaterThanOrEqual(dateToAdd, this.startTime) 
					&& !isBeyondEnd(dateToAdd.Clone(), recurrenceDates[0].size()) 
					&& matchesAll(dateToAdd.Clone()) && !recurrenceDates[0].containsItem(dateToAdd.Clone())) 
				recurrenceDates[0].addItem(dateToAdd.Clone());
		}

	}
	
	/**
	 * Used by the expand methods for candidates not built from a finer list; the end check is
	 * skipped when set positions exist so the whole period reaches applyBySetPos before any date
	 * is dropped.
	 */
	private void addIfInInterval(DateCollection[] recurrenceDates, DateTime dateToAdd) {
		
		if ((!isBeyondEnd(dateToAdd.Clone(), recurrenceDates[0].size()) || getBySetPos().size() > 0) 
				&& matchesFrequency(dateToAdd.Clone()) && !recurrenceDates[0].containsItem(dateToAdd.Clone())) 
			recurrenceDates[0].addItem(dateToAdd.Clone());
	}
	
	/**
	 * Tests only the limits the expand chain did not use to build the candidate: for a weekly rule
	 * the day entries are skipped because expandByDay placed each candidate on a listed day, and
	 * for a yearly rule only week numbers are left to check.
	 */
	private boolean matchesFrequency(DateTime value) {
		
		switch (getFrequency()) {
			case FREQUENCY_BY_SECOND:
				return this.matchesAll(value.Clone());
			case FREQUENCY_BY_MINUTE:
				return this.matchesByMonth(value.Clone()) 
				&& this.matchesByWeekNo(value.Clone()) 
				&& this.matchesByYearDay(value.Clone()) 
				&& this.matchesByMonthDay(value.Clone()) 
				&& this.matchesByDay(value.Clone()) 
				&& this.matchesByHour(value.Clone()) 
				&& this.matchesByMinute(value.Clone());
			case FREQUENCY_BY_HOUR:
				return this.matchesByMonth(value.Clone()) 
				&& this.matchesByWeekNo(value.Clone()) 
				&& this.matchesByYearDay(value.Clone()) 
				&& this.matchesByMonthDay(value.Clone()) 
				&& this.matchesByDay(value.Clone()) 
				&& this.matchesByHour(value.Clone());
			case FREQUENCY_DAILY:
				return this.matchesByMonth(value.Clone()) 
				&& this.matchesByWeekNo(value.Clone()) 
				&& this.matchesByYearDay(value.Clone()) 
				&& this.matchesByMonthDay(value.Clone()) 
				&& this.matchesByDay(value.Clone());
			case FREQUENCY_WEEKLY:
				return this.matchesByMonth(value.Clone()) 
				&& this.matchesByWeekNo(value.Clone()) 
				&& this.matchesByYearDay(value.Clone()) 
				&& this.matchesByMonthDay(value.Clone());
			case FREQUENCY_MONTHLY:
				return this.matchesByMonth(value.Clone()) 
				&& this.matchesByWeekNo(value.Clone()) 
				&& this.matchesByYearDay(value.Clone());
			case FREQUENCY_YEARLY:
				return this.matchesByWeekNo(value.Clone());
		}
		return this.matchesAll(value.Clone());
	}
	
	// Moves the start forward by a whole number of intervals towards the given time.
	private DateTime alignToInterval(DateTime current) {
		DateTime alignedTime;
		switch (getFrequency()) {
			case FREQUENCY_BY_SECOND:
				// Seconds, minutes, hours and days read the matching part of the TimeSpan between
				// the current point and the event start.
				int diff = current.subtract(this.startTime.Clone()).getSeconds();
				// Integer division rounds the offset down to a whole number of steps; 7 with an
				// interval of 3 becomes 6.
				diff = diff / getInterval() * getInterval();
				// A zero offset returns the startTime field object itself; the caller copies it
				// into its own variable with CloneTo.
				alignedTime = diff == 0 ? this.startTime : this.startTime.addSeconds(diff);
				break;
			case FREQUENCY_BY_MINUTE:
				diff = current.subtract(this.startTime.Clone()).getMinutes();
				diff = diff / getInterval() * getInterval();
				alignedTime = diff == 0 ? this.startTime : this.startTime.addMinutes(diff);
				break;
			case FREQUENCY_BY_HOUR:
				diff = current.subtract(this.startTime.Clone()).getHours();
				diff = diff / getInterval() * getInterval();
				alignedTime = diff == 0 ? this.startTime : this.startTime.addHours(diff);
				break;
			case FREQUENCY_DAILY:
				diff = current.subtract(this.startTime.Clone()).getDays();
				diff = diff / getInterval() * getInterval();
				alignedTime = diff == 0 ? this.startTime : this.startTime.addDays(diff);
				break;
			case FREQUENCY_WEEKLY:
				Calendar cal = CodePageSpec.getCurrent().getCalendar();
				// Weeks come from the whole-day difference divided by 7, so 20 days give 2 weeks,
				// and with an interval of 2 the result stays 2.
				diff = TypeHelper.toInt32(
						Double.valueOf(current.subtract(this.startTime.Clone()).getTotalDays()), 14) / 7;
				diff = diff / getInterval() * getInterval();
				alignedTime = diff == 0 ? this.startTime : cal.addWeeks(this.startTime.Clone(), diff);
				break;
			case FREQUENCY_MONTHLY:
				// Months are counted by calendar fields only, ignoring the day: from month 3 of
				// one year to month 1 of the next is 12 + (1 - 3) = 10, which with an interval of
				// 4 rounds down to 8.
				int diffMonths = (current.getYear() - this.startTime.getYear()) * 12;
				diffMonths += (current.getMonth() - this.startTime.getMonth());
				diffMonths /= getInterval();
				diffMonths *= getInterval();
				alignedTime = diffMonths == 0 ? this.startTime : this.startTime.addMonths(diffMonths);
				break;
			case FREQUENCY_YEARLY:
				// Years are the difference of the year fields, rounded down to a multiple of the
				// interval.
				diff = current.getYear() - this.startTime.getYear();
				diff = diff / getInterval() * getInterval();
				alignedTime = diff == 0 ? this.startTime : this.startTime.addYears(diff);
				break;
			default:
				// An unknown frequency leaves the start unaligned.
				return this.startTime;
		}

		return alignedTime;
	}
				
	/**
	 * Seconds need no expansion: each step is tested directly, until the end is passed or the
	 * collection holds more than upperLimit dates.
	 */
	private void iterateSeconds(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {
		
		while (!isBeyondEnd(current.Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			addDateIfValid(recurrenceDates, current.Clone());
			current.addSeconds(getInterval()).CloneTo(current);
		}
	}
			
	private void iterateMinutes(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {
		
		// The end test uses the minute's start (seconds zeroed) except on the first step, so a
		// minute that begins before the until time or range end is still expanded even if its
		// later seconds pass it.
		while (!isBeyondEnd((DateTime.op_Inequality(this.startTime, current) ? new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), current.getMinute(), 0) : current).Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			DateCollection seconds = new DateCollection();
	 		DateCollection[] expandSeconds_secondsout = new DateCollection[]{ seconds };
	 		expandSeconds(expandSeconds_secondsout, current.Clone());
	 		seconds = expandSeconds_secondsout[0];
	 		// The candidates of this one minute are sorted and filtered by applyBySetPos into the
	 		// shared result.
	 		applyBySetPos(recurrenceDates, seconds);
			current.addMinutes(getInterval()).CloneTo(current);
		}
	}
	
	private void iterateHours(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {

		// Same scheme per hour: the end test uses the hour's start, expandMinutes builds the
		// candidates and the step is interval hours.
		while (!isBeyondEnd((DateTime.op_Inequality(this.startTime, current) ? new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), 0, 0) : current).Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			DateCollection minutes = new DateCollection();
	 		DateCollection[] expandMinutes_minutesout = new DateCollection[]{ minutes };
	 		expandMinutes(expandMinutes_minutesout, current.Clone());
	 		minutes = expandMinutes_minutesout[0];
	 		applyBySetPos(recurrenceDates, minutes);
			current.addHours(getInterval()).CloneTo(current);

		}
	}
	
	private void iterateDays(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {
		
		// Same scheme per day, with the end test at midnight of the day and expandHours producing
		// the day's candidates.
		while (!isBeyondEnd((DateTime.op_Inequality(this.startTime, current) ? new DateTime(current.getYear(), current.getMonth(), current.getDay(), 0, 0, 0) : current).Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			DateCollection hours = new DateCollection();
	 		DateCollection[] expandHours_hoursout = new DateCollection[]{ hours };
	 		expandHours(expandHours_hoursout, current.Clone());
	 		hours = expandHours_hoursout[0];
	 		applyBySetPos(recurrenceDates, hours);
			current.addDays(getInterval()).CloneTo(current);

		}
	}
	
	private void iterateWeeks(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {
		
		Calendar cal = CodePageSpec.getCurrent().getCalendar();
		// The end test uses the start of the week by the week start setting, so a week that begins
		// before the end is expanded in full.
		while (!isBeyondEnd((DateTime.op_Inequality(this.startTime, current) ? RecurrenceDateUtils.startOfWeek(current.Clone(), getWeekStart()) : current).Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			DateCollection days = new DateCollection();
	 		DateCollection[] expandByDay_daysout = new DateCollection[]{ days };
	 		expandByDay(expandByDay_daysout, current.Clone());
	 		days = expandByDay_daysout[0];
	 		applyBySetPos(recurrenceDates, days);
			// Weeks are added through the current culture's calendar.
			cal.addWeeks(current.Clone(), getInterval()).CloneTo(current);

		}
	}
		
	private void iterateMonths(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {

		// The end test uses the first of the month; expandDayCandidates yields the month's
		// candidates.
		while (!isBeyondEnd((DateTime.op_Inequality(this.startTime, current) ? new DateTime(current.getYear(), current.getMonth(), 1, 0, 0, 0) : current).Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			DateCollection days = new DateCollection();
	 		DateCollection[] expandDayCandidates_daysout = new DateCollection[]{ days };
	 		expandDayCandidates(expandDayCandidates_daysout, current.Clone());
	 		days = expandDayCandidates_daysout[0];
	 		applyBySetPos(recurrenceDates, days);
			int offset = 0;
			// With no day or time lists, the step keeps adding months while adding the interval
			// lands on a day number other than the event's, so a series starting on day 31 passes
			// over months where that day cannot be kept.
			while (current.addMonths(getInterval() + offset).getDay() != this.startTime.getDay() 
					&& getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 
					&& getByMinute().size() == 0 && getBySecond().size() == 0) ++offset;
			
			current.addMonths(getInterval() + offset).CloneTo(current);

		}
	}
	
	private void iterateYears(DateCollection[] recurrenceDates, DateTime current, int upperLimit) {
		
		// The end test uses the first of January; expandYearCandidates yields the year's
		// candidates.
		while (!isBeyondEnd((DateTime.op_Inequality(this.startTime, current) ? new DateTime(current.getYear(), 1, 1, 0, 0, 0) : current).Clone(), recurrenceDates[0].size()) && recurrenceDates[0].size() <= upperLimit) {
			DateCollection months = new DateCollection();
	 		DateCollection[] expandYearCandidates_monthsout = new DateCollection[]{ months };
	 		expandYearCandidates(expandYearCandidates_monthsout, current.Clone());
	 		months = expandYearCandidates_monthsout[0];
	 		applyBySetPos(recurrenceDates, months);
			current.addYears(getInterval()).CloneTo(current);

		}
	}
	
	// True once the rule's end (count or until) or the end of the requested range has been passed.
	private boolean isBeyondEnd(DateTime candidate, int occurrenceCount) {
		return (getEndType() != RECURRENCE_ENDTYPE_COUNT || occurrenceCount >= getCount()) 
				&& (getEndType() != RECURRENCE_ENDTYPE_UNTIL || !DateTime.op_LessThanOrEqual(candidate, getUntilDateTime())) 
				&& getEndType() != RECURRENCE_ENDTYPE_NONE || DateTime.op_GreaterThan(candidate, this.rangeEnd);
	}
	
	
	/**
	 * Both bounds are inclusive.
	 */
	private boolean isInRange(DateTime occ) {
		return DateTime.op_GreaterThanOrEqual(occ, this.rangeStart) && DateTime.op_LessThanOrEqual(occ, this.rangeEnd);
	}
	
	/**
	 * An empty list matches every date; every matcher below follows the same rule.
	 */
	private boolean matchesByMonth(DateTime value) {
		return getByMonth().size() <= 0 || getByMonth().containsItem(value.getMonth());
	}
	
	/**
	 * A week number matches either directly or in counted-from-the-end form: in a year of 52
	 * weeks, week 52 gives 52 - 52 - 1 = -1, so the list entry -1 matches the last week.
	 */
	private boolean matchesByWeekNo(DateTime value) {
		int week = RecurrenceDateUtils.countWeekdaysUntil(value.Clone(), getWeekStart());
		return getByWeekNo().size() <= 0 || getByWeekNo().containsItem(week) 
				|| getByWeekNo().containsItem(week - RecurrenceDateUtils.getIsoWeeksInYear(value.getYear(), 
						getWeekStart()) - 1);
	}
	
	/**
	 * Day 365 of a 365-day year gives 365 - 365 - 1 = -1, so an entry of -1 matches the last day
	 * of the year.
	 */
	private boolean matchesByYearDay(DateTime value) {
		Calendar cal = CodePageSpec.getCurrent().getCalendar();
		return getByYearDay().size() <= 0 || getByYearDay().containsItem(cal.getDayOfYear(value.Clone())) 
				|| getByYearDay().containsItem(cal.getDayOfYear(value.Clone()) - cal.getDaysInYear(value.getYear()) - 1);
	}
	
	/**
	 * Day 30 of a 30-day month gives 30 - 30 - 1 = -1, so an entry of -1 matches the last day of
	 * the month.
	 */
	private boolean matchesByMonthDay(DateTime value) {
		Calendar cal = CodePageSpec.getCurrent().getCalendar();
		return getByMonthDay().size() <= 0 || getByMonthDay().containsItem(value.getDay()) 
				|| getByMonthDay().containsItem(value.getDay() 
						- cal.getDaysInMonth(value.getYear(), value.getMonth()) - 1);
	}
	
	/**
	 * Works out how many weeks the period has and the date's weekday count within it, then hands
	 * both to ByDayCollection.containsMatch; frequencies other than monthly and yearly leave both
	 * at 0.
	 */
	private boolean matchesByDay(DateTime value) {
		int weeksInPeriod = 0;
		int weekNumInPeriod = 0;

		if (getFrequency() == FREQUENCY_MONTHLY) {
			weeksInPeriod = RecurrenceDateUtils.weeksInMonth(value.Clone());
			weekNumInPeriod = RecurrenceDateUtils.countWeekdayInMonth(value.Clone(), value.getDayOfWeek());
		}
		
		// The else binds to the inner if: a yearly date counts within its month only when a month
		// list exists and holds that month, and within the whole year otherwise.
		if (getFrequency() == FREQUENCY_YEARLY)
			if (getByMonth().size() > 0 && getByMonth().containsItem(value.getMonth())) {
				weeksInPeriod = RecurrenceDateUtils.weeksInMonth(value.Clone());
				weekNumInPeriod = RecurrenceDateUtils.countWeekdayInMonth(value.Clone(), value.getDayOfWeek());
			} else {
				weeksInPeriod = RecurrenceDateUtils.weeksInYear(value.Clone());
				weekNumInPeriod = RecurrenceDateUtils.countWeekdayInYear(value.Clone(), value.getDayOfWeek());
			}
		
		return getByDay().size() <= 0 || getByDay().containsMatch(new ByDay(weeksInPeriod, value.getDayOfWeek()), weekNumInPeriod);
	}

	private boolean matchesByHour(DateTime value) {
		return getByHour().size() <= 0 || getByHour().containsItem(value.getHour());
	}
	
	private boolean matchesByMinute(DateTime value) {
		return getByMinute().size() <= 0 || getByMinute().containsItem(value.getMinute());
	}

	private boolean matchesBySecond(DateTime value) {
		return getBySecond().size() <= 0 || getBySecond().containsItem(value.getSecond());
	}
		
	/**
	 * Requires all eight limits; used for the seconds frequency and on the set-position path in
	 * addDateIfValid.
	 */
	final boolean matchesAll(DateTime value) {
		return matchesByMonth(value.Clone()) 
				&& matchesByWeekNo(value.Clone()) 
				&& matchesByYearDay(value.Clone()) 
				&& matchesByMonthDay(value.Clone()) 
				&& matchesByDay(value.Clone()) 
				&& matchesByHour(value.Clone()) 
				&& matchesByMinute(value.Clone()) 
				&& matchesBySecond(value.Clone());
	}
				
	/**
	 * The innermost step of the expand chain: each listed second gives a candidate in the period's
	 * minute, checked fully by addDateIfValid; with no second list the period itself goes through
	 * addIfInInterval.
	 */
	private void expandSeconds(DateCollection[] seconds, DateTime period) {
		
		if (getBySecond().size() > 0) 
		{
			for (int second : getBySecond())
			{
				DateTime desiredSecond = new DateTime(period.getYear(), period.getMonth(), period.getDay(), period.getHour(), period.getMinute(), second);
				addDateIfValid(seconds, desiredSecond);
			}
		} else {
			addIfInInterval(seconds, period.Clone());
		}

	}
	
	/**
	 * Each listed minute replaces the period's minute while keeping its second, and each result
	 * goes on to expandSeconds.
	 */
	private void expandMinutes(DateCollection[] minutes, DateTime period) {
		
		if (getByMinute().size() > 0) 
			for (int minute : getByMinute()) 
			{
				DateTime desiredMinute = new DateTime(period.getYear(), period.getMonth(), period.getDay(), period.getHour(), minute, period.getSecond());
				expandSeconds(minutes, desiredMinute);
			}
		else expandSeconds(minutes, period.Clone());

	}
	
	/**
	 * Each listed hour replaces the hour while keeping minute and second; hours, then minutes,
	 * then seconds are substituted in turn down the chain.
	 */
	private void expandHours(DateCollection[] hours, DateTime eventDate) {

		if (getByHour().size() > 0) 
			for (int hour : getByHour()) {
				DateTime desiredHour = new DateTime(eventDate.getYear(), eventDate.getMonth(), eventDate.getDay(), hour, eventDate.getMinute(), eventDate.getSecond());
				expandMinutes(hours, desiredHour);

			}
		else expandMinutes(hours, eventDate.Clone());
	}
	
	/**
	 * Moves the period within its own week to each listed weekday, shifting by the difference of
	 * the two days' distances from the week start, so candidates never leave the period's week.
	 */
	private void expandByDay(DateCollection[] days, DateTime period) {

		if (getByDay().size() > 0) 
			for (ByDay day : getByDay()) {
				int distance = RecurrenceDateUtils.weekdayDistance(day.getDayOfWeek(), getWeekStart());
				int currentDist = RecurrenceDateUtils.weekdayDistance(period.getDayOfWeek(), getWeekStart());
				DateTime desiredDay = period.addDays(distance - currentDist);
				expandHours(days, desiredDay.Clone());

			}
		else expandHours(days, period.Clone());
	}
	
	/**
	 * Month days are expanded first; for non-yearly rules the day entries within the month are
	 * added as well, and if neither gives any date the period itself is used; yearly day entries
	 * are handled by expandByDayInYear instead.
	 */
	private void expandDayCandidates(DateCollection[] results, DateTime period) {
		DateCollection days = new DateCollection();

 		DateCollection[] expandByMonthDay_daysout = new DateCollection[]{ days };
 		expandByMonthDay(expandByMonthDay_daysout, period.Clone());
 		days = expandByMonthDay_daysout[0];
		if (getFrequency() != FREQUENCY_YEARLY) {
	 		DateCollection[] expandByDayNth_daysout = new DateCollection[]{ days };
	 		expandByDayNth(expandByDayNth_daysout, period.Clone());
	 		days = expandByDayNth_daysout[0];
		}

		if (days.size() > 0) 
			for (DateTime day : days) {
		 		expandHours(results, day.Clone());
			}
		else {
	 		expandHours(results, period.Clone());
		}

	}
	
	/**
	 * Each entry is resolved against the month's length, and a day beyond that length, such as 31
	 * in a 30-day month, is skipped instead of being moved.
	 */
	private void expandByMonthDay(DateCollection[] days, DateTime period) {
		Calendar calendar = CodePageSpec.getCurrent().getCalendar();
		int daysInCurrentMonth = calendar.getDaysInMonth(period.getYear(), period.getMonth());
		
		for (int monthDay : getByMonthDay()) {
			int day = RecurrenceDateUtils.resolveNthIndex(monthDay, daysInCurrentMonth);
			if (day <= calendar.getDaysInMonth(period.getYear(), period.getMonth())) {
				period = new DateTime(period.getYear(), period.getMonth(), day, period.getHour(), period.getMinute(), period.getSecond());
		 		expandHours(days, period.Clone());
			}
		}

	}

	/**
	 * An entry with occurrence 0 yields every such weekday of the month, counting from 1 up to how
	 * many the month holds; any other entry yields only that one occurrence.
	 */
	private void expandByDayNth(DateCollection[] days, DateTime period) {

		for (ByDay weekDayMonthDay : getByDay()) {
			if (weekDayMonthDay.getNthOccurrence() == 0) {
				for (int i = 1; i <= RecurrenceDateUtils.countWeekdayInMonth(period.Clone(), weekDayMonthDay.getDayOfWeek()); ++i) {
					DateTime candidate = RecurrenceDateUtils.nthWeekdayInMonth(period.Clone(), new ByDay(i, weekDayMonthDay.getDayOfWeek()));
					candidate.CloneTo(period);
			 		expandHours(days, period.Clone());
				}
			} else {
				DateTime dim = RecurrenceDateUtils.nthWeekdayInMonth(period.Clone(), weekDayMonthDay);
				dim.CloneTo(period);
		 		expandHours(days, period.Clone());
			}

		}

	}

	/**
	 * Months, week numbers, year days and yearly day entries all add to one list; each date in it
	 * then goes through expandDayCandidates, and if the list stays empty the period itself does.
	 */
	private void expandYearCandidates(DateCollection[] results, DateTime period) {
		
		DateCollection yearDayMonthDays = new DateCollection();

 		DateCollection[] expandByMonth_yearDayMonthDaysout = new DateCollection[]{ yearDayMonthDays };
 		expandByMonth(expandByMonth_yearDayMonthDaysout, period.Clone());
 		yearDayMonthDays = expandByMonth_yearDayMonthDaysout[0];
 		DateCollection[] expandByWeekNo_yearDayMonthDaysout = new DateCollection[]{ yearDayMonthDays };
 		expandByWeekNo(expandByWeekNo_yearDayMonthDaysout, period.Clone());
 		yearDayMonthDays = expandByWeekNo_yearDayMonthDaysout[0];
 		DateCollection[] expandByYearDay_yearDayMonthDaysout = new DateCollection[]{ yearDayMonthDays };
 		expandByYearDay(expandByYearDay_yearDayMonthDaysout, period.Clone());
 		yearDayMonthDays = expandByYearDay_yearDayMonthDaysout[0];
 		DateCollection[] expandByDayInYear_yearDayMonthDaysout = new DateCollection[]{ yearDayMonthDays };
 		expandByDayInYear(expandByDayInYear_yearDayMonthDaysout, period.Clone());
 		yearDayMonthDays = expandByDayInYear_yearDayMonthDaysout[0];
		if (yearDayMonthDays.size() > 0) 
			for (DateTime day : yearDayMonthDays) {
		 		expandDayCandidates(results, day.Clone());
			}
		else {
	 		expandDayCandidates(results, period.Clone());
		}

	}
			
	/**
	 * The period's day is clamped to the target month's length, so day 31 becomes 30 in a 30-day
	 * month; month days, when listed, replace it through expandByMonthDay.
	 */
	private void expandByMonth(DateCollection[] months, DateTime period) {
		Calendar calendar = CodePageSpec.getCurrent().getCalendar();
		int startDay = period.getDay();
		
		for (int currentMonth : getByMonth()) {
			int month = RecurrenceDateUtils.resolveNthIndex(currentMonth, calendar.getMonthsInYear(period.getYear()));
			int daysInMonth = calendar.getDaysInMonth(period.getYear(), month);
			int day = startDay > daysInMonth ? daysInMonth : startDay;
			period = new DateTime(period.getYear(), month, day, period.getHour(), period.getMinute(), period.getSecond());
			if (getByMonthDay().size() > 0) 
		 		expandByMonthDay(months, period.Clone());
			else 
				addIfInInterval(months, period.Clone());

		}

	}
			
	/**
	 * Each week number gives the date of the event's weekday in that week of the year, by the week
	 * start setting, keeping the period's time of day.
	 */
	private void expandByWeekNo(DateCollection[] months, DateTime period) {

		for (int i = 0; i < getByWeekNo().size(); ++i) {
			DateTime nthWeek = RecurrenceDateUtils.dateOfNthWeekday(period.getYear(), new ByDay(getByWeekNo().get_Item(i).intValue(), this.startTime.getDayOfWeek()), this.getWeekStart()).Clone();
			DateTime checkDate = new DateTime(nthWeek.getYear(), nthWeek.getMonth(), nthWeek.getDay(), period.getHour(), period.getMinute(), period.getSecond());
			addIfInInterval(months, checkDate.Clone());
		}
	}
	
	/**
	 * The first day of the year plus the resolved index minus one: year day 32 lands 31 days after
	 * the year's first day, on the first day of the second month.
	 */
	private void expandByYearDay(DateCollection[] months, DateTime period) {
		Calendar cal = CodePageSpec.getCurrent().getCalendar();
		
		for (int yearDay : getByYearDay()) {
			
			DateTime day =
					new DateTime(period.getYear(), 1, 1, period.getHour(), period.getMinute(), period.getSecond())
					.addDays(RecurrenceDateUtils.resolveNthIndex(yearDay, cal.getDaysInYear(period.getYear())) - 1);
			
			day.CloneTo(period);
			addIfInInterval(months, period.Clone());
		}
	}

	/**
	 * Occurrence 0 yields every such weekday of the year; otherwise the nth is counted within the
	 * year when there is no month list, or within the period's month, kept only if that month is
	 * listed.
	 */
	private void expandByDayInYear(DateCollection[] months, DateTime period) {
		for (ByDay weekDayYearDay : getByDay()) {
			if (weekDayYearDay.getNthOccurrence() == 0) {
				for (int i = 1; i <= RecurrenceDateUtils.countWeekdayInYear(period.Clone(), weekDayYearDay.getDayOfWeek()); ++i) {
					DateTime candidate = RecurrenceDateUtils.nthWeekdayInYear(period.Clone(), new ByDay(i, weekDayYearDay.getDayOfWeek()));
					candidate.CloneTo(period);
					addIfInInterval(months, period.Clone());
				}
			} else if (getByMonth().size() == 0) {
				DateTime dim = RecurrenceDateUtils.nthWeekdayInYear(period.Clone(), weekDayYearDay);
				dim.CloneTo(period);
				addIfInInterval(months, period.Clone());
				
			} else {
				DateTime dim = RecurrenceDateUtils.nthWeekdayInMonth(period.Clone(), weekDayYearDay);
				dim.CloneTo(period);
				if (getByMonth().containsItem(period.getMonth())) 
					addIfInInterval(months, period.Clone());
			}
		}

	}

	/**
	 * Builds the description from the fields directly: the frequency wording, with the interval
	 * number only when it is above 1, then the BY parts, then the until or count clause, always
	 * ending with a full stop.
	 */
	private String buildFriendlyText() {
		
		TextBuilder result = new TextBuilder();
		result.append(StringHelper.format(
				StringDecoder.decode(new byte[] {}), 
				new Object[] { this.interval > 1 ? IntHelper.toString(this.interval) : StringHelper.EMPTY, 
						this.interval > 1 ? StringHelper.format(StringDecoder.decode(new byte[] {}), 
								new Object[] { frequencyWord(), StringDecoder.decode(new byte[] {}) }) : frequencyWord() }));
		result.append(buildByPartsText());
		
		if (this.getEndType() == RECURRENCE_ENDTYPE_UNTIL)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { this.untilTime.toString() }));
		else if (this.getEndType() == RECURRENCE_ENDTYPE_COUNT)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { IntHelper.toString(this.count) }));

		return StringHelper.concat(new String[] { result.toString(), "." });
	}
	
	/**
	 * Unlike frequencyName, an unknown frequency gives an empty word here rather than throwing.
	 */
	private String frequencyWord() {

		switch (this.frequency)
		{
			case FREQUENCY_BY_SECOND:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_BY_MINUTE:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_BY_HOUR:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_DAILY:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_WEEKLY:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_MONTHLY:
				return StringDecoder.decode(new byte[] {});
			case FREQUENCY_YEARLY:
				return StringDecoder.decode(new byte[] {});
			default:
				return StringHelper.EMPTY;
		}
	}

	/**
	 * Each non-empty list adds one clause, with months written by name and the other lists as
	 * numbers; trailing commas are trimmed from each clause and from the whole text.
	 */
	private String buildByPartsText() {
		
		TextBuilder result = new TextBuilder();
		if (getByMonth().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { formatNumbers(getByMonth(), true) }));
		if (getByWeekNo().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatNumbers(getByWeekNo(), false), new char[] { ',' }) }));
		if (getByYearDay().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatNumbers(getByYearDay(), false), new char[] { ',' }) }));
		if (getByMonthDay().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatNumbers(getByMonthDay(), false), new char[] { ',' }) }));
		if (getByDay().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatByDay(getByDay()), new char[] { ',' }) }));
		if (getByHour().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatNumbers(getByHour(), false), new char[] { ',' }) }));
		if (getBySecond().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatNumbers(getBySecond(), false), new char[] { ',' }) }));
		if (getBySetPos().size() > 0)
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { StringHelper.trimEnd(formatNumbers(getBySetPos(), false), new char[] { ',' }) }));

		return StringHelper.trimEnd(result.toString(), new char[] { ',' });
	}

	/**
	 * Each item takes a comma separator except the second to last, which takes a different joining
	 * separator, so the last item also ends in a comma that the caller trims.
	 */
	private String formatByDay(ByDayCollection byDay) {
		
		String suffix;
		TextBuilder result = new TextBuilder();
		for (int i = 0; i < byDay.size(); ++i) {
			suffix = StringHelper.EMPTY;
			String separator = "" + ",";
			if (i == byDay.size() - 2) separator = StringDecoder.decode(new byte[] {});
			// Entries for all occurrences of a weekday are written without a number; the others
			// get their number and a suffix picked by its last digit, with negative numbers
			// written in a separate format.
			if (!byDay.get_Item(i).isAllOccurrences()) {
				result.append(StringHelper.trimStart(IntHelper.toString(byDay.get_Item(i).getNthOccurrence()), new char[] {  }));
				if (StringHelper.endsWith(StringHelper.trimStart(IntHelper.toString(byDay.get_Item(i).getNthOccurrence()), new char[] {  }), "1")) 
					suffix = StringHelper.EMPTY;
				else if (StringHelper.endsWith(StringHelper.trimStart(IntHelper.toString(byDay.get_Item(i).getNthOccurrence()), new char[] {  }), "2")) 
					suffix = StringHelper.EMPTY;
				else if (StringHelper.endsWith(StringHelper.trimStart(IntHelper.toString(byDay.get_Item(i).getNthOccurrence()), new char[] {  }), "3")) 
					suffix = StringHelper.EMPTY;
				
				if (byDay.get_Item(i).getNthOccurrence() > 0) 
					result.append(suffix);
				else 
					result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
							new Object[] { suffix }));
			}
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { EnumExtensions.toString(DayOfWeek.class, byDay.get_Item(i).getDayOfWeek()), 
							separator }));

		}

		return result.toString();
	}

	/**
	 * Same separator scheme as formatByDay; with asMonthText each number is written as a month
	 * name, otherwise as digits with a suffix by last digit and a separate format for values of
	 * zero or below.
	 */
	private String formatNumbers(ByNumberCollection items, boolean asMonthText) {
		
		String suffix;
		TextBuilder result = new TextBuilder();
		for (int i = 0; i < items.size(); ++i) {
			String separator = "" + ",";
			if (i == items.size() - 2) separator = StringDecoder.decode(new byte[] {});
			if (asMonthText) result.append(
					StringHelper.format(StringDecoder.decode(new byte[] {}), 
							new Object[] { monthName(items.get_Item(i).intValue()), 
									separator }));
			else {
				suffix = StringHelper.EMPTY;
				result.append(StringHelper.trimStart(IntHelper.toString(items.get_Item(i).intValue()), new char[] {  }));
				if (StringHelper.endsWith(StringHelper.trimStart(IntHelper.toString(items.get_Item(i).intValue()), new char[] {  }), "1")) 
					suffix = StringHelper.EMPTY;
				else if (StringHelper.endsWith(StringHelper.trimStart(IntHelper.toString(items.get_Item(i).intValue()), new char[] {  }), "2")) 
					suffix = StringHelper.EMPTY;
				else if (StringHelper.endsWith(StringHelper.trimStart(IntHelper.toString(items.get_Item(i).intValue()), new char[] {  }), "3")) 
					suffix = StringHelper.EMPTY;
				if (items.get_Item(i).intValue() > 0) 
					result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
							new Object[] { suffix, 
									separator }));
				else 
					result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), 
							new Object[] { suffix, 
									separator }));
			}
		}
		return result.toString();
	}
	
	/**
	 * Accepts months 1 to 12 only; any other number throws ArgumentOutOfRangeException.
	 */
	private String monthName(int monthNumber) {
		
		switch (monthNumber) 
		{
			case 1:
				return StringDecoder.decode(new byte[] {});
			case 2:
				return StringDecoder.decode(new byte[] {});
			case 3:
				return StringDecoder.decode(new byte[] {});
			case 4:
				return StringDecoder.decode(new byte[] {});
			case 5:
				return StringDecoder.decode(new byte[] {});
			case 6:
				return StringDecoder.decode(new byte[] {});
			case 7:
				return StringDecoder.decode(new byte[] {});
			case 8:
				return StringDecoder.decode(new byte[] {});
			case 9:
				return StringDecoder.decode(new byte[] {});
			case 10:
				return StringDecoder.decode(new byte[] {});
			case 11:
				return StringDecoder.decode(new byte[] {});
			case 12:
				return StringDecoder.decode(new byte[] {});
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * Sorts one period's candidates and, when set positions exist, keeps only those at the
	 * resolved positions; five candidates and position 2 give zero-based index 1.
	 */
	private void applyBySetPos(DateCollection[] recurrenceDates, DateCollection dates) {
		dates.sort();
		
		ArrayList indexes = new ArrayList();
		// An empty period adds nothing.
		if (dates.size() <= 0) return;
		
		for (int pos : getBySetPos())
			indexes.addItem(RecurrenceDateUtils.resolveNthIndex(pos, dates.size()) - 1);

		if (indexes.size() > 0) 
		{
			// Indexes are sorted so the dates are added in time order, and a count end cuts off
			// the latest ones first.
			indexes.sort();
			for (Object index : indexes) {
				int ix = (Integer) index;

				// Positions that fall outside the period's candidate list are ignored rather than
				// raising an error.
				if (ix < 0 || ix >= dates.size()) continue;

				// Selected dates are checked against the end, duplicates, startTime and the
				// requested range here, because addDateIfValid skips those checks when set
				// positions exist.
				if (!isBeyondEnd(dates.getDateTime(ix).Clone(), recurrenceDates[0].size()) 
						&& !recurrenceDates[0].containsItem(dates.getDateTime(ix).Clone()) 
						&& DateTime.op_GreaterThanOrEqual(dates.getDateTime(ix), this.startTime) 
						&& isInRange(dates.getDateTime(ix).Clone())) 
					recurrenceDates[0].addItem(dates.getDateTime(ix).Clone());
			}

		} else {
			// Without set positions every candidate goes through the full check in addDateIfValid.
			for (DateTime date : dates) 
				addDateIfValid(recurrenceDates, date.Clone());
		}

	}
	
	/**
	 * Compares every rule setting, but not the expansion fields startTime, rangeStart and
	 * rangeEnd; calling the getters creates empty BY collections on both sides, so an unset list
	 * and an empty one compare through the same objects.
	 */
	public boolean equals(RecurrenceRule other) 
	{
		if (ObjectComparer.referenceEquals(null, other)) return false;
		if (ObjectComparer.referenceEquals(this, other)) return true;

		return ObjectComparer.equals(other.getWeekStart(), this.getWeekStart()) 
				&& ObjectComparer.equals(other.getFrequency(), this.getFrequency()) 
				&& ObjectComparer.equals(other.getUntilDateTime().Clone(), this.getUntilDateTime().Clone()) 
				&& ObjectComparer.equals(other.getCount(), this.getCount()) 
				&& ObjectComparer.equals(other.getInterval(), this.getInterval()) 
				&& ObjectComparer.equals(other.getEndType(), this.getEndType()) 
				&& ObjectComparer.equals(other.getBySecond(), this.getBySecond()) 
				&& ObjectComparer.equals(other.getByMinute(), this.getByMinute()) 
				&& ObjectComparer.equals(other.getByHour(), this.getByHour()) 
				&& ObjectComparer.equals(other.getByMonth(), this.getByMonth()) 
				&& ObjectComparer.equals(other.getBySetPos(), this.getBySetPos()) 
				&& ObjectComparer.equals(other.getByDay(), this.getByDay()) 
				&& ObjectComparer.equals(other.getByMonthDay(), this.getByMonthDay()) 
				&& ObjectComparer.equals(other.getByYearDay(), this.getByYearDay()) 
				&& ObjectComparer.equals(other.getByWeekNo(), this.getByWeekNo());

	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (ObjectComparer.referenceEquals(null, obj)) return false;
		if (ObjectComparer.referenceEquals(this, obj)) return true;
		// Requires the runtime type to be exactly RecurrenceRule, so an instance of a subclass
		// never equals this one.
		if (ObjectComparer.getType(obj) != TypeHelper.typeOf(RecurrenceRule.class)) 
			return false;

		return equals((RecurrenceRule) obj);
	}

	@Override
	public int hashCode() 
	{
		
		// Combines the same fields equals compares, multiplying by 397 and XOR-ing each in; int
		// overflow simply wraps, and hashing also creates any missing BY collections.
		int result = getByDay().hashCode();
		result = (result * 397) ^ getByHour().hashCode();
		result = (result * 397) ^ getByMinute().hashCode();
		result = (result * 397) ^ getByMonth().hashCode();
		result = (result * 397) ^ getByMonthDay().hashCode();
		result = (result * 397) ^ getBySecond().hashCode();
		result = (result * 397) ^ getBySetPos().hashCode();
		result = (result * 397) ^ getByWeekNo().hashCode();
		result = (result * 397) ^ getByYearDay().hashCode();
		result = (result * 397) ^ getCount();
		result = (result * 397) ^ getEndType();
		result = (result * 397) ^ getFrequency();
		result = (result * 397) ^ getInterval();
		result = (result * 397) ^ getUntilDateTime().hashCode();
		result = (result * 397) ^ getWeekStart();
		return result;
	}

	// Index 0-6: frequencies, 7-13: week days, 14-22: BY* rule parts.
	private static final ContactSchema partLookup = new ContactSchema(
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", 
			"", "", "", "", "", "", StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

}
