/*
 * Serializes Calendar and ExtendedCalendar objects into bracketed text using the ContentWriter
 * helpers. Each write method calls writeNestedBlock with an opening token, a closing token and an
 * Action whose apply receives the nesting level and writes the block's members at that level.
 * writeExtendedCalendar nests writeCalendarList, which delegates to writeKeyValueList, which
 * writes one writeReminderMethod object per pair. The two toString helpers start the chain at
 * level 0 with no leading newline and no head.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarWriter2 extends ContentWriter {
    /**
     * Passes true for newLine, so the reminders list starts on its own line inside the calendar
     * object.
     */
    public final void writeCalendarList(TextBuilder sb, int btIndex, String lineHead,
            final KeyValuePair<Integer, Integer>[] calendars) {
        writeKeyValueList(sb, btIndex, true, lineHead, calendars);
    }

    public final void writeKeyValueList(final TextBuilder sb, int btIndex, boolean newLine, String lineHead,
            final KeyValuePair<Integer, Integer>[] keyValues) {
        // With no head the block opens with a bare bracket; otherwise the head is placed into the
        // opening through a resource format string.
        writeNestedBlock(sb, btIndex, newLine, StringHelper.isNullOrEmpty(lineHead) ? "["
                : StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { lineHead }),
                "]", (new Action() {
            public void apply(Integer level) {

                // Counts the pairs written so far, so only the first pair gets a false newLine
                // flag; three pairs give false, true, true.
                int index = 0;
                KeyValuePair<Integer, Integer>[] numArray = keyValues;
                for (int i = 0; i < numArray.length; i++) {
                    KeyValuePair<Integer, Integer> kvp = numArray[i];
                    // Each pair becomes one reminder object with no head, so it opens with a bare
                    // brace; the key is the reminder method and the value the minutes before.
                    writeReminderMethod(sb, level, (index++) > 0, null, kvp.getKey(), kvp.getValue());
                }
            }

            // Bridges the untyped Action.invoke to apply; the level handed in by writeNestedBlock
            // is cast to Integer.
            @Override
            public void invoke(Object obj) {
                this.apply((Integer) obj);
            }
        }));
    }

    /**
     * Writes one reminder as a braced object with two members, the method and the minutes count,
     * each at the block's inner level.
     */
    public final void writeReminderMethod(final TextBuilder sb, int btIndex, boolean newLine, String lineHead,
            final int reminderMethod, final int minutesBefore) {
        writeNestedBlock(sb, btIndex, newLine,
                StringHelper.isNullOrEmpty(lineHead)
                        ? "{"
                        : StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] { lineHead }),
                "}",
                (new Action() {
                    public void apply(Integer level) {
                        // Converts the numeric reminderMethod into its ReminderMethods name before
                        // writing it as an escaped string value.
                        writeEscapedValueWithFlag(sb, level, false, ResourceStringReader.decodeString(new byte[] {}),
                                EnumExtensions.toString(ReminderMethods.class, reminderMethod));
                        writeIntValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                minutesBefore);
                    }

                    @Override
                    public void invoke(Object obj) {
                        this.apply((Integer) obj);
                    }
                }));
    }

    /**
     * Writes the kind marker first, then each optional member only when it is set: strings when
     * non-null and non-empty, booleans only when true, reminders only when the array has elements.
     */
    public final void writeExtendedCalendar(final TextBuilder sb, int btIndex, boolean newLine, String lineHead,
            final ExtendedCalendar extendedCalendar) {
        writeNestedBlock(sb, btIndex, newLine,
                StringHelper.isNullOrEmpty(lineHead)
                        ? "{"
                        : StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] { lineHead }),
                "}",
                (new Action() {
                    public void apply(Integer level) {
                        writeEscapedValueWithFlag(sb, level, false, ResourceStringReader.decodeString(new byte[] {}),
                                ExtendedCalendar.EXTENDED_CALENDAR_KIND);
                        // The id uses a literal key argument, while the other members take theirs
                        // from resource strings.
                        if (!StringHelper.isNullOrEmpty(extendedCalendar.getId()))
                            writeEscapedValue(sb, level, "", extendedCalendar.getId());
                        if (!StringHelper.isNullOrEmpty(extendedCalendar.getSummaryOverride()))
                            writeEscapedValue(sb,
                                    level, ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getSummaryOverride());
                        if (!StringHelper.isNullOrEmpty(extendedCalendar.getColorId()))
                            writeEscapedValue(sb,
                                    level, ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getColorId());
                        if (!StringHelper.isNullOrEmpty(extendedCalendar.getBackgroundColor()))
                            writeEscapedValue(sb,
                                    level, ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getBackgroundColor());
                        if (!StringHelper.isNullOrEmpty(extendedCalendar.getForegroundColor()))
                            writeEscapedValue(sb,
                                    level, ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getForegroundColor());
                        // A false flag is omitted entirely rather than written as false, and the
                        // same holds for selected and primary below.
                        if (extendedCalendar.getHidden())
                            writeBooleanValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getHidden());
                        if (extendedCalendar.getSelected())
                            writeBooleanValue(sb, level,
                                    ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getSelected());
                        // The null check must run before the length check, because
                        // getDefaultReminders is called again for the length; an empty array
                        // writes no list at all.
                        if (extendedCalendar.getDefaultReminders() != null
                                && extendedCalendar.getDefaultReminders().length > 0)
                            writeCalendarList(sb, level,
                                    ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getDefaultReminders());
                        if (extendedCalendar.getPrimary())
                            writeBooleanValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                    extendedCalendar.getPrimary());
                    }

                    @Override
                    public void invoke(Object obj) {
                        this.apply((Integer) obj);
                    }
                }));
    }

    /**
     * Follows the same pattern for a plain Calendar: kind marker, then id, summary, description,
     * location and time zone, each only when non-empty. It has no boolean or list members.
     */
    public final void writeCalendar(final TextBuilder sb, int btIndex, boolean newLine, String lineHead,
            final Calendar calendar) {
        writeNestedBlock(sb, btIndex, newLine,
                StringHelper.isNullOrEmpty(lineHead)
                        ? "{"
                        : StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] { lineHead }),
                "}",
                (new Action() {
                    public void apply(Integer level) {
                        writeEscapedValueWithFlag(sb, level, false, ResourceStringReader.decodeString(new byte[] {}),
                                Calendar.CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                            writeEscapedValue(sb, level, "", calendar.getId());
                        if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                            writeEscapedValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                    calendar.getSummary());
                        if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                            writeEscapedValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                    calendar.getDescription());
                        if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
                            writeEscapedValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                    calendar.getLocation());
                        if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                            writeEscapedValue(sb, level, ResourceStringReader.decodeString(new byte[] {}),
                                    calendar.getTimeZone());
                    }

                    @Override
                    public void invoke(Object obj) {
                        this.apply((Integer) obj);
                    }
                }));
    }

    /**
     * Level 0, no newline and a null head make the output begin directly with the opening brace of
     * the calendar object.
     */
    public final String toExtendedCalendarString(ExtendedCalendar calendar) {
        TextBuilder stringBuilder = new TextBuilder();
        writeExtendedCalendar(stringBuilder, 0, false, null, calendar);
        return stringBuilder.toString();
    }

    /**
     * Mirrors toExtendedCalendarString for a plain Calendar, returning a fresh string per call.
     */
    public final String toCalendarString(Calendar calendar) {
        TextBuilder stringBuilder = new TextBuilder();
        writeCalendar(stringBuilder, 0, false, null, calendar);
        return stringBuilder.toString();
    }
}
