/*
 * Parses XMP date strings and serializes the stored DateConverter back using the pattern that
 * matched. The string constructor first tries tryParse. Failing that, it splits on 'T', parses the
 * date portion, and adds a parsed time, optionally followed by a '-' separated offset. The
 * recorded format drives toXmpString, and the stored value is copied on both set and get.
 */
package com.belvovio.parser.internal.xmp.types.basic;

import com.belvovio.parser.internal.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.util2.TimeParser;
import com.belvovio.parser.internal.xmp.types.AbstractXmpValue;

public final class XmpDate extends AbstractXmpValue {

    /**
     * Order matters, because tryParse returns on the first pattern that parses. Earlier, shorter
     * patterns win when several would accept the same text.
     */
    private final String[] formats = new String[] {
            "yyyy",
            "yyyy-MM",
            "yyyy-MM-dd",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-ddTHH:mmTZD",
            "yyyy-MM-ddTHH:mm:ssTZD",
            "yyyy-MM-ddTHH:mm:ss.sTZD",
            "yyyy-MM-ddTHH:mm:ss"
    };

    private DateConverter dateTime = new DateConverter();
    /**
     * Null means no pattern was recorded, in which case toXmpString falls back to the
     * DateConverter's own toString.
     */
    private String format;

    /**
     * Initializes new instance of XmpDate with provided DateConverter instance.
     * @param dateTime date/time value
     */
    private XmpDate(DateConverter dateTime) {

        setDateTime(dateTime);

        // initialize with default value
        format = "yyyy-MM-dd";
    }

    public static XmpDate of(DateConverter dateTime) {
        return new XmpDate(dateTime);
    }

    /**
     * Initializes new instance of XmpDate with text representation of date.
     * @param dateString text representation of date in XMP format.
     */
    public XmpDate(String dateString) {

        if (StringHelper.isNullOrEmpty(dateString)) {
            throw new ArgumentNullException2("dateString");
        }

        boolean succeed = false;

        DateConverter dateTime = new DateConverter();
        // Format is still null here, and tryParse overwrites the holder anyway, so the array
        // serves only as an out-parameter.
        String[] formatOut = new String[] { format };
        boolean parsed = tryParse(dateString, new DateConverter[] { dateTime }, formatOut);
        format = formatOut[0];
        if (parsed == true) {
            setDateTime(dateTime.copy());
            succeed = true;
        } else if (StringHelper.containsString(dateString, StringHelper.repeatChar('T', 1))) {
            // Only exactly two pieces, a date and a time, continue. Text containing several 'T'
            // characters fails.
            String[] dateTimeParts = StringHelper.splitChars(dateString, 'T');
            if (dateTimeParts.length == 2) {
                DateConverter dateValue = new DateConverter();
                if (tryParse(dateTimeParts[0], new DateConverter[] { dateValue }, new String[] { null }) == true) {

                    if (StringHelper.containsString(dateTimeParts[1], StringHelper.repeatChar('-', 1))) {

                        format = "yyyy-MM-ddTHH:mm:ssTZD";

                        // Parse TimeInfo only
                        String[] timeElements = StringHelper.splitChars(dateTimeParts[1], '-');
                        // Splitting on '-' must give exactly 2 pieces, the time and then the
                        // offset. Otherwise succeed stays false and the constructor throws.
                        if (timeElements.length == 2) {
                            TimeParser offsetInfo = new TimeParser();
                            try {
                                TimeParser.parse(timeElements[1]).applyTo(offsetInfo);
                            } catch (RuntimeException ignored) {
                            }
                            // Only parsing of the offset is guarded. A time portion that
                            // TimeParser cannot parse propagates its exception out of the
                            // constructor.
                            setDateTime(dateValue.add(TimeParser.parse(timeElements[0])));
                            succeed = true;
                        }
                    } else {
                        // Without a '-', the whole right-hand part is parsed as a time and added
                        // to the date, and format stays null.
                        setDateTime(dateValue.add(TimeParser.parse(dateTimeParts[1])));
                        succeed = true;
                    }

                }
            }
        }

        if (succeed == false)
            throw new ArgumentException(StringHelper.format("Invalid date format: {0}", new Object[] { dateString }), "dateString");
    }

    /**
     * Gets DateTime value.
     * @return date/time value
     */
    public DateConverter getDateTime() {
        return this.dateTime.copy();
    }

    void setDateTime(DateConverter value) {
        this.dateTime = value.copy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toXmpString() {
        return this.format == null ? this.getDateTime().toString() : this.getDateTime().format(this.format);
    }

    /**
     * Reports success through the boolean and writes the parsed value and matched pattern into the
     * single-element arrays. result[0] is reset to empty and formatOut[0] to null first, so a
     * failed call leaves those defaults.
     */
    private boolean tryParse(String date, DateConverter[] result, String[] formatOut) {
        DateConverter.EMPTY.copyTo(result[0]);
        formatOut[0] = null;
        DateConverter tmp = new DateConverter();
        for (String format : formats) {
            DateConverter[] parsedHolder = new DateConverter[] { tmp };
            boolean failed = !DateConverter.tryParseExact(date, format, CultureInfo.invariant(), 0, parsedHolder);
            tmp = parsedHolder[0];
            if (failed) {
                continue;
            }

            formatOut[0] = format;
            tmp.copyTo(result[0]);
            return true;
        }

        DateConverter parsed;
        try {
            parsed = DateConverter.parse(date, CultureInfo.invariant(), 128);
        }
        catch (RuntimeException ignored) {
            return false;
        }

        // The general parse has no specific pattern, so output then uses this full date-time
        // pattern.
        formatOut[0] = "yyyy-MM-ddTHH:mm:ssZ";
        parsed.copyTo(result[0]);
        return true;
    }
}
