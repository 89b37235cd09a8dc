package com.aspose.email.private_.date;

import com.aspose.email.private_.globalization.Culture;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import sun.util.BuddhistCalendar;

/**
 * Date parser that tries strict date formats with several candidate locales and keeps the result
 * that consumes the most of the input.
 * <p/>
 * If the parsed text sets the zone offset, the returned {@link ParseResult} reports it.
 */
@SuppressWarnings("WeakerAccess")
public final class DateParser {

    /**
     * Format trees per locale, built by getFormats on first use and reused afterwards.
     */
    private final static HashMap<Locale, List<FormatNode>> cache;
    private static boolean lenient;

    static {
        cache = new HashMap<Locale, List<FormatNode>>();
        // Never changed in this class, so input not consumed to its end always raises
        // ParseException.
        lenient = false;
    }

    /**
     * Called after a format has matched; does nothing.
     */
    private static void configure(DateFormat format) {
    }

    /**
     * Called before a format node is tried; does nothing.
     */
    private static void prepare(String s, Locale locale) {
    }

    /**
     * Each date-only style node holds the four date-time variants of that style as children, tried
     * once the date alone has matched.
     */
    private static List<FormatNode> dateTimeFormats(Locale locale) {
        List<FormatNode> list = new ArrayList<FormatNode>();

        for (int style : DateFormats.STYLES) {
            DateFormat dateFormat = DateFormats.getDateFormat(locale, style);
            List<FormatNode> children = new ArrayList<FormatNode>();
            for (int timeStyle : DateFormats.STYLES) {
                DateFormat dateTimeFormat = DateFormats.getDateTimeFormat(locale, style, timeStyle);
                children.add(new FormatNode(dateTimeFormat));
            }
            list.add(new FormatNode(dateFormat, children));
        }

        return list;
    }

    private static List<FormatNode> patternFormats(Locale locale) {
        List<FormatNode> list = new ArrayList<FormatNode>();

        // full date-time patterns
        for (String pattern : DateFormats.DATETIME_PATTERNS) {
            DateFormat dateFormat = DateFormats.getPatternFormat(locale, pattern);
            list.add(new FormatNode(dateFormat));
        }

        // date and time patterns
        for (String datePattern : DateFormats.DATE_PATTERNS) {
            DateFormat dateFormat = DateFormats.getPatternFormat(locale, datePattern);
            // One child per time suffix, e.g. "yyyy-MM-dd" has the child "yyyy-MM-dd hh:mm".
            List<FormatNode> children = new ArrayList<FormatNode>();
            for (String timePattern : DateFormats.TIME_PATTERNS) {
                DateFormat dateTimeFormat = DateFormats.getPatternFormat(locale, datePattern + " " + timePattern);
                children.add(new FormatNode(dateTimeFormat));
            }
            list.add(new FormatNode(dateFormat, children));
        }

        return list;
    }

    private static FormatNode createFormat(Locale locale, String pattern) {
        DateFormat format = DateFormats.getPatternFormat(locale, pattern);
        return new FormatNode(format);
    }

    //region Locale methods

    private static ArrayList<Locale> candidateLocales(Culture culture) {
        ArrayList<Locale> locales = new ArrayList<Locale>();
        // default locales
        locales.add(Culture.DEFAULT_PRIMARY.getLocale());
        locales.add(Culture.DEFAULT_SECONDARY.getLocale());
        locales.add(Culture.DEFAULT_TERTIARY.getLocale());
        // Order is the culture's locale first, then the three defaults; the culture is skipped
        // when it is already a default or is EXCLUDED.
        if (!locales.contains(culture.getLocale()) && !culture.getLocale().equals(Culture.EXCLUDED.getLocale())) {
            // culture
            locales.add(0, culture.getLocale());
        }
        return locales;
    }

    //endregion

    //region Formats

    private static synchronized List<FormatNode> getFormats(Locale l) {
        List<FormatNode> list;

        if (!cache.containsKey(l)) {
            list = new ArrayList<FormatNode>();

            // Explicit patterns go before the style-based formats, so they are tried first for
            // every locale.
            list.addAll(patternFormats(l));
            list.addAll(dateTimeFormats(l));

            cache.put(l, list);
        } else
            list = cache.get(l);

        return list;
    }

