/*
 * Parses text into a Convert by trying, for each of up to four locales, a tree of non-lenient
 * formats: a top-level entry is tried from index 0 and, when it advances, its child date-time
 * formats try to read further. parseWithStrategy owns the locale loop and the final result or
 * ParseException. Each attempt uses a clone of the cached format whose calendar records whether
 * the zone offset field was set, and that flag goes into the Convert with the date.
 */
package com.aspose.email.private_.datetime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import com.aspose.email.private_.culture.BoundarySeed;
import com.aspose.email.private_.globalization.Culture;
import com.aspose.ms.System.Convert;

import sun.util.BuddhistCalendar;

/**
 * Parses dates by trying the locale's style formats and a fixed set of {@link java.text.SimpleDateFormat} patterns.
 */
public final class DateParser {
    /**
     * Maps a Locale to its built entry list; filled under the class lock by getFormatEntries and
     * never cleared.
     */
    private static final HashMap cache = new HashMap();
    private static boolean initialized = false;

    /**
     * Four date-style entries, each with four children adding each time style: 20 formats per
     * locale.
     */
    private static List buildStyleEntries(Locale locale) {
        List entries = new ArrayList();
        for (int dateStyle : DateFormatFactory.styles) {
            DateFormat dateFmt = DateFormatFactory.createDateFormat(locale, dateStyle);
            List children = new ArrayList();
            for (int timeStyle : DateFormatFactory.styles) {
                DateFormat dateTimeFmt = DateFormatFactory.createDateTimeFormat(locale, dateStyle, timeStyle);
                children.add(new DateFormatEntry(dateTimeFmt));
            }
            entries.add(new DateFormatEntry(dateFmt, children));
        }
        return entries;
    }

    /**
     * Six childless date-time pattern entries, then one entry per date pattern with three children
     * such as yyyy-MM-dd hh:mm.
     */
    private static List buildPatternEntries(Locale locale) {
        List entries = new ArrayList();
        for (String dateTimeFormat : DateFormatFactory.dateTimePatterns) {
            DateFormat fmt = DateFormatFactory.createPatternFormat(locale, dateTimeFormat);
            entries.add(new DateFormatEntry(fmt));
        }
        for (String datePattern : DateFormatFactory.datePatterns) {
            DateFormat dateFmt = DateFormatFactory.createPatternFormat(locale, datePattern);
            List children = new ArrayList();
            for (String timePattern : DateFormatFactory.timePatterns) {
                DateFormat dateTimeFmt = DateFormatFactory.createPatternFormat(locale, datePattern + " " + timePattern);
                children.add(new DateFormatEntry(dateTimeFmt));
            }
            entries.add(new DateFormatEntry(dateFmt, children));
        }
        return entries;
    }

    /**
     * Sets a shared one-element flag when Calendar.ZONE_OFFSET (field 15) is set, so
     * parseWithEntry can read it after parsing.
     */
    static class ZoneOffsetTracker {
        final boolean[] flags;

        public void onFieldSet(int field) {
            if (field == 15) {
                flags[0] = true; // set a flag when the zone offset is changed
            }
        }

        ZoneOffsetTracker(boolean[] flags) {
            this.flags = flags;
        }
    }

