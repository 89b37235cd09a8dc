/*
 * Converts calendar recurrence patterns to and from JSON objects. Writing goes from
 * writeRecurrence through patternToJson, which picks a type tag by the pattern's subclass (daily,
 * weekly, monthly or yearly), and then adds an optional range object for an end date or an
 * occurrence count. Reading goes the other way: readRecurrence calls readPattern to rebuild the
 * subclass from its tag and then applies the range. Day numbers become names through dayToString,
 * and parseDay turns names back into the same numbers. All methods are static and share no state,
 * so they can be called in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;

/**
 * All members are static, and no instance data is kept between calls.
 */
class RecurrenceConverter extends DateTimeParser2 {

    /**
     * Does nothing when the pattern is null. An end date takes precedence over an occurrence
     * count. For example, with occurs 5 and no end date, the range holds the count 5, but with
     * both set, only the end date is written. The dateTime argument is written only into a range
     * that was created here, so it is dropped for patterns that have neither an end date nor a
     * positive count.
     */
    static void writeRecurrence(RecurrencePattern recurrencePattern, DateTime dateTime, JsonObject target) {
        if (recurrencePattern != null) {
            // The pattern object is put before any range is built, and patternToJson may return
            // null for it.
            target.put(StringDecoder.decode(new byte[]{}), patternToJson(recurrencePattern));
            JsonObject range = null;
            // The null check comes first because op_Inequality compares values. DateTime.MinValue
            // is treated as an unset end date.
            if (recurrencePattern.getEndDateTime() != null && DateTime.op_Inequality(recurrencePattern.getEndDateTime(), DateTime.MinValue)) {
                range = new JsonObject();
                range.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                range.put(StringDecoder.decode(new byte[]{}), formatLocal(recurrencePattern.getEndDateTime()));
                target.put(StringDecoder.decode(new byte[]{}), range);
            } else if (recurrencePattern.getOccurs() > 0) {
                range = new JsonObject();
                range.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                range.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(recurrencePattern.getOccurs()));
                target.put(StringDecoder.decode(new byte[]{}), range);
            }

            // The extra date goes into whichever range object was built above, whether it holds
            // the end date or the count.
            if (range != null && dateTime != null && DateTime.op_Inequality(dateTime, DateTime.MinValue)) {
                range.put(StringDecoder.decode(new byte[]{}), formatLocal(dateTime));
            }
        }

    }

    // Returns null when nothing was written for the pattern.
    static JsonObject patternToJson(RecurrencePattern recurrencePattern) {
        // Subclass checks run in the order daily, weekly, monthly, yearly, and any other subclass
        // throws the argument exception. A null pattern leaves the object empty, so null is
        // returned. Interval and week start are added after the type-specific part, whatever the
        // type.
        JsonObject result = new JsonObject();
        if (recurrencePattern != null) {
            if (recurrencePattern instanceof DailyRecurrencePattern) {
                // A daily pattern writes only its tag; its interval is added further down.
                result.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
            } else {
                String value;
                if (recurrencePattern instanceof WeeklyRecurrencePattern) {
                    result.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    int[] startDays = ((WeeklyRecurrencePattern)recurrencePattern).getStartDays();
                    // A null or empty day array writes no day list. Each day number passes through
                    // dayToString, so a number outside 1 to 10 is added to the array as null.
                    if (startDays != null && startDays.length > 0) {
                        JsonArray days = new JsonArray();
                        int[] dayArray = startDays;
                        int count = startDays.length;

                        for(int index = 0; index < count; ++index) {
                            int day = dayArray[index];
                            value = dayToString(day);
                            days.add(value);
                        }

                        result.put(StringDecoder.decode(new byte[]{}), days);
                    }
                } else if (recurrencePattern instanceof MonthlyRecurrencePattern) {
                    MonthlyRecurrencePattern monthly = (MonthlyRecurrencePattern)recurrencePattern;
                    // A positive start offset selects the offset form, which has its own tag and
                    // writes only the offset. For example, offset 15 writes 15, while offset 0
                    // switches to the day-and-position form below.
                    if (monthly.getStartOffset() > 0) {
                        result.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(monthly.getStartOffset()));
                    } else {
                        result.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        value = dayToString(monthly.getStartDay());
                        if (value != null) {
                            // dayToString returns one name or null, and splitting on commas turns
                            // it into an array. A name without commas becomes a one-element list,
                            // which readPattern later joins back with commas.
                            String[] parts = value.split(",");
                            JsonArray days = new JsonArray();
                            String[] partArray = parts;
                            int count = parts.length;

                            for(int index = 0; index < count; ++index) {
                                String part = partArray[index];
                                days.add(part);
                            }

                            result.put(StringDecoder.decode(new byte[]{}), days);
                        }

                        // Position 0 is left out. Any other value is written as its DayPosition
                        // name in lower case, which parsePosition maps back to a number.
                        if (monthly.getStartPosition() != 0) {
                            result.put(StringDecoder.decode(new byte[]{}), Enum.getName(DayPosition.class, monthly.getStartPosition()).toLowerCase());
                        }
                    }
                } else {
                    // Only the yearly pattern is left at this point, and any other subclass is
                    // rejected here.
                    if (!(recurrencePattern instanceof YearlyRecurrencePattern)) {
                        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
                    }

                    YearlyRecurrencePattern yearly = (YearlyRecurrencePattern)recurrencePattern;
                    // The start month is always written for yearly patterns, and then the same
                    // offset-or-day choice as for monthly follows.
                    result.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(yearly.getStartMonth()));
                    if (yearly.getStartOffset() > 0) {
                        result.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        result.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(yearly.getStartOffset()));
                    } else {
                        result.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                        value = dayToString(yearly.getStartDay());
                        if (value != null) {
                            String[] parts = value.split(",");
                            JsonArray days = new JsonArray();
                            String[] partArray = parts;
                            int count = parts.length;

                            for(int index = 0; index < count; ++index) {
                                String part = partArray[index];
                                days.add(part);
                            }

                            result.put(StringDecoder.decode(new byte[]{}), days);
                        }

                        if (yearly.getStartPosition() != 0) {
                            result.put(StringDecoder.decode(new byte[]{}), Enum.getName(DayPosition.class, yearly.getStartPosition()).toLowerCase());
                        }
                    }
                }
            }

            // Week start and interval are written only when the interval is positive, and a week
            // start of 0 is left out even then. For example, interval 2 with week start 0 writes
            // only the interval.
            if (recurrencePattern.getInterval() > 0) {
                if (recurrencePattern.getWeekStart() != 0) {
                    result.put(StringDecoder.decode(new byte[]{}), dayToString(recurrencePattern.getWeekStart()));
                }

                result.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(recurrencePattern.getInterval()));
            }
        }

        return result.isEmpty() ? null : result;
    }

    /**
     * Numbers 1 to 7 map to the lower-cased CalendarDay names, and 8, 9 and 10 map to fixed
     * strings. Any other number gives null. parseDay returns the same numbers for these names.
     */
    private static String dayToString(int day) {
        switch(day) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return CalendarDay.getName(CalendarDay.class, day).toLowerCase();
            case 8:
                return StringDecoder.decode(new byte[]{});
            case 9:
                return StringDecoder.decode(new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Returns null when the pattern key is absent. The range is applied only if its object carries
     * a type key. That type is compared without regard to case against two tags: one sets the end
     * date through parseDate, the other sets the occurrence count. Any other type leaves the
     * pattern without an end.
     */
    static RecurrencePattern readRecurrence(JsonObject source) {
        if (source.has(StringDecoder.decode(new byte[]{}))) {
            RecurrencePattern pattern = readPattern(source.getObject(StringDecoder.decode(new byte[]{})));
            if (source.has(StringDecoder.decode(new byte[]{}))) {
                JsonObject range = source.getObject(StringDecoder.decode(new byte[]{}));
                if (range.has(StringDecoder.decode(new byte[]{}))) {
                    String type = range.getString(StringDecoder.decode(new byte[]{}));
                    if (StringDecoder.decode(new byte[]{}).equalsIgnoreCase(type)) {
                        pattern.setEndDateTime(parseDate(range, StringDecoder.decode(new byte[]{})));
                    } else if (StringDecoder.decode(new byte[]{}).equalsIgnoreCase(type)) {
                        pattern.setOccurs(range.getInt(StringDecoder.decode(new byte[]{})));
                    }
                }
            }

            return pattern;
        } else {
            return null;
        }
    }

    /**
     * The tag is compared without regard to case. Monthly and yearly each have two tags, one for
     * the offset form and one for the day-and-position form. When StringUtil.a(type) is true or
     * the tag matches none of these, no pattern is built and null is returned.
     */
    static RecurrencePattern readPattern(JsonObject source) {
        RecurrencePattern pattern = null;
        String type = source.getString(StringDecoder.decode(new byte[]{}));
        String[] dayNames;
        if (!StringUtil.a(type)) {
            if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                pattern = new DailyRecurrencePattern();
            } else {
                int index;
                if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                    pattern = new WeeklyRecurrencePattern();
                    dayNames = readStringArray(source, StringDecoder.decode(new byte[]{}));
                    if (dayNames != null && dayNames.length > 0) {
                        ((WeeklyRecurrencePattern)pattern).setStartDays(new int[dayNames.length]);

                        // The day array is sized to the number of names first and then filled in
                        // place. A name that parseDay does not know throws the argument exception.
                        for(index = 0; index < dayNames.length; ++index) {
                            ((WeeklyRecurrencePattern)pattern).getStartDays()[index] = parseDay(dayNames[index]);
                        }
                    }
                } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                    // The offset form reads only the offset and sets no start day or position.
                    pattern = new MonthlyRecurrencePattern();
                    ((MonthlyRecurrencePattern)pattern).setStartOffset(source.getInt(StringDecoder.decode(new byte[]{})));
                } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                    pattern = new MonthlyRecurrencePattern();
                    // The day names are joined with commas into one string and passed to parseDay,
                    // which compares that whole string against the known names. A missing or empty
                    // list leaves the start day unset.
                    dayNames = readStringArray(source, StringDecoder.decode(new byte[]{}));
                    if (dayNames != null && dayNames.length > 0) {
                        ((MonthlyRecurrencePattern)pattern).setStartDay(parseDay(join(dayNames)));
                    }

                    ((MonthlyRecurrencePattern)pattern).setStartPosition(parsePosition(source.getString(StringDecoder.decode(new byte[]{}))));
                } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                    pattern = new YearlyRecurrencePattern();
                    YearlyRecurrencePattern yearly = (YearlyRecurrencePattern)pattern;
                    // The yearly offset form reads the month and the offset, mirroring what
                    // patternToJson writes for a positive offset.
                    yearly.setStartMonth(source.getInt(StringDecoder.decode(new byte[]{})));
                    yearly.setStartOffset(source.getInt(StringDecoder.decode(new byte[]{})));
                } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                    pattern = new YearlyRecurrencePattern();
                    YearlyRecurrencePattern yearly = (YearlyRecurrencePattern)pattern;
                    yearly.setStartMonth(source.getInt(StringDecoder.decode(new byte[]{})));
                    dayNames = readStringArray(source, StringDecoder.decode(new byte[]{}));
                    if (dayNames != null && dayNames.length > 0) {
                        yearly.setStartDay(parseDay(join(dayNames)));
                    }

                    ((YearlyRecurrencePattern)pattern).setStartPosition(parsePosition(source.getString(StringDecoder.decode(new byte[]{}))));
                }
            }
        }

        // Week start and interval are read only when each key is present, so absent keys keep the
        // pattern's own defaults.
        if (pattern != null) {
            if (source.has(StringDecoder.decode(new byte[]{}))) {
                pattern.setWeekStart(parseDay(source.getString(StringDecoder.decode(new byte[]{}))));
            }

            if (source.has(StringDecoder.decode(new byte[]{}))) {
                pattern.setInterval(source.getInt(StringDecoder.decode(new byte[]{})));
            }
        }

        return pattern;
    }

    /**
     * Puts a comma between elements and none at the end. For example, ["x","y","z"] gives "x,y,z",
     * a single element comes back unchanged, and an empty array gives an empty string.
     */
    private static String join(String[] values) {
        StringBuilder builder = new StringBuilder();

        for(int index = 0; index < values.length; ++index) {
            builder.append(values[index]);
            if (index < values.length - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    // An empty name maps to day 7.
    private static int parseDay(String name) {
        // Names are compared without regard to case, and the numbers returned mirror dayToString.
        // A name that matches nothing throws the argument exception with the name appended to its
        // message.
        if (StringUtil.a(name)) {
            return 7;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 7;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 1;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 2;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 3;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 4;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 5;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 6;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 8;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 9;
        } else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 10;
        } else {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}) + name);
        }
    }

    /**
     * Unlike parseDay, these comparisons are case-sensitive. Five names map to 1 through 5, and
     * anything else gives 0, which patternToJson treats as having no position.
     */
    private static int parsePosition(String name) {
        if (name.equals(StringDecoder.decode(new byte[]{}))) {
            return 1;
        } else if (name.equals(StringDecoder.decode(new byte[]{}))) {
            return 2;
        } else if (name.equals(StringDecoder.decode(new byte[]{}))) {
            return 3;
        } else if (name.equals(StringDecoder.decode(new byte[]{}))) {
            return 4;
        } else {
            return name.equals(StringDecoder.decode(new byte[]{})) ? 5 : 0;
        }
    }
}
