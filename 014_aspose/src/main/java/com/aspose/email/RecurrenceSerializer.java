/*
 * Converts recurrence patterns to and from ContactSourceEntry maps, and keeps no state of its own.
 * writeRecurrence stores the property map built by toPropertyMap, plus an optional range map that
 * holds either an end date or an occurrence count, and readRecurrence reverses this by calling
 * parsePattern and then applying the range. Day numbers become strings through dayToString and
 * come back through parseDay, and positions come back through parseDayPosition. For monthly and
 * yearly patterns, a day string is split on commas into a JSON array when written and rejoined
 * with commas by joinDays when read. Dates are formatted and parsed with the inherited formatLocal
 * and parseLocalDateTime helpers.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

/**
Helps to serialize and deserialize recurrence patterns
*/
class RecurrenceSerializer extends DateTimeHelper {

    /**
     * Does nothing for a null pattern. The end date wins over the occurrence count: a set end date
     * produces a date range, otherwise a positive count produces a count range, and otherwise no
     * range map is written at all.
     */
    static void writeRecurrence(RecurrencePattern pattern, DateTime contactCrated, ContactSourceEntry entry) {
        if (pattern != null) {
            entry.put(zbpi.a(new byte[]{}), toPropertyMap(pattern));

            ContactSourceEntry rangeMap = null;
            // DateTime.MinValue is treated as "no end date", in the same way as null.
            if (pattern.getEndDateTime() != null && DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue)) {
                rangeMap = new ContactSourceEntry();
                rangeMap.put(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
                // The range map carries a fixed type marker followed by the locally formatted end
                // date, which readRecurrence later matches against its own type markers.
                rangeMap.put(zbpi.a(new byte[]{}), formatLocal(pattern.getEndDateTime()));
                entry.put(zbpi.a(new byte[]{}), rangeMap);
            } else if (pattern.getOccurs() > 0) {
                rangeMap = new ContactSourceEntry();
                rangeMap.put(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
                // A count of zero or less never gets here, so patterns without an end date and
                // without a positive count get no range entry.
                rangeMap.put(zbpi.a(new byte[]{}), pattern.getOccurs());
                entry.put(zbpi.a(new byte[]{}), rangeMap);
            }

            // The creation time is only recorded inside an existing range map, so it is dropped
            // when neither an end date nor a count was written.
            if (rangeMap != null && contactCrated != null && DateTime.op_Inequality(contactCrated, DateTime.MinValue)) {
                rangeMap.put(zbpi.a(new byte[]{}), formatLocal(contactCrated));
            }
        }
    }

    /**
     * Chooses the layout from the runtime subclass, and any other subclass throws
     * AsposeArgumentException. Every non-null branch writes at least one value, so the empty-map
     * check at the end returns null only for a null pattern.
     */
    static ContactSourceEntry toPropertyMap(RecurrencePattern pattern) {
        ContactSourceEntry recurrenceMap = new ContactSourceEntry();

        if (pattern != null) {
            if (pattern instanceof DailyRecurrencePattern) {
                recurrenceMap.add(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
            } else if (pattern instanceof WeeklyRecurrencePattern) {
                recurrenceMap.add(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                // Each start day goes through dayToString, so a value outside 1 to 10 is added to
                // the array as null.
                int[] days = ((WeeklyRecurrencePattern)pattern).getStartDays();
                if (days != null && days.length > 0) {
                    JsonArray valuesList = new JsonArray();
                    for (int day : days) {
                        valuesList.add(dayToString(day));
                    }

                    recurrenceMap.put(zbpi.a(new byte[]{}), valuesList);
                }

            } else if (pattern instanceof MonthlyRecurrencePattern) {
                MonthlyRecurrencePattern monthPattern = (MonthlyRecurrencePattern)pattern;
                // A positive offset selects the day-of-month form, which writes only the offset.
                // Zero or a negative value selects the day-and-position form instead.
                if (monthPattern.getStartOffset() > 0) {
                    recurrenceMap.add(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                    recurrenceMap.put(zbpi.a(new byte[]{}), monthPattern.getStartOffset());
                } else {
                    recurrenceMap.add(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));

                    String daysInMonth = dayToString(monthPattern.getStartDay());
                    if (daysInMonth != null) {
                        JsonArray valuesList = new JsonArray();
                        // Splitting on commas turns a combined day string into several array
                        // elements, and joinDays rejoins them with commas on read.
                        String[] daysArray = daysInMonth.split(",");
                        for (String s : daysArray) {
                            valuesList.add(s);
                        }
                        recurrenceMap.put(zbpi.a(new byte[]{}), valuesList);
                    }

                    // Position 0 means "no position" and is left out. Otherwise the DayPosition
                    // enum name is written in lower case.
                    if (monthPattern.getStartPosition() != 0) {
                        recurrenceMap.put(zbpi.a(new byte[]{}), com.aspose.email.system.Enum.getName(DayPosition.class, monthPattern.getStartPosition()).toLowerCase());
                    }
                }
            } else if (pattern instanceof YearlyRecurrencePattern) {
                YearlyRecurrencePattern yearPattern = (YearlyRecurrencePattern)pattern;
                // The start month is written for every yearly pattern, whichever of the two forms
                // follows.
                recurrenceMap.put(zbpi.a(new byte[]{}), yearPattern.getStartMonth());
                if (yearPattern.getStartOffset() > 0) {
                    recurrenceMap.add(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                    recurrenceMap.put(zbpi.a(new byte[]{}), yearPattern.getStartOffset());

                } else {
                    recurrenceMap.add(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));

                    String daysInYear = dayToString(yearPattern.getStartDay());
                    if (daysInYear != null) {
                        JsonArray valuesList = new JsonArray();
                        String[] daysArray = daysInYear.split(",");
                        for (String s : daysArray) {
                            valuesList.add(s);
                        }
                        recurrenceMap.put(zbpi.a(new byte[]{}), valuesList);
                    }

                    if (yearPattern.getStartPosition() != 0) {
                        recurrenceMap.put(zbpi.a(new byte[]{}), com.aspose.email.system.Enum.getName(DayPosition.class, yearPattern.getStartPosition()).toLowerCase());
                    }
                }
            } else {
                throw new AsposeArgumentException(zbpi.a(new byte[]{}));
            }

            // Week start and interval are written only when the interval is positive, and a week
            // start of 0 is skipped even then.
            if (pattern.getInterval() > 0) {
                if (pattern.getWeekStart() != 0) {
                    recurrenceMap.put(zbpi.a(new byte[]{}), dayToString(pattern.getWeekStart()));
                }
                recurrenceMap.put(zbpi.a(new byte[]{}), pattern.getInterval());
            }
        }

        return recurrenceMap.isEmpty() ? null : recurrenceMap;
    }

    /**
     * Values 1 to 7 use the lower-cased CalendarDay name, 8 to 10 map to three fixed strings, and
     * any other value returns null. For example, 3 returns the name of CalendarDay 3 in lower
     * case, and 11 returns null.
     */
    private static String dayToString(int day) {
        switch (day) {
            // 1-7 are CalendarDay values
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return CalendarDay.getName(CalendarDay.class, day).toLowerCase();
            case 8:
                return zbpi.a(new byte[]{});
            case 9:
                return zbpi.a(new byte[]{});
            case 10:
                return zbpi.a(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Returns null when the entry lacks the pattern key. The range type is compared without regard
     * to case, and an unknown range type leaves the parsed pattern without an end date or count.
     */
    static RecurrencePattern readRecurrence(ContactSourceEntry entry) {
        if (entry.containsKey(zbpi.a(new byte[]{}))) {
            RecurrencePattern pattern = parsePattern(entry.getEntry(zbpi.a(new byte[]{})));

            if (entry.containsKey(zbpi.a(new byte[]{}))) {
                ContactSourceEntry rangeMap = entry.getEntry(zbpi.a(new byte[]{}));
                if (rangeMap.containsKey(zbpi.a(new byte[]{}))) {
                    String rangeType = rangeMap.getString(zbpi.a(new byte[]{}));
                    if (zbpi.a(new byte[]{}).equalsIgnoreCase(rangeType)) {
                        pattern.setEndDateTime(parseLocalDateTime(rangeMap, zbpi.a(new byte[]{})));
                    } else if (zbpi.a(new byte[]{}).equalsIgnoreCase(rangeType)) {
                        pattern.setOccurs(rangeMap.getInt(zbpi.a(new byte[]{})));
                    }
                }
            }

            return pattern;
        }

        return null;
    }

    /**
     * The type string picks one of six forms: daily, weekly, two monthly forms and two yearly
     * forms, mirroring the branches of toPropertyMap. A null, empty or unknown type returns null,
     * and week start and interval are then not read.
     */
    static RecurrencePattern parsePattern(ContactSourceEntry recurrenceMap) {
        RecurrencePattern result = null;
        String typeString = recurrenceMap.getString(zbpi.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(typeString)) {
            if (typeString.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
                result = new DailyRecurrencePattern();
            } else if (typeString.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
                result = new WeeklyRecurrencePattern();
                String[] startDays = getStringArray(recurrenceMap, zbpi.a(new byte[]{}));
                if (startDays != null && startDays.length > 0) {
                    ((WeeklyRecurrencePattern)result).setStartDays(new int[startDays.length]);
                    // Each weekly day name is converted with parseDay, so an unrecognised name
                    // throws and aborts the whole parse.
                    for (int i = 0; i < startDays.length; i++) {
                        ((WeeklyRecurrencePattern)result).getStartDays()[i] = parseDay(startDays[i]);
                    }
                }
            } else if (typeString.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
                result = new MonthlyRecurrencePattern();
                ((MonthlyRecurrencePattern)result).setStartOffset(recurrenceMap.getInt(zbpi.a(new byte[]{})));
            } else if (typeString.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
                result = new MonthlyRecurrencePattern();
                String[] startDays = getStringArray(recurrenceMap, zbpi.a(new byte[]{}));
                if (startDays != null && startDays.length > 0) {
                    ((MonthlyRecurrencePattern)result).setStartDay(parseDay(joinDays(startDays)));
                }
                ((MonthlyRecurrencePattern)result).setStartPosition(parseDayPosition(recurrenceMap.getString(zbpi.a(new byte[]{}))));
            } else if (typeString.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
                result = new YearlyRecurrencePattern();
                YearlyRecurrencePattern pattern = (YearlyRecurrencePattern)result;
                // Both yearly forms read the start month first, matching the way toPropertyMap
                // always writes it.
                pattern.setStartMonth(recurrenceMap.getInt(zbpi.a(new byte[]{})));
                pattern.setStartOffset((recurrenceMap.getInt(zbpi.a(new byte[]{}))));

            } else if (typeString.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
                result = new YearlyRecurrencePattern();
                YearlyRecurrencePattern pattern = (YearlyRecurrencePattern)result;
                pattern.setStartMonth(recurrenceMap.getInt(zbpi.a(new byte[]{})));
                String[] startDays = getStringArray(recurrenceMap, zbpi.a(new byte[]{}));
                if (startDays != null && startDays.length > 0) {
                    pattern.setStartDay((parseDay(joinDays(startDays))));
                }
                ((YearlyRecurrencePattern)result).setStartPosition(parseDayPosition(recurrenceMap.getString(zbpi.a(new byte[]{}))));
            }
        }

        if (result != null) {
            if (recurrenceMap.containsKey(zbpi.a(new byte[]{}))) {
                // Week start and interval are only applied when their keys are present, so absent
                // keys leave the defaults of the new pattern.
                result.setWeekStart(parseDay(recurrenceMap.getString(zbpi.a(new byte[]{}))));
            }

            if (recurrenceMap.containsKey(zbpi.a(new byte[]{}))) {
                result.setInterval(recurrenceMap.getInt(zbpi.a(new byte[]{})));
            }
        }

        return result;
    }

    /**
     * Joins with commas and no trailing separator, for example ["a","b","c"] gives "a,b,c" and an
     * empty array gives an empty string.
     */
    private static String joinDays(String[] days) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            sb.append(days[i]);
            if (i < days.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Matching ignores case. A null or empty input returns 7, the same result as the first fixed
     * name, and names map onto the same 1 to 10 range that dayToString produces. Any other text
     * throws AsposeArgumentException with the rejected text appended to the message.
     */
    private static int parseDay(String day) {
        if (StringHelper.isNullOrEmpty(day)) {
            return 7;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 7;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 1;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 2;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 3;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 4;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 5;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 6;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 8;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 9;
        } else if (day.equalsIgnoreCase(zbpi.a(new byte[]{}))) {
            return 10;
        } else {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}) + day);
        }
    }

    /**
     * Unlike parseDay, matching here is case-sensitive, and unrecognised text returns 0 instead of
     * throwing. The 0 is the value that toPropertyMap treats as "no position" and omits on write.
     */
    private static int parseDayPosition(String position) {
        if (position.equals(zbpi.a(new byte[]{}))) {
            return 1;
        } else if (position.equals(zbpi.a(new byte[]{}))) {
            return 2;
        } else if (position.equals(zbpi.a(new byte[]{}))) {
            return 3;
        } else if (position.equals(zbpi.a(new byte[]{}))) {
            return 4;
        } else if (position.equals(zbpi.a(new byte[]{}))) {
            return 5;
        } else {
            return 0;
        }
    }
}