    //endregion

    //region Calendar methods

    private static Calendar createCalendar(Calendar calendar, Locale l, final FieldListener listener) {
        Class<? extends Calendar> calClass = calendar.getClass();

        Calendar result;

        // The subclasses keep the format calendar's type and zone but report every set() to the
        // listener; other calendar types are rejected.
        if (GregorianCalendar.class.isAssignableFrom(calClass) && !BuddhistCalendar.class.isAssignableFrom(calClass))
            result = new GregorianCalendar(calendar.getTimeZone(), l) {
                @Override
                public void set(int field, int value) {
                    super.set(field, value);
                    listener.onFieldSet(field, value);
                }
            };
        else if (BuddhistCalendar.class.isAssignableFrom(calClass))
            result = new BuddhistCalendar(calendar.getTimeZone(), l) {
                @Override
                public void set(int field, int value) {
                    super.set(field, value);
                    listener.onFieldSet(field, value);
                }
            };
        else
            throw new IllegalArgumentException("unsupported calendar type: " + calClass.getName());

        result.setTime(new Date());
        // set the calendar 80 years back from now
        result.add(Calendar.YEAR, -80);

        // Non-lenient so the calendar rejects inconsistent fields set by the format.
        DateFormats.setStrict(result);

        return result;
    }

    //endregion

    //region Parse methods

    private static ParseResult parseWith(String s, Locale locale, DateFormat format, ParsePosition p) {
        // One-element array so the anonymous listener can record the flag.
        final boolean[] zoneSet = new boolean[1];
        format = (DateFormat) format.clone();
        Calendar calendar = format.getCalendar();

        Calendar altCalendar = createCalendar(calendar, locale, new FieldListener() {
            @Override
            public void onFieldSet(int field, int value) {
                // remember whether the parsed text set the zone offset
                if (field == Calendar.ZONE_OFFSET)
                    zoneSet[0] = true;
            }
        });

        format.setCalendar(altCalendar);

        Date date = format.parse(s, p);

        // if parsing failed at the end of the input, retry with a plain copy of the time zone
        if (date == null && p.getErrorIndex() == s.length()) {
            // Failure exactly at the end of input gets one retry with a fixed-offset zone without
            // daylight-saving rules; a failed parse leaves p's index unchanged, so the retry
            // starts at the same place.
            altCalendar.setTimeZone(copyTimeZone(altCalendar.getTimeZone()));
            date = format.parse(s, p);
        }

        // The format is a per-call copy of the cached one; its original calendar is put back instead
        // of this listener calendar.
        format.setCalendar(calendar);

        return new ParseResult(date, zoneSet[0]);
    }

    private static TimeZone copyTimeZone(TimeZone originalTimeZone) {
        // Keeps raw offset and ID only; daylight-saving rules are dropped.
        return new SimpleTimeZone(originalTimeZone.getRawOffset(), originalTimeZone.getID());
    }

    private static ParseResult parseNode(String s, Locale l, FormatNode node, ParsePosition p) {
        prepare(s, l);

        ParseResult result = null;

        ParsePosition childPos = new ParsePosition(0);
        // The node always parses from index 0 and counts only if it gets past p's current index;
        // otherwise null is returned and p is untouched.
        ParseResult nodeResult = parseWith(s, l, node.format, childPos);

        int nodePos = childPos.getIndex();

        if (nodePos > p.getIndex()) {
            p.setIndex(nodePos);

            result = nodeResult;

            configure(node.format);

            if (node.children.size() > 0) {
                ParseResult childResult = parseList(s, l, node.children, childPos);
                int childPosIndex = childPos.getIndex();
                // A child replaces the parent only when it consumes more, e.g. for "2020-01-02
                // 10:30" the date node reaches 10 and the "yyyy-MM-dd hh:mm" child 16.
                if (childPosIndex > nodePos) {
                    p.setIndex(childPosIndex);

                    result = childResult;
                }
            }
        }

        return result;
    }

