/*
 * Holds a recurrence pattern (a start and end time, inclusion and exclusion rules, explicit extra
 * and excluded dates, and replacement dates) and expands it into a sorted list of occurrence
 * dates. A pattern is built by parsing line-based text in the constructor, from an XML element
 * through RecurrenceXmlParser, or through the setters and the lazily created collections. Every
 * public and package generator funnels into collectOccurrences, which merges rule output, removes
 * exclusions, adds explicit dates, applies replacements and trims to the requested count.
 * toiCalendar writes the start, rules and date lists back out as text. The start time must be set
 * before any generator that checks it is called.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;
import com.aspose.email.ms.System.StringComparison;

public class CalendarRecurrence {
    /**
     * Explicit extra occurrence dates, created on first use by getRDates or by the parser; null
     * means none yet.
     */
    private DateCollection rDates;
    private DateCollection exDates;
    /**
     * Filled only by the constructor when an override block ends with a time that differs from its
     * id; it has no getter, and equals and hashCode ignore it.
     */
    private DateCollection replacementDates;
    /**
     * Inclusion rules, created lazily by getRRules, so callers always receive a non-null
     * collection.
     */
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;

    public CalendarRecurrence() {
    }

    /**
     * Parses the text line by line, using the three opening markers to switch into override,
     * ignored-block and ignored-section state. Rule and date lines are collected only outside
     * ignored blocks and sections. Override lines record an id and a new time until the closing
     * marker. Throws if any rule was read but no start time was found, because expansion needs a
     * start to anchor the rules.
     */
    public CalendarRecurrence(String iCalText) {
        this();
        Preconditions.requireNonNull(iCalText, zbfb.a(new byte[]{}));
        // Whitespace stripping and normalisation come first so the split on newlines yields one
        // property per line.
        iCalText = ValueHelper.stripWhitespace(iCalText);
        iCalText = StringHelper.normalize(iCalText);
        String[] iCalLines = StringHelper.split(iCalText, '\n');
        boolean inOverride = false;
        boolean inIgnoredBlock = false;
        boolean inIgnoredSection = false;
        String overrideId = StringHelper.EMPTY;
        String newTime = StringHelper.EMPTY;

        for (String line : iCalLines) {
            // An opening marker only sets its flag and does nothing else, so the rest of that line
            // is never parsed as a property.
            if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                inOverride = true;
            } else if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                inIgnoredBlock = true;
            } else if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                inIgnoredSection = true;
            } else {
                // Inside an ignored block or section these property lines are skipped entirely,
                // but override tracking and the closing markers below still run.
                if ((!inIgnoredBlock) && (!inIgnoredSection)) {
                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        getRRules().add(RecurrenceRule.parseRecurrenceRule(line));
                        continue;
                    }

                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        getExRules().add(RecurrenceRule.parseRecurrenceRule(line));
                        continue;
                    }

                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        // The value is the last colon-separated token, so any parameters before it
                        // are dropped; a line with no colon leaves the start unchanged.
                        String[] tokens = StringHelper.split(line, ':');

                        if (tokens.length > 1) {
                            String startDateTime = tokens[tokens.length - 1];

                            if (StringHelper.isNullOrEmpty(startDateTime)) {
                                throw new AsposeException(zbfb.a(new byte[]{}));
                            }

                            setStartDateTime(ValueHelper.parseDateTime(startDateTime).Clone());
                        }

                        // There is no continue here, so a start line inside an override block also
                        // records its value as the new time before falling through to the checks
                        // below.
                        newTime = StringHelper.substring(line, StringHelper.lastIndexOf(line, ":", StringComparison.OrdinalIgnoreCase)
                                + 1);
                    }

                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        String[] tokens = StringHelper.split(line, ':');

                        if (tokens.length > 1) {
                            String endDateTime = tokens[tokens.length - 1];

                            // Unlike the start time, an empty end value is tolerated and simply
                            // leaves the end unchanged.
                            if (!StringHelper.isNullOrEmpty(endDateTime)) {
                                setEndDateTime(ValueHelper.parseDateTime(endDateTime).Clone());
                            }
                        }
                        continue;
                    }

                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        // Repeated date lines accumulate: the first creates the collection and
                        // later ones append, so duplicates across lines are kept at this stage.
                        if (exDates == null) {
                            exDates = parseDateList(line);
                        } else {
                            exDates.addRange(parseDateList(line));
                        }
                        continue;
                    }

                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        if (rDates == null) {
                            rDates = parseDateList(line);
                        } else {
                            rDates.addRange(parseDateList(line));
                        }
                        continue;
                    }
                }

                if (inOverride) {
                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        // The id is the text after the first colon, whereas the start branch above
                        // takes the text after the last colon.
                        overrideId = StringHelper.substring(line, StringHelper
                                .indexOf(line, ":", StringComparison.OrdinalIgnoreCase) + 1);
                        continue;
                    }

                    if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                        newTime = StringHelper.substring(line, StringHelper
                                .indexOf(line, ":", StringComparison.OrdinalIgnoreCase) + 1);
                        continue;
                    }
                }

                if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                    // A replacement is recorded only when an id was seen and the new time differs
                    // from it as a raw string; for example, an id and a new time with identical
                    // text add nothing.
                    if ((overrideId.length() != 0) && (!StringHelper.areEqual(overrideId, newTime))) {
                        if (replacementDates == null)
                            replacementDates = new DateCollection();

                        replacementDates.addItem(ValueHelper.parseDateTime(newTime).Clone());
                    }

                    // Override state is reset on every closing marker, even when nothing was
                    // recorded, so the next block starts clean.
                    inOverride = false;
                    overrideId = StringHelper.EMPTY;
                    newTime = StringHelper.EMPTY;
                }

                if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                    inIgnoredBlock = false;
                }
                if (StringHelper.startsWith(line, zbfb.a(new byte[]{}))) {
                    inIgnoredSection = false;
                }
            }
        }


        // The rule collections are created lazily here if absent; the check fails only when rules
        // exist with startDateTime still at MinValue.
        if ((getRRules().size() != 0) || (getExRules().size() != 0)) {
            if (DateTime.op_Equality(startDateTime, DateTime.MinValue)) {
                throw new AsposeException(zbfb.a(new byte[]{}));
            }
        }
    }

    public final DateCollection generateOccurrences() {
        // Expands from the start up to maxDate with no count limit; generateOccurrencesInRange may
        // then cap the end at compatLimitDate.
        return generateOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone());
    }

     /**
      * Same expansion as generateOccurrences, but it skips the end-date cap, so rules can run to
      * maxDate.
      */
     final DateCollection generateAllOccurrences() {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
            throw new AsposeException(zbfb.a(new byte[]{}));
        else
            return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
    }

    public final DateCollection generateOccurrences(int nextOccurrences) {
        return generateLimitedOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone(), nextOccurrences);
    }

    /**
     * Count-limited expansion from the start without the end-date cap; a non-positive count throws
     * before the start is checked.
     */
    final DateCollection generateOccurrencesLimit(int nextOccurrences) {
        if (nextOccurrences <= 0)
            throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}),
                    zbfb.a(new byte[]{}));

        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
            throw new AsposeException(zbfb.a(new byte[]{}));
        else
            return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), nextOccurrences);
    }


    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd) {
        return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd)
    {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
            throw new AsposeException(zbfb.a(new byte[]{}));
        }

        // when the setting is zero, the range end is capped at the compatibility limit
        if (LicenseLoader.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, compatLimitDate)) {
            // CloneTo overwrites the rangeEnd object in place, so the capped value is what the
            // clone on the next line passes on.
            compatLimitDate.CloneTo(rangeEnd);
        }

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Unlike the other generators, this one neither checks that the start is set nor applies the
     * end-date cap.
     */
    final DateCollection generateOccurrencesFrom(DateTime rangeEnd) {
        return collectOccurrences(getStartDateTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nextOccurrences) {
        return generateLimitedOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nextOccurrences);
    }

    DateCollection generateLimitedOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd, int nextOccurrences)
    {
        if (nextOccurrences <= 0)
            throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}),
                    zbfb.a(new byte[]{}));

        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
            throw new AsposeException(zbfb.a(new byte[]{}));
        }

        // when the setting is zero, the range end is capped at the compatibility limit
        if (LicenseLoader.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, compatLimitDate)) {
            compatLimitDate.CloneTo(rangeEnd);
        }

        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nextOccurrences);
    }

    /**
     * Builds the result in stages. It takes unique rule dates first, falls back to the start
     * itself, then removes dates from exclusion rules, adds explicit dates, removes excluded dates
     * and applies replacements. limitOccurrences sorts the result and cuts it to nextOccurrences,
     * which is Integer.MAX_VALUE for unlimited calls.
     */
    private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd, int nextOccurrences) {
        DateCollection occurrences = collectRuleOccurrences(getRRules(), rangeStart.Clone(), rangeEnd.Clone(), nextOccurrences);

        // With no rule dates, the start date counts as the only occurrence if it lies within the
        // inclusive range, so a pattern without rules still yields its start.
        if ((occurrences.size() == 0) && (DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart)) && (DateTime.op_LessThanOrEqual(getStartDateTime(), rangeEnd))) {
            occurrences.addItem(getStartDateTime().Clone());
        }


        // shortcut when only the recurrence rules contribute and the limit is reached
        if ((hasOnlySimpleRules()) && (occurrences.size() == nextOccurrences)) {
            occurrences.sort();
            return occurrences;
        }

        DateCollection exOccurrences = new DateCollection();

        // Exclusion rules are expanded from the same start and range, with the same count limit as
        // the inclusion rules.
        for (int i = 0; i < getExRules().size(); i++) {
            exOccurrences.addRange(getExRules().get_Item(i).generateDates(getStartDateTime()
                    .Clone(), rangeStart.Clone(), rangeEnd.Clone(), nextOccurrences));
        }

        for (int i = 0; i < exOccurrences.size(); i++) {
            occurrences.remove(exOccurrences.getRaw(i).Clone());
        }

        // The collection is reused to hold the deduplicated excluded dates for the second removal
        // pass.
        exOccurrences.clear();

        // Explicit dates are added without checking them against the range, and only if not
        // already present.
        for (int i = 0; i < getRDates().size(); i++) {
            if (!occurrences.containsItem(getRDates().getRaw(i).Clone())) {
                occurrences.addItem(getRDates().getRaw(i).Clone());
            }
        }

        // Excluded dates are removed after explicit dates are added, so a date listed in both ends
        // up absent.
        for (int i = 0; i < getExDates().size(); i++) {
            if (!exOccurrences.containsItem(getExDates().getRaw(i).Clone())) {
                exOccurrences.addItem(getExDates().getRaw(i).Clone());
            }
        }

        for (int i = 0; i < exOccurrences.size(); i++) {
            occurrences.remove(exOccurrences.getRaw(i).Clone());
        }

        if (((replacementDates != null) && (replacementDates.size() != 0)) || (occurrences.size() < nextOccurrences)) {
            occurrences.sort();

            if (replacementDates == null)
                return limitOccurrences(occurrences, nextOccurrences);

            // Each replacement overwrites the first sorted occurrence that is later than it. For
            // example, with [Jan 1, Jan 8, Jan 15] and replacement Jan 5, Jan 8 becomes Jan 5. The
            // previous element is then no later than the replacement, so order is kept.
            for (int j = 0; j < replacementDates.size(); j++) {
                for (int i = 0; i < occurrences.size(); i++) {
                    if (DateTime.op_LessThan(replacementDates.getRaw(j), occurrences.getRaw(i))) {
                        occurrences.setRaw(i, replacementDates.getRaw(j).Clone());
                        break;
                    }
                }
            }

            return limitOccurrences(occurrences, nextOccurrences);
        }

        return limitOccurrences(occurrences, nextOccurrences);
    }

    /**
     * Equivalent to calling the text-parsing constructor directly.
     */
    public static CalendarRecurrence fromiCalendar(String iCalText) {
        return new CalendarRecurrence(iCalText);
    }

    public static CalendarRecurrence fromRecurrence(String recurrenceXml) {
        XmlDocument xmlDoc = new XmlDocument();
        // The whole string is loaded as an XML document, and only its root element is parsed.
        xmlDoc.loadXml(recurrenceXml);
        return fromRecurrence(xmlDoc.getDocumentElement());
    }

    public static CalendarRecurrence fromRecurrence(XmlElement recurrenceXml) {
        return new RecurrenceXmlParser().parse(recurrenceXml);
    }

    /**
     * Concatenates the start line, inclusion-rule lines, exclusion-rule lines, extra-date lines
     * and excluded-date lines in that order; empty collections contribute empty strings.
     */
    public final String toiCalendar() {
        String result = StringHelper.concat(new String[]{
                buildStartLine(),
                buildRuleLines(
                        zbfb.a(new byte[]{}), getRRules()),
                buildRuleLines(zbfb.a(new byte[]{}), getExRules()),
                buildDateLines(zbfb.a(new byte[]{}), getRDates()),
                buildDateLines(zbfb.a(new byte[]{}), getExDates())});

        // Removes a single trailing newline left by the last non-empty part before the final
        // newline handling in stripNewlines.
        if (StringHelper.endsWith(result, "\n")) {
            result = StringHelper.substring(result, 0, result.length() - 1);
        }

        return ValueHelper.stripNewlines(result);
    }


    public final Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    /**
     * Returns the field itself rather than a copy, which is why callers clone it before passing it
     * on.
     */
    DateTime getStartDateTime() {
        return startDateTime;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Copies into the object's own instance through CloneTo, so later changes to the argument do
     * not affect the stored start.
     */
    void setStartDateTime(DateTime value) {
        value.CloneTo(startDateTime);
    }


    public final Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return endDateTime;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endDateTime);
    }

    /**
     * Never returns null. The first call creates an empty collection that later calls and the
     * parser share.
     */
    public final RecurrenceRuleCollection getRRules() {
        if (rRules == null) {
            rRules = new RecurrenceRuleCollection();
        }

        return rRules;
    }

    public final RecurrenceRuleCollection getExRules() {
        if (exRules == null) {
            exRules = new RecurrenceRuleCollection();
        }

        return exRules;
    }


    public final DateCollection getRDates() {
        if (rDates == null) {
            rDates = new DateCollection();
        }

        return rDates;
    }


    public final DateCollection getExDates() {
        if (exDates == null) {
            exDates = new DateCollection();
        }

        return exDates;
    }

    /**
     * Expands each rule from the pattern start into the range and merges the results without
     * duplicates, in rule order. Each rule gets the full count limit, so the merged size can
     * exceed it before limitOccurrences trims it.
     */
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime rangeStart,
            DateTime rangeEnd, int nextOccurrences) {
        DateCollection occurrences = new DateCollection();

        for (int i = 0; i < rules.size(); i++) {
            DateCollection ruleOccurrences = rules.get_Item(i).generateDates(getStartDateTime().Clone(),
                    rangeStart.Clone(), rangeEnd.Clone(), nextOccurrences);

            for (int j = 0; j < ruleOccurrences.size(); j++) {
                if (!occurrences.containsItem(ruleOccurrences.getRaw(j).Clone())) {
                    occurrences.addItem(ruleOccurrences.getRaw(j).Clone());
                }


                // shortcut when a single recurrence rule alone contributes and the limit is reached
                if ((rules.size() == 1) && (hasOnlySimpleRules()) && (occurrences.size() == nextOccurrences)) {
                    return occurrences;
                }
            }
        }

        return occurrences;
    }

    private static DateCollection parseDateList(String datesString) {
        DateCollection dates = new DateCollection();

        // Values follow the first colon and are comma-separated. If there is no colon, indexOf
        // returns -1, so the whole string is split. An empty string yields an empty collection.
        if (!"".equals(datesString)) {
            String[] tokens = StringHelper.split(StringHelper.substring(datesString,
                    StringHelper.indexOf(datesString, ":") + 1), ',');

            for (int j = 0; j < tokens.length; j++) {
                dates.addItem(ValueHelper.parseDateTime(tokens[j]).Clone());
            }
        }

        return dates;
    }

    private String buildRuleLines(String ruleType, RecurrenceRuleCollection rules) {
        String ruleString = "";

        if (rules.size() != 0) {
            for (int i = 0; i < rules.size(); i++) {
                // Each pass feeds the text built so far back in as the first format argument, so
                // rule lines appear in collection order; no rules gives an empty string.
                ruleString =
                        StringHelper.format(zbfb.a(new byte[]{})
                                , new Object[]{ruleString, ruleType, rules.get_Item(i).toRuleString()});
            }
        }

        return ruleString;
    }

    private String buildDateLines(String propertyId, DateCollection dates) {
        String datesString;

        if (dates.size() > 0) {
            // Starts with the property id and a colon, then appends each date followed by a comma
            // except after the last one. For example, two dates produce id, colon, date, comma,
            // date before the final wrapping format.
            datesString = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{propertyId, ":"});

            for (int i = 0; i < dates.size(); i++) {
                datesString = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{datesString,
                        dates.getRaw(i).Clone(),
                        ((i + 1) == dates.size()) ? "" : ","
                });
            }

            return StringHelper.format(zbfb.a(new byte[]{}), new Object[]{datesString});
        } else {
            return "";
        }
    }

    private String buildStartLine() {
        return StringHelper.format(zbfb.a(new byte[]{}), new Object[]{getStartDateTime().Clone()});
    }

    /**
     * True when there are no exclusion rules, extra dates, excluded dates or replacements, meaning
     * rule output passes through collectOccurrences unchanged apart from sorting and trimming.
     */
    private boolean hasOnlySimpleRules() {
        return (((getExRules() == null) || (getExRules().size() == 0)) &&
                ((getRDates() == null) || (getRDates().size() == 0)) &&
                ((getExDates() == null) || (getExDates().size() == 0)) &&
                ((replacementDates == null) || (replacementDates.size() == 0)));
    }

    /**
     * Always sorts in place. When there are more dates than the count, it returns a new collection
     * holding the first count dates, and the earliest ones are kept.
     */
    private DateCollection limitOccurrences(DateCollection occurrences, int count) {
        occurrences.sort();

        if (occurrences.size() <= count) {
            return occurrences;
        }

        DateCollection trimmedOccurrences = new DateCollection();

        for (int i = 0; i < count; i++) {
            trimmedOccurrences.addItem(occurrences.getRaw(i).Clone());
        }

        return trimmedOccurrences;
    }

    /**
     * MinValue marks an unset start, which the generators and constructor check for.
     */
    private DateTime startDateTime = DateTime.MinValue.Clone();
    private DateTime endDateTime = DateTime.MinValue.Clone();
    /**
     * Upper bound used when no range end is given.
     */
    private static final DateTime maxDate = new DateTime(9000, 12, 31);
    static final DateTime compatLimitDate = new DateTime(2004, 12, 31, 23, 59, 59);

    public boolean equals( CalendarRecurrence other) {
        if (ObjectComparer.referenceEquals(null, other))
            return false;

        if (ObjectComparer.referenceEquals(this, other))
            return true;

        // The getters create empty collections on both sides as needed, so a never-used collection
        // compares the same as an empty one. Replacement dates are not compared.
        return ObjectComparer.areEqual(other.getRDates(), this.getRDates()) &&
                ObjectComparer.areEqual(other.getExDates(), this.getExDates()) &&
                ObjectComparer.areEqual(other.getRRules(), this.getRRules()) &&
                ObjectComparer.areEqual(other.getExRules(), this.getExRules()) &&
                other.getStartDateTime().equals(getStartDateTime().Clone()) &&
                other.getEndDateTime().equals(getEndDateTime().Clone());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;

        if (ObjectComparer.referenceEquals(this, obj))
            return true;

        // Requires the exact runtime class, so an instance of a subclass is never equal to a
        // CalendarRecurrence.
        if (ObjectComparer.getType(obj) != ResponseCodeFormatter.fromClass(CalendarRecurrence.class))
            return false;

        return equals((CalendarRecurrence) obj);
    }

    @Override
    public int hashCode() {
        // Mixes the same six values that equals compares, each step multiplying by 397 and XOR-ing
        // the next hash, so equal objects hash alike.
        return (((((((getRDates().hashCode() * 397 ^ getExDates().hashCode()) * 397 ^ getRRules().hashCode()) * 397 ^ getExRules()
                .hashCode()) * 397 ^ getStartDateTime().hashCode()) * 397 ^ getEndDateTime().hashCode())));
    }

    /**
     * Delegates to ObjectComparer.areEqual rather than calling equals directly.
     */
    public static boolean op_Equality( CalendarRecurrence left,  CalendarRecurrence right) {
        return ObjectComparer.areEqual(left, right);
    }

    public static boolean op_Inequality( CalendarRecurrence left,  CalendarRecurrence right) {
        return !ObjectComparer.areEqual(left, right);
    }

}
