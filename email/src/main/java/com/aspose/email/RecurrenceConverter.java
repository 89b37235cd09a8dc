/*
 * Converts recurrence patterns to and from JsonReader property containers. For writing,
 * writeRecurrence turns a RecurrencePattern into a CalendarRecurrencePattern and stores two
 * things: the container built by patternToContainer, and a separate range container holding either
 * an end date or an occurrence count, plus the begin date. For reading, readRecurrence reverses
 * the process: parsePattern picks the pattern subtype from a type string, the range container
 * restores the end date or count, and toRecurrencePattern wraps the result in a RecurrencePattern
 * with a single rule. Weekday numbers and their string forms are mapped in both directions by
 * dayToName and dayToNumber, and positions by positionToNumber.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;

class RecurrenceConverter extends ValueReader {
    /**
     * Write recurrence pattern settings.
     *
     * @param pattern   The pattern.
     * @param beginDate The start date.
     * @param container Properties container.
     */
    static void writeRecurrence(RecurrencePattern recurrence, DateTime beginDate, JsonReader container) {
        // When the pattern cannot be converted and comes back null, nothing at all is written and
        // the container is left unchanged.
        CalendarRecurrencePattern pattern = ExchangeClientImpl.toCalendarPattern(recurrence);
        if (pattern == null) return;
        container.put(StringDecoder.decode(new byte[]{}), patternToContainer(pattern));
        JsonReader ranges = null;

        // An end date takes precedence over an occurrence count, so a pattern that has both only
        // gets the end-date range. DateTime.MinValue is treated the same as no end date.
        if (pattern.getEndDateValue() != null && DateTime.op_Inequality(pattern.getEndDateValue(), DateTime.MinValue)) {
            ranges = new JsonReader();
            ranges.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            ranges.put(StringDecoder.decode(new byte[]{}), formatLocal(pattern.getEndDateValue()));
            container.put(StringDecoder.decode(new byte[]{}), ranges);
        } else if (pattern.getOccurs() > 0) {
            ranges = new JsonReader();
            ranges.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            ranges.put(StringDecoder.decode(new byte[]{}), pattern.getOccurs());
            container.put(StringDecoder.decode(new byte[]{}), ranges);
        }

        // The begin date is only stored inside a range object. A pattern with neither an end date
        // nor a positive count therefore gets no begin date either.
        if (ranges != null && beginDate != null && DateTime.op_Inequality(beginDate, DateTime.MinValue))
            ranges.put(StringDecoder.decode(new byte[]{}), formatLocal(beginDate));
    }

    /**
     * Builds a container whose keys depend on the pattern subtype, and throws an argument
     * exception for any subtype other than the four handled here. It returns null rather than an
     * empty container, which is what happens for a null pattern.
     */
    static JsonReader patternToContainer(CalendarRecurrencePattern pattern) {
        JsonReader container = new JsonReader();

        if (pattern != null) {
            if (pattern instanceof DailyRecurrencePattern) {
                container.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
            } else if (pattern instanceof WeeklyRecurrencePattern) {
                container.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));

                // The weekday list is written only when it is non-empty. Each weekday number is
                // mapped to its string through dayToName.
                int[] weekDays = ((WeeklyRecurrencePattern) pattern).getStartDays();

                if (weekDays != null && weekDays.length > 0) {
                    PropertyList array = new PropertyList();

                    for (int weekDay : weekDays)
                        array.add(dayToName(weekDay));

                    container.put(StringDecoder.decode(new byte[]{}), array);
                }
            } else if (pattern instanceof MonthlyRecurrencePattern) {
                MonthlyRecurrencePattern monthly = (MonthlyRecurrencePattern) pattern;

                // Day of month.
                if (monthly.getStartOffset() > 0) {
                    container.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    container.put(StringDecoder.decode(new byte[]{}), monthly.getStartOffset());
                }
                // Day of week.
                else {
                    container.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));

                    String name = dayToName(monthly.getStartDay());

                    if (name != null) {
                        // The day string is split on commas so each piece becomes its own array
                        // element. On reading, joinDays rebuilds the comma-joined form before
                        // mapping it back to a number.
                        String[] dates = name.split(",");
                        PropertyList array = new PropertyList();

                        for (String date : dates)
                            array.add(date);

                        container.put(StringDecoder.decode(new byte[]{}), array);
                    }

                    if (monthly.getStartPosition() != 0) {
                        // A position of 0 is skipped. Any other position is written as the
                        // lower-cased name of the matching DayPosition constant.
                        container.put(StringDecoder.decode(new byte[]{}), Enum.getName(DayPosition.class, monthly.getStartPosition()).toLowerCase());
                    }
                }
            } else if (pattern instanceof YearlyRecurrencePattern) {
                YearlyRecurrencePattern yearly = (YearlyRecurrencePattern) pattern;
                // For yearly patterns the start month is written first, in both the day-of-month
                // and the day-of-week forms.
                container.put(StringDecoder.decode(new byte[]{}), yearly.getStartMonth());

                // Day of month.
                if (yearly.getStartOffset() > 0) {
                    container.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    container.put(StringDecoder.decode(new byte[]{}), yearly.getStartOffset());
                }
                // Day of week.
                else {
                    container.add(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));

                    String name = dayToName(yearly.getStartDay());

                    if (name != null) {
                        String[] dates = name.split(",");
                        PropertyList array = new PropertyList();

                        for (String date : dates)
                            array.add(date);

                        container.put(StringDecoder.decode(new byte[]{}), array);
                    }

                    if (yearly.getStartPosition() != 0) {
                        container.put(StringDecoder.decode(new byte[]{}), Enum.getName(DayPosition.class, yearly.getStartPosition()).toLowerCase());
                    }
                }
            } else {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
            }

            // Interval and week start are written only when the interval is positive, and a week
            // start of 0 is left out.
            if (pattern.getInterval() > 0) {
                if (pattern.getWeekStart() != 0) {
                    container.put(StringDecoder.decode(new byte[]{}), dayToName(pattern.getWeekStart()));
                }

                container.put(StringDecoder.decode(new byte[]{}), pattern.getInterval());
            }
        }

        return container.isEmpty() ? null : container;
    }

    /**
     * Days 1 to 7 map to the lower-cased CalendarDay constant names. Days 8, 9 and 10 each map to
     * one fixed string, and any other value returns null. For example, 3 gives the lower-cased
     * CalendarDay name for 3.
     */
    private static String dayToName(int day) {
        String result = null;

        switch (day) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                result = CalendarDay.getName(CalendarDay.class, day).toLowerCase();
                break;

            case 8:
                result = StringDecoder.decode(new byte[]{});
                break;

            case 9:
                result = StringDecoder.decode(new byte[]{});
                break;

            case 10:
                result = StringDecoder.decode(new byte[]{});
                break;
        }

        return result;
    }

    /**
     * Read recurrence patten from property container.
     *
     * @param container The property container.
     * @return The recurrence pattern.
     */
    static RecurrencePattern readRecurrence(JsonReader container) {
        // Returns null when the pattern key is missing. The range container is optional, and
        // without it the pattern keeps no end date or count.
        if (!container.containsKey(StringDecoder.decode(new byte[]{})))
            return null;

        CalendarRecurrencePattern pattern = parsePattern(container.getObject(StringDecoder.decode(new byte[]{})));

        if (container.containsKey(StringDecoder.decode(new byte[]{}))) {
            JsonReader ranges = container.getObject(StringDecoder.decode(new byte[]{}));

            if (ranges.containsKey(StringDecoder.decode(new byte[]{}))) {
                String type = ranges.getString(StringDecoder.decode(new byte[]{}));

                // The range type is compared ignoring case. One type reads an end date through
                // readDate and the other sets the occurrence count. Any other type leaves the
                // pattern without an end.
                if (StringDecoder.decode(new byte[]{}).equalsIgnoreCase(type)) {
                    pattern.copyEndDateTo(readDate(ranges, StringDecoder.decode(new byte[]{})));
                } else if (StringDecoder.decode(new byte[]{}).equalsIgnoreCase(type)) {
                    pattern.setOccurs(ranges.getInt(StringDecoder.decode(new byte[]{})));
                }
            }
        }

        return toRecurrencePattern(pattern);
    }

    /**
     * Each subtype is turned into one RecurrenceRule by the matching CalendarRecurrencePattern
     * helper. Any pattern that is not daily, weekly or monthly is cast to the yearly type. The
     * result holds exactly that one rule in its RRules list.
     */
    private static RecurrencePattern toRecurrencePattern(CalendarRecurrencePattern pattern) {
        if (pattern == null)
            return null;

        RecurrenceRule rule;
        if (pattern instanceof DailyRecurrencePattern)
            rule = CalendarRecurrencePattern.toDailyRule((DailyRecurrencePattern) pattern);
        else if (pattern instanceof WeeklyRecurrencePattern)
            rule = CalendarRecurrencePattern.toWeeklyRule((WeeklyRecurrencePattern) pattern);
        else if (pattern instanceof MonthlyRecurrencePattern)
            rule = CalendarRecurrencePattern.toMonthlyRule((MonthlyRecurrencePattern) pattern);
        else
            rule = CalendarRecurrencePattern.toYearlyRule((YearlyRecurrencePattern) pattern);

        RecurrencePattern result = new RecurrencePattern();
        result.getRRules().add(rule);
        return result;
    }

    /**
     * Parse the recurrence pattern.
     *
     * @param container The property container.
     * @return The pattern.
     */
    static CalendarRecurrencePattern parsePattern(JsonReader container) {
        // The type string is compared ignoring case against six names. Two of them produce a
        // MonthlyRecurrencePattern (the offset form and the weekday form) and two produce a
        // YearlyRecurrencePattern. An empty or unknown type returns null and skips the week start
        // and interval steps.
        CalendarRecurrencePattern pattern = null;
        String type = container.getString(StringDecoder.decode(new byte[]{}));

        if (!StringHelper.isNullOrEmpty(type)) {
            if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                pattern = new DailyRecurrencePattern();
            } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                // The start-day array is sized to the number of names and each slot is filled
                // through dayToNumber, which throws for a name it does not recognise.
                pattern = new WeeklyRecurrencePattern(0);

                String[] days = readStringArray(container, StringDecoder.decode(new byte[]{}));

                if (days != null && days.length > 0) {
                    ((WeeklyRecurrencePattern) pattern).setStartDays(new int[days.length]);

                    for (int i = 0; i < days.length; i++)
                        ((WeeklyRecurrencePattern) pattern).getStartDays()[i] = dayToNumber(days[i]);
                }
            } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                pattern = new MonthlyRecurrencePattern();
                ((MonthlyRecurrencePattern) pattern).setStartOffset(container.getInt(StringDecoder.decode(new byte[]{})));
            } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                pattern = new MonthlyRecurrencePattern();

                String[] days = readStringArray(container, StringDecoder.decode(new byte[]{}));

                if (days != null && days.length > 0) {
                    ((MonthlyRecurrencePattern) pattern).setStartDay(dayToNumber(joinDays(days)));
                }

                ((MonthlyRecurrencePattern) pattern).setStartPosition(positionToNumber(container.getString(StringDecoder.decode(new byte[]{}))));
            } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                pattern = new YearlyRecurrencePattern();

                YearlyRecurrencePattern yearly = (YearlyRecurrencePattern) pattern;
                yearly.setStartMonth(container.getInt(StringDecoder.decode(new byte[]{})));
                yearly.setStartOffset(container.getInt(StringDecoder.decode(new byte[]{})));
            } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                pattern = new YearlyRecurrencePattern();

                YearlyRecurrencePattern yearly = (YearlyRecurrencePattern) pattern;
                yearly.setStartMonth(container.getInt(StringDecoder.decode(new byte[]{})));

                String[] days = readStringArray(container, StringDecoder.decode(new byte[]{}));

                if (days != null && days.length > 0) {
                    yearly.setStartDay(dayToNumber(joinDays(days)));
                }

                ((YearlyRecurrencePattern) pattern).setStartPosition(positionToNumber(container.getString(StringDecoder.decode(new byte[]{}))));
            }
        }

        // Week start and interval are applied only when their keys are present. Otherwise the
        // values the pattern was constructed with remain.
        if (pattern != null) {
            if (container.containsKey(StringDecoder.decode(new byte[]{}))) {
                pattern.setWeekStart(dayToNumber(container.getString(StringDecoder.decode(new byte[]{}))));
            }

            if (container.containsKey(StringDecoder.decode(new byte[]{}))) {
                pattern.setInterval(container.getInt(StringDecoder.decode(new byte[]{})));
            }
        }

        return pattern;
    }

    /**
     * Joins with commas and no trailing separator, so {"a","b"} gives "a,b" and a single name is
     * returned unchanged.
     */
    private static String joinDays(String[] days) {
        StringBuilder joined = new StringBuilder();

        for (int i = 0; i < days.length; i++) {
            joined.append(days[i]);

            if (i < days.length - 1) {
                joined.append(",");
            }
        }

        return joined.toString();
    }

    /**
     * Null or empty input gives 7. Ten names are recognised ignoring case and map to 7, 1 to 6,
     * and 8 to 10. Any other name throws an argument exception with the name appended to the
     * message.
     */
    private static int dayToNumber(String day) {
        // An empty value maps to 7.
        if (StringHelper.isNullOrEmpty(day)) {
            return 7;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 7;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 1;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 2;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 3;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 4;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 5;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 6;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 8;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 9;
        } else if (day.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
            return 10;
        } else {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}) + day);
        }
    }

    /**
     * Compares exactly, with case, against five strings mapping to 1 to 5, and anything else gives
     * 0. A null position throws NullPointerException from the equals call.
     */
    private static int positionToNumber(String position) {
        int result = 0;

        if (position.equals(StringDecoder.decode(new byte[]{})))
            result = 1;
        else if (position.equals(StringDecoder.decode(new byte[]{})))
            result = 2;
        else if (position.equals(StringDecoder.decode(new byte[]{})))
            result = 3;
        else if (position.equals(StringDecoder.decode(new byte[]{})))
            result = 4;
        else if (position.equals(StringDecoder.decode(new byte[]{})))
            result = 5;

        return result;
    }
}