    private static ParseResult parseList(String s, Locale l, List<FormatNode> nodes, ParsePosition p) {
        ParseResult result = null;
        int startPos = p.getIndex();

        for (FormatNode node : nodes) {
            ParsePosition nodePos = new ParsePosition(0);
            ParseResult nodeResult = parseNode(s, l, node, nodePos);
            int index = nodePos.getIndex();
            // Any node that gets past startPos replaces the result and index, so a later node can
            // displace an earlier one.
            if (index > startPos) {
                p.setIndex(index);

                result = nodeResult;
            }

            // Stop once a node has consumed the whole input.
            if (index == s.length())
                break;
        }

        return result;
    }

    private static ParseResult parseWithLocales(String s, Culture culture, LocaleParser<ParseResult> parser) throws ParseException {
        ArrayList<Locale> locales = candidateLocales(culture);

        ParseResult result = null;
        ParsePosition p = new ParsePosition(0);

        for (Locale l : locales) {
            // p is shared across locales, so a locale's result is kept only if it parses further
            // than every earlier locale.
            int startPos = p.getIndex();
            ParseResult parseResult = parser.parse(s, l, p);
            if (p.getIndex() > startPos)
                result = parseResult;
            if (p.getIndex() == s.length())
                break;
        }

        int errIndex = p.getIndex();

        // Empty input, or nothing parsed in any locale, fails at index 0.
        if (errIndex == 0)
            throw new ParseException(s, 0);

        // Unconsumed trailing text fails where parsing stopped, e.g. 10 of 13 characters consumed
        // reports index 10.
        if (errIndex < s.length() && !lenient)
            throw new ParseException(s, errIndex);

        return result;
    }

    //endregion

    /**
     * Parses the specified date using the provided format with each candidate locale.
     *
     * @param string Date string to be parsed.
     * @param culture {@link Culture} object providing regional settings.
     * @param format Explicit format for the date string.
     * @return {@link ParseResult} object, containing parsed date and time zone set flag.
     * @throws java.text.ParseException If date could not be parsed.
     */
    public static ParseResult parse(String string, Culture culture, final String format) throws ParseException {
        return parseWithLocales(string, culture, new LocaleParser<ParseResult>() {
            @Override
            public ParseResult parse(String string, Locale l, ParsePosition p) {
                // Built again for each locale on every call; explicit formats do not go through
                // the cache.
                FormatNode node = createFormat(l, format);
                return parseNode(string, l, node, p);
            }
        });
    }

    /**
     * Parses the specified date using the built-in strict formats with each candidate locale.
     *
     * @param string Date string to be parsed.
     * @param culture {@link Culture} object providing regional settings.
     * @return {@link ParseResult} object, containing parsed date and time zone set flag.
     * @throws java.text.ParseException If date could not be parsed.
     */
    public static ParseResult parse(String string, Culture culture) throws ParseException {
        return parseWithLocales(string, culture, new LocaleParser<ParseResult>() {
            @Override
            public ParseResult parse(String string, Locale l, ParsePosition p) {
                List<FormatNode> formats = getFormats(l);
                return parseList(string, l, formats, p);
            }
        });
    }

    /**
     * Provides callback to be notified on set operations performed by Calendar implementations.
     */
    private interface FieldListener {
        void onFieldSet(int field, int value);
    }

    /**
     * Provides callback for parsing functions expecting Locale and ParsePosition.
     *
     * @param <T> Return type
     */
    private interface LocaleParser<T> {
        T parse(String string, Locale l, ParsePosition p);
    }

    /**
     * Represents a node of the date format tree used by DateParser
     */
    private static class FormatNode {
        private final DateFormat format;
        private final List<FormatNode> children;

        private FormatNode(DateFormat format) {
            this.format = format;
            // Leaves get an empty child list, so parseNode's size check needs no null test.
            children = new ArrayList<FormatNode>();
        }

        private FormatNode(DateFormat format, List<FormatNode> children) {
            this.format = format;
            this.children = children;
        }
    }
}
