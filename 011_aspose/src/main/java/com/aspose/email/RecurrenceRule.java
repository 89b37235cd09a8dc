/*
 * Holds a recurrence rule in RRULE text form (FREQ, UNTIL, COUNT, INTERVAL, WKST and the BYxxx
 * parts), converts it to and from that text, and expands it into concrete dates. parse splits the
 * text after ':' into name=value options, validates them, and fills the scalar fields and the
 * lazily created by-part collections; toRRuleString writes them back in a fixed order.
 * generateDates checks which parts may be combined, stores the start and bounds in fields that
 * isWithinLimit, isInRange and mergeBySetPos read, and then dispatches on the frequency to one
 * expand method. Each expand method steps through periods by INTERVAL and builds one period's
 * candidates through addByDay, addByHour, addByMinute and addBySecond, filtering them with the
 * matches methods. It passes them to mergeBySetPos until isWithinLimit reports that COUNT, UNTIL
 * or the upper bound has been reached, and the result is then clipped to the bounds and sorted.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.culture.CalendarBase;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.ms.System.FormatException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * <p>Represents the recurrence rule instance.</p>
 * 
*/
public class RecurrenceRule {
    /**
     * Day that starts a week, coded 0 = SU through 6 = SA as in dayCode. The default 1 is MO;
     * toRRuleString leaves that value out of the text, and dayIndex returns it when WKST is
     * absent.
     */
    private int weekStart = 1;

    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int value) {
        weekStart = value;
    }

    /**
     * Frequency code: 1 SECONDLY, 2 MINUTELY, 3 HOURLY, 4 DAILY, 5 WEEKLY, 6 MONTHLY, 7 YEARLY, so
     * the default is DAILY. The setter does not check the value. A code outside 1–7 makes
     * toRRuleString throw, and generateDates then returns at most the start, because no expand
     * method runs.
     */
    private int frequency = 4;

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int value) {
        frequency = value;
    }

    /**
     * End date, used only when endType is 1. It starts at the minimum DateTime, and setUntilTime
     * copies new values into this instance instead of replacing it.
     */
    private DateTime until = DateTime.MIN_VALUE.copy();

    /**
     * Occurrence limit, used only when endType is 2. setCount keeps it positive, but it stays 0 if
     * the end mode is set to 2 directly.
     */
    private int count;

    /**
     * How the rule ends, as isWithinLimit and toRRuleString read it: 0 means no end (only the
     * upper bound stops expansion), 1 means UNTIL and 2 means COUNT.
     */
    private int endType;

    /**
     * The by-part collections stay null until their getter creates them, so every read in this
     * class goes through the getters.
     */
    private ByNumberCollection bySecond;

    private ByNumberCollection byMinute;

    private ByNumberCollection byHour;

    private ByNumberCollection byMonth;

    private ByNumberCollection bySetPos;

    private ByDayCollection byDay;

    private ByNumberCollection byMonthDay;

    private ByNumberCollection byYearDay;

    private ByNumberCollection byWeekNo;

    /**
     * Start and bounds of the latest generateDates call. generateDates overwrites them on each
     * call, and isWithinLimit, isInRange, addIfMatchesSetPos, mergeBySetPos and the expand methods
     * read them, so they must be set before any expansion runs.
     */
    private DateTime startTime = new DateTime();

    private DateTime lowerBound = new DateTime();

    private DateTime upperBound = new DateTime();

    /**
     * Keyword table whose indexOf positions drive the switches. Positions 0–6 are the frequency
     * names that parse maps to codes 1–7, 7–13 are the day codes SU to SA that dayIndex maps to
     * 0–6, and 14–22 are the by-part names that parseByPart dispatches on.
     */
    private static final com.aspose.email.private_.stringindex.StringIndex keywords = new com.aspose.email.private_.stringindex.StringIndex(new String[] { "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY", "SU", "MO", "TU", "WE", "TH", "FR", "SA", "BYSECOND", "BYMINUTE", "BYHOUR", "BYMONTH", "BYSETPOS", "BYMONTHDAY", "BYYEARDAY", "BYWEEKNO", "BYDAY" });

    /**
     * Step between periods, in units of the frequency. It is never below 1, because setInterval
     * rejects anything smaller, and the expand loops need a positive step to move forward.
     */
    private int interval = 1;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int value) {
        // Zero and negative values are rejected with a message that quotes the bad INTERVAL value;
        // parse relies on this check for the INTERVAL text.
        if (value > 0) {
            interval = value;
        } else {
            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}{2}{3}", new Object[] { "Incorrect option value of a recurrent rule: \'INTERVAL=", Integer.toString(value), "\'. ", "The INTERVAL rule part should be a positive integer." }));
        }
    }

    public int getEndType() {
        return endType;
    }

    /**
     * Sets the end mode without touching count or until. Choosing 2 while count is still 0 makes
     * isWithinLimit report the limit as reached at once, so generateDates returns an empty list.
     */
    public void setEndType(int value) {
        endType = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        // Only positive counts are accepted, and the end mode switches to COUNT. A previously set
        // until value stays in its field but is no longer used.
        if (value > 0) {
            count = value;
            setEndType(2);
        } else {
            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}{2}{3}", new Object[] { "Incorrect option value of a recurrent rule: \'COUNT=", Integer.toString(value), "\'. ", "The COUNT rule part should be a positive integer." }));
        }
    }

    /**
     * Returns the until value even when the end mode is not UNTIL, so a rule without UNTIL gives
     * the converted minimum DateTime.
     */
    public Date getUntil() {
        return until.toDate();
    }

    /**
     * Copies the value into the existing until instance and switches the end mode to UNTIL; count
     * keeps its old value but is ignored.
     */
    private void setUntilTime(DateTime value) {
        value.copyTo(until);
        setEndType(1);
    }

    public void setUntil(Date value) {
        setUntilTime(DateTime.fromDate(value));
    }

    public ByNumberCollection getBySecond() {
        // The collection is created on first use with the range 0–59. The other by-part getters
        // follow the same pattern, so even a read such as size() from toRRuleString or equals
        // leaves an empty collection behind.
        if (bySecond == null) {
            bySecond = new ByNumberCollection(0, 59, false);
        }
        return bySecond;
    }

    public ByNumberCollection getByMinute() {
        if (byMinute == null) {
            byMinute = new ByNumberCollection(0, 59, false);
        }
        return byMinute;
    }

    public ByNumberCollection getByHour() {
        if (byHour == null) {
            byHour = new ByNumberCollection(0, 23, false);
        }
        return byHour;
    }

    public ByNumberCollection getByMonth() {
        if (byMonth == null) {
            byMonth = new ByNumberCollection(1, 12, false);
        }
        return byMonth;
    }

    /**
     * Holds weekday entries, each with an optional ordinal; parseByPart builds them from text such
     * as 2TU or MO.
     */
    public ByDayCollection getByDay() {
        if (byDay == null) {
            byDay = new ByDayCollection();
        }
        return byDay;
    }

    public ByNumberCollection getBySetPos() {
        // BYSETPOS, BYMONTHDAY, BYYEARDAY and BYWEEKNO pass true as the third constructor
        // argument. These are the parts whose values this class also resolves from the end,
        // through normalizeNth or the negative checks in the matches methods.
        if (bySetPos == null) {
            bySetPos = new ByNumberCollection(1, 366, true);
        }
        return bySetPos;
    }

    public ByNumberCollection getByMonthDay() {
        if (byMonthDay == null) {
            byMonthDay = new ByNumberCollection(1, 31, true);
        }
        return byMonthDay;
    }

    public ByNumberCollection getByYearDay() {
        if (byYearDay == null) {
            byYearDay = new ByNumberCollection(1, 366, true);
        }
        return byYearDay;
    }

    public ByNumberCollection getByWeekNo() {
        if (byWeekNo == null) {
            byWeekNo = new ByNumberCollection(1, 53, true);
        }
        return byWeekNo;
    }

    /**
     * Returns the sorted occurrences that fall within lowerBound and upperBound, inclusive at both
     * ends. The start is added first whenever the limit has not been reached, without any by-part
     * check; every date added after it must be later than the start.
     */
    final DateCollection generateDates(DateTime startTime, DateTime lowerBound, DateTime upperBound) {
        // BYWEEKNO is accepted only with YEARLY (code 7); expandYearly is the only expansion that
        // turns week numbers into dates.
        if (getByWeekNo().size() > 0 && getFrequency() != 7) {
            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}", new Object[] { "BYWEEKNO rule part is only valid for YEARLY rules." }));
        }
        // BYSETPOS needs at least one other by-part that produces the candidate set it picks from.
        // Because this check calls every getter, all the collections exist once it has run.
        if (getBySetPos().size() > 0) {
            if (getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0) {
                throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}", new Object[] { "BYSETPOS must only be used in conjunction with another BYxxx rule part." }));
            }
        }
        // A nonzero BYDAY ordinal, as in 2TU, is only meaningful within a month or a year, so it
        // is rejected unless the frequency is MONTHLY (6) or YEARLY (7).
        if (getFrequency() != 7) {
            if (getFrequency() != 6) {
                for (int i = 0; i < getByDay().size(); i++) {
                    if (getByDay().get_Item(i).getNthOccurrence() != 0) {
                        throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}", new Object[] { "The index of day of week in rule part BYDAY distinct from 0 can be only in MONTHLY or YEARLY RRULE." }));
                    }
                }
            }
        }
        // Stores this call's start and bounds in the fields that the helpers read; every expand
        // and match method depends on them, so these lines must run before the switch.
        startTime.copyTo(this.startTime);
        lowerBound.copyTo(this.lowerBound);
        upperBound.copyTo(this.upperBound);
        // Accepted dates. Its size is the occurrence count that isWithinLimit compares with COUNT,
        // so the start added below already counts as one.
        DateCollection recurrences = new DateCollection();
        // No occurrences exist yet. With COUNT the start is added if it is not after upperBound;
        // with UNTIL it is also dropped when it is after until.
        if (!isWithinLimit(this.startTime.copy(), recurrences.size())) {
            com.aspose.email.private_.lists.ListUtil.add(recurrences, this.startTime.copy());
        }
        // Each expand method receives its own copy of the start and advances that copy, leaving
        // the field as the fixed reference point.
        switch (getFrequency()) {
            case 7:
                recurrences = expandYearly(recurrences, this.startTime.copy());
                break;
            case 6:
                recurrences = expandMonthly(recurrences, this.startTime.copy());
                break;
            case 5:
                recurrences = expandWeekly(recurrences, this.startTime.copy());
                break;
            case 4:
                recurrences = expandDaily(recurrences, this.startTime.copy());
                break;
            case 3:
                recurrences = expandHourly(recurrences, this.startTime.copy());
                break;
            case 2:
                recurrences = expandMinutely(recurrences, this.startTime.copy());
                break;
            case 1:
                recurrences = expandSecondly(recurrences, this.startTime.copy());
                break;
        }
        // Remove any dates from the recurrences that are outside
        // the range of lower and upper bounds.
        DateCollection periods = new DateCollection();
        for (int i = 0; i < recurrences.size(); i++) {
            if (isInRange(recurrences.getDateTime(i).copy())) {
                com.aspose.email.private_.lists.ListUtil.add(periods, recurrences.getDateTime(i).copy());
            }
        }
        // Sorts into ascending date order, so callers get a chronological list whatever order the
        // expansion appended in.
        Collections.sort(periods);
        return periods;
    }

    /**
     * Builds the rule text without anything before the options. Because parse requires a ':' with
     * text before it, the result must be prefixed before it can be parsed back. Parts come in a
     * fixed order and defaults are left out: MONTHLY with interval 2, count 5 and BYDAY 2TU gives
     * FREQ=MONTHLY;COUNT=5;INTERVAL=2;BYDAY=2TU.
     */
    final String toRRuleString() {
        Object[] formatArgs = new Object[14];
        String freqVal = null;
        switch (getFrequency()) {
            case 7:
                freqVal = "YEARLY";
                break;
            case 6:
                freqVal = "MONTHLY";
                break;
            case 5:
                freqVal = "WEEKLY";
                break;
            case 4:
                freqVal = "DAILY";
                break;
            case 3:
                freqVal = "HOURLY";
                break;
            case 2:
                freqVal = "MINUTELY";
                break;
            case 1:
                freqVal = "SECONDLY";
                break;
            // Any frequency code outside 1–7 makes the whole conversion fail.
            default:
                throw new RuntimeException("Incorrect option value 'FREQ' a recurrent rule.");
        }
        formatArgs[0] = "FREQ=" + freqVal;
        // WKST appears only when the week start is not MO, and dayCode throws for a value outside
        // 0–6.
        formatArgs[1] = (getWeekStart() == 1) ? "" : (new StringBuffer().append(";WKST=").append(dayCode(getWeekStart()))).toString();
        formatArgs[2] = (getEndType() == 2) ? com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { ";COUNT=", Integer.toString(getCount()) }) : "";
        // UNTIL is written with a literal Z suffix and the stored value is not converted; parse
        // removes the Z again before it parses the date.
        formatArgs[3] = (getEndType() == 1) ? com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { ";UNTIL=", until.format("yyyyMMdd'T'HHmmss'Z'") }) : "";
        formatArgs[4] = (getInterval() != 1) ? com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { ";INTERVAL=", Integer.toString(getInterval()) }) : "";
        formatArgs[5] = formatByPart(getByMonth(), "BYMONTH");
        formatArgs[6] = formatByPart(getByWeekNo(), "BYWEEKNO");
        formatArgs[7] = formatByPart(getByYearDay(), "BYYEARDAY");
        formatArgs[8] = formatByPart(getByMonthDay(), "BYMONTHDAY");
        formatArgs[9] = formatByDay();
        formatArgs[10] = formatByPart(getByHour(), "BYHOUR");
        formatArgs[11] = formatByPart(getByMinute(), "BYMINUTE");
        formatArgs[12] = formatByPart(getBySecond(), "BYSECOND");
        formatArgs[13] = formatByPart(getBySetPos(), "BYSETPOS");
        return com.aspose.ms.System.StringHelper.format("{0}{1}{2}{3}{4}{5}{6}{7}{8}{9}{10}{11}{12}{13}", formatArgs);
    }

    /**
     * Returns null for an empty string and throws for any malformed text. The text must contain
     * exactly one ':' with non-blank options after it, such as
     * RRULE:FREQ=WEEKLY;COUNT=3;BYDAY=MO,WE. Whatever comes before the colon is ignored.
     */
    static RecurrenceRule parse(String value) {
        if (!"".equals(value)) {
            RecurrenceRule rrule = new RecurrenceRule();
            RecurrenceRule recur = rrule;
            String rRule = value;
            String[] opNames = new String[] { "FREQ", "UNTIL", "COUNT", "INTERVAL", "BYSECOND", "BYMINUTE", "BYHOUR", "BYDAY", "BYMONTHDAY", "BYYEARDAY", "BYWEEKNO", "BYMONTH", "BYSETPOS", "WKST" };
            String[] options;
            String[] pair;
            int frequencyValue;
            String value1;
            if (rRule.indexOf(":") >= 0) {
                options = com.aspose.ms.System.StringHelper.split(rRule, ':');
                if (options.length == 2 && !"".equals(com.aspose.ms.System.StringHelper.trimWhitespace(options[1]))) {
                    options = com.aspose.ms.System.StringHelper.split(options[1], ';');
                    // Every option is validated before any is applied. Each must be a single
                    // name=value pair with a non-empty value and a name from opNames. The name is
                    // compared with each entry in turn, and the error is thrown only after the
                    // last entry fails, so an unknown name such as BYWEEKDAY stops parsing.
                    for (int i = 0; i < options.length; i++) {
                        for (int j = 0; j < opNames.length; j++) {
                            pair = com.aspose.ms.System.StringHelper.split(options[i], '=');
                            if (pair.length != 2) {
                                throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { "The string of a recurrent rule does not correspond to the standard: \'", "the character \'=\' in an option of a rule is not retrieved" }));
                            }
                            if ("".equals(pair[1])) {
                                throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { "The string of a recurrent rule does not correspond to the standard: ", "value of an option a rule is not defined" }));
                            }
                            if (com.aspose.ms.System.StringHelper.isEqual(pair[0], opNames[j])) {
                                break;
                            }
                            if (j == opNames.length - 1) {
                                throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}{2}", new Object[] { "The string of a recurrent rule does not correspond to the standard: invalid option name \'", com.aspose.ms.System.StringHelper.split(options[i], '=')[0], "\'" }));
                            }
                        }
                    }
                    String[] rules = options;
                    // Values are fetched by name from the validated options. COUNT and UNTIL
                    // together are rejected, and with neither the rule has no end.
                    String countValue = RuleParts.ValueLookup.getValue(rules, "COUNT");
                    String untilValue = RuleParts.ValueLookup.getValue(rules, "UNTIL");
                    if (untilValue != null && countValue != null) {
                        throw new RuntimeException("At a recurrent rule there are simultaneously parts COUNT and UNTIL");
                    }
                    if (countValue != null) {
                        // setCount rejects a count of 0 or less and already sets the end mode.
                        recur.setCount(com.aspose.ms.System.Convert.toInt32(countValue));
                        recur.setEndType(2);
                    } else if (untilValue != null) {
                        // Every Z is removed from the value before it is parsed.
                        recur.setUntilTime(RuleParts.ValueLookup.parseDate(_String.replace(untilValue, "Z", "")).copy());
                        recur.setEndType(1);
                    } else {
                        recur.setEndType(0);
                    }

                    // FREQ is looked up in the keyword table, where positions 0–6 (SECONDLY to
                    // YEARLY) map to codes 1–7; any other value, such as FORTNIGHTLY, is rejected.
                    value1 = RuleParts.ValueLookup.getValue(rules, "FREQ");
                    frequencyValue = 0;
                    switch (keywords.indexOf(value1)) {
                        case 0:
                            frequencyValue = 1;
                            break;
                        case 1:
                            frequencyValue = 2;
                            break;
                        case 2:
                            frequencyValue = 3;
                            break;
                        case 3:
                            frequencyValue = 4;
                            break;
                        case 4:
                            frequencyValue = 5;
                            break;
                        case 5:
                            frequencyValue = 6;
                            break;
                        case 6:
                            frequencyValue = 7;
                            break;
                        default:
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}{2}", new Object[] { "Incorrect option value \'FREQ\' a recurrent rule: \'", value1, "\'" }));
                    }
                    recur.setFrequency(frequencyValue);
                    value1 = RuleParts.ValueLookup.getValue(rules, "INTERVAL");
                    // A missing INTERVAL means 1. A given one goes through setInterval, which
                    // rejects 0 and negative values.
                    recur.setInterval((value1 == null) ? 1 : com.aspose.ms.System.Convert.toInt32(value1));
                    value1 = RuleParts.ValueLookup.getValue(rules, "WKST");
                    // dayIndex gives MO (1) when WKST is missing or empty.
                    recur.setWeekStart(dayIndex(value1));

                    // BYxxxx ====================================================================

                    recur.parseByPart(rules, "BYSECOND");
                    recur.parseByPart(rules, "BYMINUTE");
                    recur.parseByPart(rules, "BYHOUR");
                    recur.parseByPart(rules, "BYMONTH");
                    recur.parseByPart(rules, "BYSETPOS");
                    recur.parseByPart(rules, "BYMONTHDAY");
                    recur.parseByPart(rules, "BYYEARDAY");
                    recur.parseByPart(rules, "BYWEEKNO");
                    // BYDAY items carry an optional ordinal prefix followed by a two-letter day
                    // code; parseByPart separates the two.
                    recur.parseByPart(rules, "BYDAY");

                    return rrule;
                } else {
                    throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { "The string of a recurrent rule does not correspond to the standard: ", "options of a rule  is not retrieved" }));
                }
            } else {
                throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { "The string of a recurrent rule does not correspond to the standard: ", "there is no character \':\'" }));
            }
        } else {
            return null;
        }
    }

    /**
     * Returns ";NAME=v1,v2" with the values in index order, or an empty string for an empty
     * collection; BYHOUR holding 9 and 17 gives ;BYHOUR=9,17.
     */
    private static String formatByPart(ByNumberCollection byPart, String name) {
        if (byPart.size() > 0) {
            String value = com.aspose.ms.System.StringHelper.format("{0}{1}{2}", new Object[] { ";", name, "=" });
            for (int i = 0; i < byPart.size(); i++) {
                value = com.aspose.ms.System.StringHelper.format("{0}{1}{2}", new Object[] { value, Integer.toString(byPart.get(i).intValue()), i + 1 == byPart.size() ? "" : "," });
            }
            return value;
        } else {
            return "";
        }
    }

    /**
     * Writes each entry as its ordinal, when nonzero, followed by the day code, separated by
     * commas: ordinal -1 with day 5 gives -1FR, and ordinal 0 with day 1 gives MO.
     */
    private String formatByDay() {
        if (getByDay().size() > 0) {
            String value = ";BYDAY=";
            for (int i = 0; i < getByDay().size(); i++) {
                value += ((getByDay().get_Item(i).getNthOccurrence() == 0) ? "" : Integer.toString(getByDay().get_Item(i).getNthOccurrence())) + dayCode(getByDay().get_Item(i).getDayOfWeek()) + (i + 1 == getByDay().size() ? "" : ",");
            }
            return value;
        } else {
            return "";
        }
    }

    /**
     * Maps 0–6 to SU, MO … SA, the reverse of dayIndex. Any other number throws, which also makes
     * toRRuleString fail for an out-of-range week start or BYDAY day.
     */
    private static String dayCode(int day) {
        switch (day) {
            case 1:
                return "MO";
            case 2:
                return "TU";
            case 3:
                return "WE";
            case 4:
                return "TH";
            case 5:
                return "FR";
            case 6:
                return "SA";
            case 0:
                return "SU";
        }
        throw new RuntimeException("Incorrect option value day of week a recurrent rule.");
    }

    /**
     * Turns a two-letter code into 0 (SU) through 6 (SA) using keyword positions 7–13. Null or
     * empty gives 1 (MO), which is how a missing WKST defaults to Monday. An unknown code throws
     * with a BYDAY message even when it came from WKST.
     */
    private static int dayIndex(String day) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(day)) {
            return 1;
        }
        switch (keywords.indexOf(day)) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
            default:
                throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}{2}", new Object[] { "Incorrect option value \'BYDAY\' a recurrent rule: \'", day, "\'" }));
        }
    }

    /**
     * Splits the named part's value on commas and adds each number to that part's collection; a
     * part missing from the rules leaves its collection untouched. A conversion error is rethrown
     * with the whole part text. A collection error, such as a value out of range, is rethrown with
     * the offending item appended.
     */
    private void parseByPart(String[] rules, String name) {
        String value;
        if ((value = RuleParts.ValueLookup.getValue(rules, name)) != null) {
            String[] vals = com.aspose.ms.System.StringHelper.split(value, ',');
            for (int i = 0; i < vals.length; i++) {
                String original = vals[i];
                int day;
                try {
                    // For BYDAY the last two characters are the day code, and whatever comes
                    // before them is the ordinal, with empty meaning 0: -1FR gives -1, MO gives 0
                    // and 20MO gives 20. Every other part is a plain integer, and this variable
                    // holds that number as well despite its name.
                    day = ("BYDAY".equals(name)) ? com.aspose.ms.System.Convert.toInt32(("".equals(com.aspose.ms.System.StringHelper.remove(vals[i], vals[i].length() - 2, 2))) ? "0" : com.aspose.ms.System.StringHelper.remove(vals[i], vals[i].length() - 2, 2)) : com.aspose.ms.System.Convert.toInt32(vals[i]);
                } catch (FormatException e) {
                    throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}{2}{3}{4}", new Object[] { "Incorrect value of an option of a recurrent rule: \'", name, "=", value, "\'" }));
                }
                String message = com.aspose.ms.System.StringHelper.format("{0}{1}{2}{3}{4}", new Object[] { " Rule part \'", name, " = ", vals[i], "\'" });
                // Dispatches on the keyword position of the part name, from 14 (BYSECOND) to 22
                // (BYDAY).
                switch (keywords.indexOf(name)) {
                    case 14:
                        try {
                            getBySecond().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 15:
                        try {
                            getByMinute().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 16:
                        try {
                            getByHour().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 17:
                        try {
                            getByMonth().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 18:
                        try {
                            getBySetPos().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 19:
                        try {
                            getByMonthDay().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 20:
                        try {
                            getByYearDay().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 21:
                        try {
                            getByWeekNo().add(day);
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                    case 22:
                        try {
                            // The day code is read from the last two characters of the unmodified
                            // item. An unknown code throws from dayIndex, and that error is
                            // rethrown with the rule-part text.
                            getByDay().add(new ByDay(day, dayIndex(original.substring(original.length() - 2))));
                        } catch (RuntimeException e) {
                            throw new RuntimeException(com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[] { e.getMessage(), message }));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Adds a date that passes every by-part check in matchesAll, skipping duplicates. When
     * BYSETPOS is present, neither the start time nor the limit is checked here; if the target is
     * a per-period evaluator, mergeBySetPos applies both afterwards.
     */
    private void addIfMatchesSetPos(DateCollection recurrences, DateTime value) {
        if (getBySetPos().size() > 0) {
            if (matchesAll(value.copy()) && !recurrences.contains(value.copy())) {
                com.aspose.email.private_.lists.ListUtil.add(recurrences, value.copy());
            }
        } else if (DateTime.greaterThan(value, this.startTime) && !isWithinLimit(value.copy(), recurrences.size()) && matchesAll(value.copy())) {
            if (!recurrences.contains(value.copy())) {
                com.aspose.email.private_.lists.ListUtil.add(recurrences, value.copy());
            }
        }
    }

    /**
     * Adds a date, skipping duplicates, when the by-parts checked for the current frequency all
     * match. DAILY checks month, week number, year day, month day and weekday, while the hour,
     * minute and second come from addByHour and the methods it calls. YEARLY checks only the week
     * number. With BYSETPOS present, candidates are collected even past the limit, so the whole
     * period is available for position selection, and mergeBySetPos applies the limit afterwards.
     */
    private void addIfMatchesRule(DateCollection recurrences, DateTime value) {
        if (!isWithinLimit(value.copy(), recurrences.size()) || getBySetPos().size() > 0) {
            boolean matches = false;
            DateTime eachDate = value.copy();
            RecurrenceRule recur = this;
            switch (getFrequency()) {
                case 1:
                    matches = recur.matchesAll(eachDate.copy());

                    break;
                case 2:
                    matches = recur.matchesMonth(eachDate.copy()) && recur.matchesWeekNo(eachDate.copy()) && recur.matchesYearDay(eachDate.copy()) && recur.matchesMonthDay(eachDate.copy()) && recur.matchesDay(eachDate.copy()) && recur.matchesHour(eachDate.copy()) && recur.matchesMinute(eachDate.copy());

                    break;
                case 3:
                    matches = recur.matchesMonth(eachDate.copy()) && recur.matchesWeekNo(eachDate.copy()) && recur.matchesYearDay(eachDate.copy()) && recur.matchesMonthDay(eachDate.copy()) && recur.matchesDay(eachDate.copy()) && recur.matchesHour(eachDate.copy());

                    break;
                case 4:
                    matches = recur.matchesMonth(eachDate.copy()) && recur.matchesWeekNo(eachDate.copy()) && recur.matchesYearDay(eachDate.copy()) && recur.matchesMonthDay(eachDate.copy()) && recur.matchesDay(eachDate.copy());

                    break;
                case 5:
                    matches = recur.matchesMonth(eachDate.copy()) && recur.matchesWeekNo(eachDate.copy()) && recur.matchesYearDay(eachDate.copy()) && recur.matchesMonthDay(eachDate.copy());

                    break;
                case 6:
                    matches = recur.matchesMonth(eachDate.copy()) && recur.matchesWeekNo(eachDate.copy()) && recur.matchesYearDay(eachDate.copy());

                    break;
                case 7:
                    matches = recur.matchesWeekNo(eachDate.copy());

                    break;
                default:
                    matches = recur.matchesAll(eachDate.copy());

                    break;
            }
            if (matches) {
                if (!recurrences.contains(value.copy())) {
                    com.aspose.email.private_.lists.ListUtil.add(recurrences, value.copy());
                }
            }
        }
    }

    /**
     * Steps the start by INTERVAL seconds and tests each instant directly with addIfMatchesSetPos.
     * This frequency uses no per-period evaluator and no mergeBySetPos step.
     */
    private DateCollection expandSecondly(DateCollection recurrences, DateTime start) {
        while (!isWithinLimit(start.copy(), recurrences.size())) {
            addIfMatchesSetPos(recurrences, start.copy());
            start.addSeconds(getInterval()).copyTo(start);
        }
        return recurrences;
    }

    /**
     * Each pass expands one minute into candidates through addBySecond (one per BYSECOND value, or
     * the minute's own second). mergeBySetPos then chooses which to add, and the start moves
     * INTERVAL minutes on.
     */
    private DateCollection expandMinutely(DateCollection recurrences, DateTime start) {
        // After the first period the limit is checked against the start of the period.
        while (!isWithinLimit(DateTime.areEqual(this.startTime, start) ? start.copy() : new DateTime(start.getYear(), start.getMonth(), start.getDay(), start.getHour(), start.getMinute(), 0), recurrences.size())) {
            DateCollection bySetPosEvaluator = new DateCollection();
            addBySecond(bySetPosEvaluator, start.copy());
            mergeBySetPos(recurrences, bySetPosEvaluator);
            start.addMinutes(getInterval()).copyTo(start);
        }
        return recurrences;
    }

    /**
     * Uses the same scheme per hour: after the first pass the limit is tested at the start of the
     * hour, addByMinute builds the candidates, mergeBySetPos selects them, and the start moves
     * INTERVAL hours on.
     */
    private DateCollection expandHourly(DateCollection recurrences, DateTime start) {
        while (!isWithinLimit(DateTime.areEqual(this.startTime, start) ? start.copy() : new DateTime(start.getYear(), start.getMonth(), start.getDay(), start.getHour(), 0, 0), recurrences.size())) {
            DateCollection bySetPosEvaluator = new DateCollection();
            addByMinute(bySetPosEvaluator, start.copy());
            mergeBySetPos(recurrences, bySetPosEvaluator);
            start.addHours((double) getInterval()).copyTo(start);
        }
        return recurrences;
    }

    /**
     * Works per day, and after the first pass the limit is tested at midnight. Candidates come
     * only from addByHour, so BYDAY, BYMONTHDAY and the like act as filters in addIfMatchesRule or
     * matchesAll rather than producing dates.
     */
    private DateCollection expandDaily(DateCollection recurrences, DateTime start) {
        while (!isWithinLimit(DateTime.areEqual(this.startTime, start) ? start.copy() : new DateTime(start.getYear(), start.getMonth(), start.getDay(), 0, 0, 0), recurrences.size())) {
            DateCollection bySetPosEvaluator = new DateCollection();
            addByHour(bySetPosEvaluator, start.copy());
            mergeBySetPos(recurrences, bySetPosEvaluator);
            start.addDays((double) getInterval()).copyTo(start);
        }
        return recurrences;
    }

    /**
     * Works per week and returns as soon as the limit test for the week fails. For each BYDAY
     * entry the candidate is that weekday in the same week at the current time of day; without
     * BYDAY it is the current date. Each candidate goes through addByHour, and the start then
     * moves INTERVAL weeks using the current culture's calendar.
     */
    private DateCollection expandWeekly(DateCollection recurrences, DateTime start) {
        CalendarBase cal = CultureInfo.getCurrentCulture().getCalendar();
        while (true) {
            DateTime limitDate;
            if (!DateTime.areEqual(this.startTime, start)) {
                // Beginning of the week that contains the current date
                DateTime current = start.copy();
                DateTime weekStartDate = new DateTime();
                // Steps back by the countDays distance between the current weekday and the week
                // start, then truncates to midnight. A week whose first day is still within the
                // bound is therefore expanded even when the current date is past it.
                current.addDays((double) -CalendarMath.countDays(current.getDayOfWeek(), getWeekStart())).copyTo(weekStartDate);
                limitDate = new DateTime(weekStartDate.getYear(), weekStartDate.getMonth(), weekStartDate.getDay(), 0, 0, 0);
            } else {
                limitDate = start.copy();
            }
            if (isWithinLimit(limitDate, recurrences.size())) {
                return recurrences;
            }
            DateCollection bySetPosEvaluator = new DateCollection();
            DateTime tempDateTime = start.copy();
            if (getByDay().size() > 0) {
                for (int i = 0; i < getByDay().size(); i++) {
                    // Moves within the same week by the difference of the two countDays offsets. A
                    // BYDAY weekday that comes before the start's weekday can land before the
                    // start; mergeBySetPos drops every date that is not after startTime.
                    addByHour(bySetPosEvaluator,
                            tempDateTime.addDays((double) (
                                    CalendarMath.countDays(getByDay().get_Item(i).getDayOfWeek(),
                                            getWeekStart())
                                            - CalendarMath.countDays(tempDateTime.getDayOfWeek(),
                                            getWeekStart()))).copy());
                }
            } else {
                addByHour(bySetPosEvaluator, tempDateTime.copy());
            }
            mergeBySetPos(recurrences, bySetPosEvaluator);
            cal.addWeeks(start.copy(), getInterval()).copyTo(start);
        }
    }

    /**
     * Works per month, and after the first pass the limit is tested on the 1st. Candidates come
     * from addByDay, which applies BYMONTHDAY and BYDAY and then the time parts.
     */
    private DateCollection expandMonthly(DateCollection recurrences, DateTime start) {
        while (!isWithinLimit(DateTime.areEqual(this.startTime, start) ?
                start.copy() :
                        new DateTime(start.getYear(), start.getMonth(), 1, 0, 0, 0), recurrences.size())) {
            DateCollection bySetPosEvaluator = new DateCollection();
            addByDay(bySetPosEvaluator, start.copy());
            mergeBySetPos(recurrences, bySetPosEvaluator);
            // When no day or time part can produce dates, months that lack the start's day of
            // month are skipped. From 31 Jan with INTERVAL 1, February has no 31st, so skip
            // becomes 1 and the next start is 31 Mar; when any of those parts is set, the plain
            // month step is used.
            int skip = 0;
            // Set the next date in the recurrence pattern.
            while (start.addMonths(getInterval() + skip).getDay() != this.startTime.getDay()
                    && getByMonthDay().size() == 0 && getByDay().size() == 0
                    && getByHour().size() == 0 && getByMinute().size() == 0
                    && getBySecond().size() == 0) {
                skip += 1;
            }
            start.addMonths(getInterval() + skip).copyTo(start);
        }
        return recurrences;
    }

    /**
     * Works per year. Candidates from BYMONTH, BYWEEKNO, BYYEARDAY and BYDAY are collected
     * separately in yearEvaluator, each filtered by addIfMatchesRule, which for YEARLY checks only
     * the week number. Every candidate, or the year's date itself when there are none, then goes
     * through addByDay for BYMONTHDAY and the time parts before mergeBySetPos.
     */
    private DateCollection expandYearly(DateCollection recurrences, DateTime start) {
        // After the first pass the limit is tested at 1 January of the current year.
        while (!isWithinLimit(DateTime.areEqual(this.startTime, start) ? start.copy() : new DateTime(start.getYear(), 1, 1, 0, 0, 0), recurrences.size())) {
            DateCollection bySetPosEvaluator = new DateCollection();
            DateTime yearlyDate = start.copy();
            // Dates found by BYMONTH, BYWEEKNO, BYYEARDAY and BYDAY
            DateCollection yearEvaluator = new DateCollection();

            // BYMONTH ===================================
            DateTime monthlyDate = yearlyDate.copy();
            CalendarBase cal = CultureInfo.getCurrentCulture().getCalendar();
            for (int i = 0; i < getByMonth().size(); i++) {
                // Resolve negative month numbers
                int month = CalendarMath.normalizeNth(getByMonth().get(i).intValue(), cal.getMonthsInYear(
                        monthlyDate.getYear()));

                // Keep the day within the length of the target month
                int ndays = cal.getDaysInMonth(monthlyDate.getYear(), month);
                // For example, 31 Jan with BYMONTH=2 in a 28-day February gives 28 Feb.
                int day = (yearlyDate.getDay() > ndays) ? ndays : yearlyDate.getDay();
                monthlyDate = new DateTime(monthlyDate.getYear(), month, day, monthlyDate.getHour(), monthlyDate.getMinute(), monthlyDate.getSecond());

                // Filter by BYMONTHDAY
                if (getByMonthDay().size() > 0) {
                    // With BYMONTHDAY, each listed day of this month becomes a candidate instead
                    // of the clamped day.
                    addByMonthDay(yearEvaluator, monthlyDate.copy());
                } else {
                    addIfMatchesRule(yearEvaluator, monthlyDate.copy());
                }
            }

            // BYWEEKNO ===================================
            DateTime weekOfYearDate = yearlyDate.copy();

            for (int i = 0; i < getByWeekNo().size(); i++) {
                // Each week number is paired with the weekday of the rule's start, so the
                // candidate is that weekday within the given week.
                ByDay d = new ByDay(getByWeekNo().get(i).intValue(), this.startTime.getDayOfWeek());
                int year = weekOfYearDate.getYear();
                int weekstart = getWeekStart();
                if (d.getNthOccurrence() == 0) {
                    throw new com.aspose.ms.System.IllegalArgumentException("ByDay. NthOccurrence it can not be equal 0 parameter of function GetDateInIsoYear.");
                }
                // The candidate is the first week start of the year, plus the weekday's offset
                // from the week start, plus 7 × (week − 1) days, so week 3 lands 14 days after
                // that weekday in the first week. normalizeNth resolves the week number against
                // the year's week count, and the time of day comes from the year's date.
                DateTime isoYear = CalendarMath.getFirstWeekStart(year, weekstart).copy();
                int daysUntilWeekday = CalendarMath.countDays(d.getDayOfWeek(), weekstart);
                int week = CalendarMath.normalizeNth(d.getNthOccurrence(), CalendarMath.getWeeksInYear(year, weekstart));
                isoYear.addDays((double) daysUntilWeekday).copyTo(isoYear);
                DateTime weekDate = isoYear.addDays((double) (7 * (week - 1))).copy();
                addIfMatchesRule(yearEvaluator, new DateTime(weekDate.getYear(), weekDate.getMonth(), weekDate.getDay(), weekOfYearDate.getHour(), weekOfYearDate.getMinute(), weekOfYearDate.getSecond()).copy());
            }

            // BYYEARDAY ===================================
            DateTime date = yearlyDate.copy();
            CalendarBase yearCal = CultureInfo.getCurrentCulture().getCalendar();

            // Day n is 1 January plus n − 1 days, after normalizeNth against the year length; 100
            // in a 365-day year gives 10 April.
            for (int i = 0; i < getByYearDay().size(); i++) {
                // subtract one, bias for 1-day start
                new DateTime(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond())
                        .addDays((double) (CalendarMath.normalizeNth(getByYearDay().get(i).intValue(), yearCal.getDaysInYear(date.getYear())) - 1)).copyTo(date);
                addIfMatchesRule(yearEvaluator, date.copy());
            }

            // BYDAY ===================================
            DateTime monthDate = yearlyDate.copy();

            // An entry without an ordinal expands to every such weekday of the year, from 1 to
            // countDayInYear; an entry with an ordinal gives only that occurrence from
            // getNthWeekdayOfYear.
            for (int i = 0; i < getByDay().size(); i++) {
                if (getByDay().get_Item(i).getNthOccurrence() == 0) {
                    for (int j = 1; j <= CalendarMath.countDayInYear(monthDate.copy(), getByDay().get_Item(i).getDayOfWeek()); j++) {
                        CalendarMath.getNthWeekdayOfYear(monthDate.copy(), new ByDay(j, getByDay().get_Item(i).getDayOfWeek())).copyTo(monthDate);
                        addIfMatchesRule(yearEvaluator, monthDate.copy());
                    }
                } else {
                    CalendarMath.getNthWeekdayOfYear(monthDate.copy(), getByDay().get_Item(i)).copyTo(monthDate);
                    addIfMatchesRule(yearEvaluator, monthDate.copy());

                }
            }

            // Every collected candidate goes through addByDay, which skips its BYDAY loop for
            // YEARLY and applies only BYMONTHDAY and the time parts.
            if (yearEvaluator.size() > 0) {
                for (int i = 0; i < yearEvaluator.size(); i++) {
                    addByDay(bySetPosEvaluator, yearEvaluator.getDateTime(i).copy());
                }
            } else {
                // No "by" parameters.
                addByDay(bySetPosEvaluator, yearlyDate.copy());
            }

            mergeBySetPos(recurrences, bySetPosEvaluator);
            start.addYears(getInterval()).copyTo(start);
        }
        return recurrences;
    }
        
        // Returns true once the date or the number of occurrences is past the rule's end or the upper bound.
        private boolean isWithinLimit(DateTime eachDate, int occurrences) {
            // COUNT compares with the number of dates collected so far, and UNTIL is inclusive;
            // once either end is passed the result is true whatever the upper bound. For example,
            // COUNT=3 with 3 dates collected gives true, while with 2 collected it gives true only
            // for a date after upperBound.
            if ((getEndType() == 2) && (occurrences < getCount())) {
                return DateTime.greaterThan(eachDate, this.upperBound);
            }
            if ((getEndType() == 1) && (DateTime.lessThanOrEqual(eachDate, this.until))) {
                return DateTime.greaterThan(eachDate, this.upperBound);
            }
            if (getEndType() != 0) {
                return true;
            }
            return DateTime.greaterThan(eachDate, this.upperBound);
        }

        /**
         * Inclusive at both ends; used for the final clip in generateDates and for each pick in
         * mergeBySetPos.
         */
        private boolean isInRange(DateTime eachDate) {
            return DateTime.greaterThanOrEqual(eachDate, this.lowerBound) && DateTime.lessThanOrEqual(eachDate, this.upperBound);
        }

        private boolean matchesMonth(DateTime eachDate) {
            // As in the other single-part matches methods, an empty part matches every date.
            if (getByMonth().size() > 0) {
                return getByMonth().contains(eachDate.getMonth());
            }
            return true;
        }

        private boolean matchesWeekNo(DateTime eachDate) {
            // Finds the date's week number by counting 7-day steps back from the date that stay on
            // or after the first week start. A date 10 days after that start steps at +10 and +3,
            // so it is week 2. A listed negative number counts from the end: in a 52-week year,
            // week 52 also matches -1.
            DateTime date = eachDate.copy();
            int weekStart = getWeekStart();
            int count = 0;
            DateTime compareStart = date.copy();
            DateTime firstWeekStart;
            // If next year's first week has already begun on or before this date, the date is
            // numbered within that year's weeks.
            if (DateTime.greaterThan(firstWeekStart = CalendarMath.getFirstWeekStart(date.getYear() + 1, weekStart).copy(), date)) {
                CalendarMath.getFirstWeekStart(date.getYear(), weekStart).copyTo(firstWeekStart);
            }

            while (DateTime.greaterThanOrEqual(compareStart, firstWeekStart)) {
                count++;
                compareStart.addDays(-7.0).copyTo(compareStart);
            }

            if (getByWeekNo().size() > 0) {
                if (!getByWeekNo().contains(count)) {
                    if (!getByWeekNo().contains(count - CalendarMath.getWeeksInYear(eachDate.getYear(), getWeekStart()) - 1)) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }

        private boolean matchesYearDay(DateTime eachDate) {
            // Matches either the day of the year or its negative form, day − daysInYear − 1, so 31
            // Dec in a 365-day year matches 365 and also -1.
            CalendarBase cal = CultureInfo.getCurrentCulture().getCalendar();
            if (getByYearDay().size() > 0) {
                if (!getByYearDay().contains(cal.getDayOfYear(eachDate.copy()))) {
                    if (!getByYearDay().contains(cal.getDayOfYear(eachDate.copy()) - cal.getDaysInYear(eachDate.getYear()) - 1)) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }

        private boolean matchesMonthDay(DateTime eachDate) {
            // Uses the same negative scheme per month: 30 April matches 30 and also 30 − 30 − 1 =
            // -1.
            CalendarBase cal = CultureInfo.getCurrentCulture().getCalendar();
            if (getByMonthDay().size() > 0) {
                if (!getByMonthDay().contains(eachDate.getDay())) {
                    if (!getByMonthDay().contains(eachDate.getDay() - cal.getDaysInMonth(eachDate.getYear(), eachDate.getMonth()) - 1)) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }

        private boolean matchesDay(DateTime eachDate) {
            // For MONTHLY and YEARLY, the ordinal of the date's weekday within its period is found
            // by counting 7-day steps back that stay in the same month or year. The 15th steps to
            // the 8th and the 1st, so it is the 3rd such weekday. That ordinal and the number of
            // that weekday in the period go to ByDayCollection.matches; for other frequencies both
            // are 0.
            int weekOfPeriod = 0;
            int daysInPeriod = 0;

            // MONTHLY: position of the week within the month
            if (getFrequency() == 6) {
                DateTime firstWeekStart = (eachDate).copy();
                DateTime cmpStartWeek = firstWeekStart.copy();
                int weeksBack = 0;

                while (cmpStartWeek.getMonth() == firstWeekStart.getMonth()) {
                    weeksBack += 1;
                    cmpStartWeek.addDays(-7.0).copyTo(cmpStartWeek);
                }
                weekOfPeriod = weeksBack;
                daysInPeriod = CalendarMath.countDayInMonth((eachDate).copy(), eachDate.getDayOfWeek());
            }

            // YEARLY: position of the week within the year
            if (getFrequency() == 7) {
                DateTime firstWeekStart = (eachDate).copy();
                DateTime cmpStartWeek = firstWeekStart.copy();
                int weeksBack = 0;

                while (cmpStartWeek.getYear() == firstWeekStart.getYear()) {
                    weeksBack += 1;
                    cmpStartWeek.addDays(-7.0).copyTo(cmpStartWeek);
                }
                weekOfPeriod = weeksBack;
                daysInPeriod = CalendarMath.countDayInYear((eachDate).copy(), eachDate.getDayOfWeek());
            }

            if (getByDay().size() > 0) {
                return getByDay().matches(new ByDay(weekOfPeriod, eachDate.getDayOfWeek()), daysInPeriod);
            }

            return true;
        }

        private boolean matchesHour(DateTime eachDate) {
            if (getByHour().size() > 0) {
                return getByHour().contains(eachDate.getHour());
            }
            return true;
        }

        private boolean matchesMinute(DateTime eachDate) {
            if (getByMinute().size() > 0) {
                return getByMinute().contains(eachDate.getMinute());
            }
            return true;
        }

        private boolean matchesAll(DateTime eachDate) {
            // Applies every by-part check, with seconds last. addIfMatchesSetPos and the SECONDLY
            // case of addIfMatchesRule rely on it.
            if (matchesMonth(eachDate.copy()) && matchesWeekNo(eachDate.copy())
                    && matchesYearDay(eachDate.copy()) && matchesMonthDay(eachDate.copy())
                    && matchesDay(eachDate.copy()) && matchesHour(eachDate.copy())
                    && matchesMinute(eachDate.copy())) {

                DateTime date = eachDate.copy();
                boolean matchesSecond = true;

                if (getBySecond().size() > 0) {
                    matchesSecond = getBySecond().contains(date.getSecond());
                }
                return matchesSecond;
            }
            return false;
        }

        private void addBySecond(DateCollection recurrences, DateTime eachDate) {
            // Last step of the time expansion. Each BYSECOND value replaces the second, and the
            // date must pass every check in addIfMatchesSetPos. Without BYSECOND, the
            // frequency-specific addIfMatchesRule checks the date instead.
            if (getBySecond().size() > 0) {
                for (int i = 0; i < getBySecond().size(); i++) {
                    addIfMatchesSetPos(recurrences, new DateTime(eachDate.getYear(),
                            eachDate.getMonth(), eachDate.getDay(), eachDate.getHour(), eachDate.getMinute(),
                            getBySecond().get(i).intValue()));
                }
            } else {
                addIfMatchesRule(recurrences, eachDate.copy());
            }
        }

        private void addByMinute(DateCollection recurrences, DateTime eachDate) {
            // Replaces the minute with each BYMINUTE value, keeps the other fields, and passes the
            // result to addBySecond; without BYMINUTE the date passes through unchanged.
            if (getByMinute().size() > 0) {
                for (int i = 0; i < getByMinute().size(); i++) {
                    addBySecond(recurrences, new DateTime(eachDate.getYear(),
                            eachDate.getMonth(), eachDate.getDay(), eachDate.getHour(), getByMinute().get(i).intValue(),
                            eachDate.getSecond()));
                }
            } else {
                addBySecond(recurrences, eachDate.copy());
            }
        }

        private void addByHour(DateCollection recurrences, DateTime eachDate) {
            // First step of the time expansion, producing one candidate for every combination of
            // hour, minute and second values. BYHOUR=9,17 with BYMINUTE=0,30 gives 9:00, 9:30,
            // 17:00 and 17:30 on the date.
            if (getByHour().size() > 0) {
                for (int i = 0; i < getByHour().size(); i++) {
                    addByMinute(recurrences, new DateTime(eachDate.getYear(),
                            eachDate.getMonth(), eachDate.getDay(), getByHour().get(i).intValue(),
                            eachDate.getMinute(), eachDate.getSecond()));
                }
            } else {
                addByMinute(recurrences, eachDate.copy());
            }
        }
        
        private void addByDay(DateCollection recurrences, DateTime eachDate) {
            // Builds day candidates for one period. BYMONTHDAY days come first through
            // addByMonthDay; for MONTHLY, the only caller apart from YEARLY, the BYDAY weekdays of
            // the date's month are added to the same collection. Each candidate goes through
            // addByHour, and when none was produced the date itself does.
            DateCollection monthDayEvaluator = new DateCollection();
            addByMonthDay(monthDayEvaluator, eachDate.copy());

            DateCollection bySetPosEvaluator = monthDayEvaluator;
            if (getFrequency() != 7) {
                DateTime monthDate = eachDate.copy();
                
                for(int i =0; i < getByDay().size(); i++) {
                    // Without an ordinal, every such weekday of the month is a candidate, from 1
                    // to countDayInMonth; with one, only that occurrence from getNthWeekdayOfMonth
                    // is.
                    if (getByDay().get_Item(i).getNthOccurrence() == 0) {
                        for(int j = 1; j <= CalendarMath.countDayInMonth(monthDate.copy(), getByDay().get_Item(i).getDayOfWeek()); j++) {
                            CalendarMath.getNthWeekdayOfMonth(monthDate.copy(), new ByDay(j, getByDay().get_Item(i).getDayOfWeek())).copyTo(monthDate);
                            addIfMatchesRule(monthDayEvaluator, monthDate.copy());
                        }
                    } else {
                        CalendarMath.getNthWeekdayOfMonth(monthDate.copy(), getByDay().get_Item(i)).copyTo(monthDate);
                        addIfMatchesRule(monthDayEvaluator, monthDate.copy());
                    }
                }
                
                bySetPosEvaluator = monthDayEvaluator;
            }

            if (bySetPosEvaluator.size() > 0) {
                DateCollection monthEvaluator = bySetPosEvaluator;
                for (int i = 0; i < monthEvaluator.size(); i++) {
                    addByHour(recurrences, monthEvaluator.getDateTime(i).copy());
                }
            } else {
                addByHour(recurrences, eachDate.copy());
            }
        }
        
        private void addByMonthDay(DateCollection recurrences, DateTime eachDate) {
            CalendarBase cal = CultureInfo.getCurrentCulture().getCalendar();
            // Each value is resolved against the month length, and days past the end are skipped,
            // so 31 is dropped in April's 30 days. Surviving days keep the date's time and go
            // through addIfMatchesRule.
            for (int i = 0; i < getByMonthDay().size(); i++) {
                int monthDay = CalendarMath.normalizeNth(getByMonthDay().get(i).intValue(), cal.getDaysInMonth(eachDate.getYear(), eachDate.getMonth()));
                if (monthDay > cal.getDaysInMonth(eachDate.getYear(), eachDate.getMonth())) {
                    continue;
                }
                eachDate = new DateTime(eachDate.getYear(), eachDate.getMonth(), monthDay, eachDate.getHour(),
                        eachDate.getMinute(), eachDate.getSecond());
                addIfMatchesRule(recurrences, eachDate.copy());
            }
        }

        // Evaluates the recurrences using the BYSETPOS evaluator.
        private void mergeBySetPos(DateCollection recurrences, DateCollection bySetPosEvaluator) {
            // Candidates are sorted first so that positions count in time order. normalizeNth
            // resolves each BYSETPOS value against the candidate count, and subtracting 1 gives
            // the list index; indices outside the list are ignored. Picks are added in ascending
            // index order, so with COUNT the earliest are kept, and each must also be within the
            // limit, not already present, later than the start and inside the bounds.
            Collections.sort(bySetPosEvaluator);

            //
            // Select the recurrences from the evaluator that match the
            // BYSETPOS rule
            //

            ArrayList bySetPosDates = new ArrayList();
            if (bySetPosEvaluator.size() > 0) {
                for (int i = 0; i < getBySetPos().size(); i++) {
                    com.aspose.email.private_.lists.ListUtil.add(bySetPosDates, _Integer.valueOf(CalendarMath.normalizeNth(getBySetPos().get(i).intValue(), bySetPosEvaluator.size()) - 1));
                }

                if (bySetPosDates.size() > 0) {
                    //Sort ascending
                    Collections.sort(bySetPosDates);

                    for (int i = 0; i < bySetPosDates.size(); i++) {
                        int index = (Integer)bySetPosDates.get(i);
                        if (index < bySetPosEvaluator.size() && index >= 0) {
                            // Only add dates within the upper limit, etc.
                            if (isWithinLimit(bySetPosEvaluator.getDateTime(index).copy(), recurrences.size())) {
                                continue;
                            }
                            // Ensure there are no duplicates
                            if (recurrences.contains(bySetPosEvaluator.getDateTime(index).copy())) {
                                continue;
                            }
                            // Only add dates later than the start time of the recurrence pattern
                            if (!DateTime.greaterThan(bySetPosEvaluator.getDateTime(index), this.startTime)) {
                                continue;
                            }
                            // On this path, dates outside the lower and upper bounds are never
                            // added, so they do not count toward COUNT.
                            if (isInRange(bySetPosEvaluator.getDateTime(index).copy())) {
                                com.aspose.email.private_.lists.ListUtil.add(recurrences, bySetPosEvaluator.getDateTime(index).copy());
                            }
                        }
                    }
                } else {
                    // Reached only when BYSETPOS is empty; every candidate is checked by
                    // addIfMatchesSetPos.
                    for (int j = 0; j < bySetPosEvaluator.size(); j++) {
                        addIfMatchesSetPos(recurrences, bySetPosEvaluator.getDateTime(j).copy());
                    }
                }
            }
        }

        /**
         * Compares the week start, frequency, until, count, interval, end type and every by-part
         * collection. The getters create any missing collections on both rules, so an unused part
         * compares as an empty collection. until and count are compared even when the end mode
         * does not use them.
         */
        public boolean equals(RecurrenceRule obj) {
            if (com.aspose.ms.System.ObjectUtil.referenceEquals((Object) null, obj)) {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals((Object) this, obj)) {
                return true;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(_Integer.valueOf(obj.getWeekStart()), _Integer.valueOf(getWeekStart()))) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(_Integer.valueOf(obj.getFrequency()), _Integer.valueOf(getFrequency()))) {
                return false;
            }

            RecurrenceRule recur = obj;
            if (!com.aspose.ms.System.ObjectUtil.areEqual(recur.until.copy(), this.until.copy())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(_Integer.valueOf(obj.getCount()), _Integer.valueOf(getCount()))) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(_Integer.valueOf(obj.getInterval()), _Integer.valueOf(getInterval()))) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(_Integer.valueOf(obj.getEndType()), _Integer.valueOf(getEndType()))) {
                return false;
            }
            //BY* RULE PARTS

            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getBySecond(),
                    this.getBySecond())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getByMinute(),
                    this.getByMinute())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getByHour(),
                    this.getByHour())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getByMonth(),
                    this.getByMonth())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getBySetPos(),
                    this.getBySetPos())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getByDay(),
                    this.getByDay())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getByMonthDay(),
                    this.getByMonthDay())) {
                return false;
            }
            if (!com.aspose.ms.System.ObjectUtil.areEqual(obj.getByYearDay(),
                    this.getByYearDay())) {
                return false;
            }
            return com.aspose.ms.System.ObjectUtil.areEqual(obj.getByWeekNo(),
                    this.getByWeekNo());
        }

        /**
         * Determines whether the specified Object is equal to the current
         * Object.
         */
        public boolean equals(Object obj) {
            //
            // If parameter is null return false.
            //
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }

            //
            // Optimization for a common success case.
            //
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }

            //
            // If run-time types are not exactly same, return false.
            //
            if (obj.getClass() != RecurrenceRule.class) {
                // An exact class match is required, so an instance of a subclass never equals a
                // RecurrenceRule.
                return false;
            }

            //
            // Return true if the fields match.
            //
            return equals((RecurrenceRule)obj);
        }

        /**
         * Provides a hash function that is suitable for the type.
         */
        @Override
        public int hashCode() {
            // Folds in the same fields that equals compares, starting from BYDAY, multiplying by
            // 397 at each step and XOR-ing in the next field's hash. Like equals, it creates any
            // missing by-part collections through the getters.
            int hash = this.getByDay().hashCode();

            hash = (hash * 397) ^ this.getByHour().hashCode();
            hash = (hash * 397) ^ this.getByMinute().hashCode();
            hash = (hash * 397) ^ this.getByMonth().hashCode();
            hash = (hash * 397) ^ this.getByMonthDay().hashCode();
            hash = (hash * 397) ^ this.getBySecond().hashCode();
            hash = (hash * 397) ^ this.getBySetPos().hashCode();
            hash = (hash * 397) ^ this.getByWeekNo().hashCode();
            hash = (hash * 397) ^ this.getByYearDay().hashCode();
            hash = (hash * 397) ^ this.getCount();
            hash = (hash * 397) ^ this.getEndType();
            hash = (hash * 397) ^ this.getFrequency();
            hash = (hash * 397) ^ this.getInterval();
            hash = (hash * 397) ^ this.until.hashCode();
            hash = (hash * 397) ^ this.getWeekStart();

            return hash;
        }
}