    /**
     * Returns null unless this entry parses past maxPos; then maxPos moves there and the children
     * are tried from where the parent stopped. Example: from 0, a date pattern stopping at 10 sets
     * maxPos to 10, and a child reaching 16 sets it to 16 and supplies the result.
     */
    private static Convert parseWithEntry(String s, Locale locale, DateFormatEntry entry, ParsePosition maxPos) {
        Convert result = null;
        ParsePosition pos = new ParsePosition(0);
        // Cloned so replacing its calendar never touches the cached instance.
        DateFormat fmt = (DateFormat) DateFormatEntry.getFormat(entry).clone();
        boolean[] offsetFlags = new boolean[1]; // becomes true once the zone offset field is set
        Calendar originalCalendar = fmt.getCalendar();
        final ZoneOffsetTracker tracker = new ZoneOffsetTracker(offsetFlags);
        Calendar cal;
        Class clazz = originalCalendar.getClass();
        // BuddhistCalendar extends GregorianCalendar, so it is excluded here and wrapped in its
        // own notifying subclass; other calendar types are rejected.
        if (GregorianCalendar.class.isAssignableFrom(clazz) && !BuddhistCalendar.class.isAssignableFrom(clazz)) {
            cal = new GregorianCalendar(originalCalendar.getTimeZone(), locale) {
                public final void set(int field, int value) {
                    super.set(field, value);
                    tracker.onFieldSet(field);
                }
            };
        } else if (BuddhistCalendar.class.isAssignableFrom(clazz)) {
            cal = new NotifyingCalendar(originalCalendar.getTimeZone(), locale, tracker);
        } else {
            throw new IllegalArgumentException("unsupported calendar type: " + clazz.getName());
        }
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, -80);
        // Non-lenient, so out-of-range field values fail the parse instead of rolling over.
        DateFormatFactory.disableLenient(cal);
        fmt.setCalendar(cal);
        Date d = fmt.parse(s, pos);
        // Only a failure reported at the very end of s gets the retry below; pos still holds index
        // 0 after a failed parse, so the retry starts over.
        if (d == null && pos.getErrorIndex() == s.length()) {
            TimeZone tz = cal.getTimeZone();
            cal.setTimeZone(new SimpleTimeZone(tz.getRawOffset(), tz.getID())); // retry with a fixed-offset zone without daylight saving rules
            d = fmt.parse(s, pos);
        }
        // Puts the original calendar back; the format is a per-call copy of the cached one.
        fmt.setCalendar(originalCalendar);
        Convert parsed = new Convert(d, offsetFlags[0]);
        int index = pos.getIndex();
        if (index > maxPos.getIndex()) {
            maxPos.setIndex(index);
            result = parsed;
            if (DateFormatEntry.getChildren(entry).size() > 0) {
                parsed = parseWithEntries(s, locale, DateFormatEntry.getChildren(entry), pos);
                index = pos.getIndex();
                if (index > maxPos.getIndex()) {
                    maxPos.setIndex(index);
                    result = parsed;
                }
            }
        }
        return result;
    }

    /**
     * Each entry starts from 0 and its result is kept if it ends beyond maxPos's starting index;
     * since that index is fixed, a later entry passing it replaces an earlier result. The loop
     * stops at the first entry that consumes the whole string, so list order matters.
     */
    private static Convert parseWithEntries(String s, Locale locale, List entries, ParsePosition maxPos) {
        Convert result = null;
        int initialIndex = maxPos.getIndex();
        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            DateFormatEntry entry = (DateFormatEntry) i.next();
            ParsePosition pos = new ParsePosition(0);
            Convert parsed = parseWithEntry(s, locale, entry, pos);
            int index = pos.getIndex();
            if (index > initialIndex) {
                maxPos.setIndex(index);
                result = parsed;
            }
            if (index == s.length()) {
                break;
            }
        }
        return result;
    }

    /**
     * Lets parseWithStrategy run one locale loop over either the cached entry list or a single
     * pattern entry; implementations return a Convert or null.
     */
    private interface ParseStrategy {
        Object parse(String text, Locale locale, ParsePosition pos);
    }

    /**
     * A format and the formats tried after it succeeds; an empty child list makes it a leaf.
     */
    private static final class DateFormatEntry {
        private final DateFormat format;
        private final List children;

        private DateFormatEntry(DateFormat format) {
            this.format = format;
            this.children = new ArrayList();
        }

        private DateFormatEntry(DateFormat format, List children) {
            this.format = format;
            this.children = children;
        }

        static DateFormat getFormat(DateFormatEntry entry) {
            return entry.format;
        }

        static List getChildren(DateFormatEntry entry) {
            return entry.children;
        }
    }

    /**
     * Tries the seed's locale first when it is neither a default nor the excluded culture, then
     * the three defaults. maxPos is shared, so a later locale replaces the result only by parsing
     * further; the loop stops once the whole string is consumed.
     */
    private static Convert parseWithStrategy(String s, BoundarySeed seed, ParseStrategy strategy) throws ParseException {
        ArrayList locales = new ArrayList();
        locales.add(Culture.DEFAULT_PRIMARY.getLocale());
        locales.add(Culture.DEFAULT_SECONDARY.getLocale());
        locales.add(Culture.DEFAULT_TERTIARY.getLocale());
        if (!locales.contains(seed.getLocale()) && !seed.getLocale().equals(Culture.EXCLUDED.getLocale())) {
            locales.add(0, seed.getLocale());
        }

        Convert result = null;
        ParsePosition maxPos = new ParsePosition(0);

        for (Iterator i = locales.iterator(); i.hasNext(); ) {
            Locale locale = (Locale) i.next();
            int index = maxPos.getIndex();
            Convert parsed = (Convert) strategy.parse(s, locale, maxPos);
            if (maxPos.getIndex() > index) {
                result = parsed;
            }

            if (maxPos.getIndex() == s.length()) {
                break;
            }
        }

        // Index 0 means nothing matched; a shorter index means trailing text, reported at that
        // position.
        int index = maxPos.getIndex();
        if (index == 0) {
            throw new ParseException(s, 0);
        } else if (index < s.length()) {
            throw new ParseException(s, index);
        } else {
            return result;
        }
    }

    /**
     * Builds a fresh single-pattern entry for each locale tried; nothing is cached.
     */
    public static Convert parseWithPattern(final String s, BoundarySeed seed, final String pattern) throws ParseException {
        return parseWithStrategy(s, seed, new ParseStrategy() {
            public final Object parse(String text, Locale locale, ParsePosition pos) {
                return DateParser.parseEntry(text, locale, DateParser.createEntry(locale, pattern), pos);
            }
        });
    }

    public static Convert parseDate(final String s, BoundarySeed boundarySeed) throws ParseException {
        return parseWithStrategy(s, boundarySeed, new ParseStrategy() {
            public final Object parse(String text, Locale locale, ParsePosition pos) {
                return DateParser.parseEntries(text, locale, DateParser.getFormatEntries(locale), pos);
            }
        });
    }

    static DateFormatEntry createEntry(Locale locale, String pattern) {
        DateFormat fmt = DateFormatFactory.createPatternFormat(locale, pattern);
        return new DateFormatEntry(fmt);
    }

    static Convert parseEntry(String s, Locale locale, DateFormatEntry entry, ParsePosition pos) {
        return parseWithEntry(s, locale, entry, pos);
    }

    /**
     * Synchronized so each locale's list is built once; pattern entries precede style entries, so
     * a pattern consuming the whole string ends the search first.
     */
    static synchronized List getFormatEntries(Locale locale) {
        List entries;
        if (!cache.containsKey(locale)) {
            entries = new ArrayList();
            entries.addAll(buildPatternEntries(locale));
            entries.addAll(buildStyleEntries(locale));
            cache.put(locale, entries);
        } else {
            entries = (List) cache.get(locale);
        }

        return entries;
    }

    static Convert parseEntries(String s, Locale locale, List entries, ParsePosition pos) {
        return parseWithEntries(s, locale, entries, pos);
    }
}
