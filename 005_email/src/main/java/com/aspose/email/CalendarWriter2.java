/*
 * Serializes Calendar and ExtendedCalendar objects into nested bracketed text blocks in an
 * HtmlStringBuilder. Each writer calls the inherited writeBlock with opening and closing brackets
 * and an Action whose invoke receives a level value from writeBlock and emits the fields at that
 * level. writeExtendedCalendar nests a bracketed list of reminder pairs through writePairs and
 * writeReminder. formatCalendar and formatExtendedCalendar are the entry points and start at level
 * 0 with comma false and no name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarWriter2 extends com.aspose.email.ElementWriter {

    /**
     * Always passes comma as true to writePairsBlock.
     */
    public final void writePairs(HtmlStringBuilder sb, final int level, String name, KeyValuePair<Integer, Integer>[] pairs) {
        writePairsBlock(sb, level, true, name, pairs);
    }

    /**
     * Writes a bracketed list of integer pairs at the given level, and passes comma and name on to
     * writeBlock.
     */
    public final void writePairsBlock(final HtmlStringBuilder sb, final int level, boolean comma, String name, final KeyValuePair<Integer, Integer>[] pairs) {
        // With a null or empty name the block opens with a bare "[", otherwise the name is
        // formatted into the opening text; it always closes with "]".
        writeBlock(sb, level, comma,
                StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "]",
                new Action() {
                    public void writeEntries(Integer args) {
                        int i = 0;
                        // The counter gives comma false to the first pair only, so every later
                        // entry is written with comma true; an empty array writes no entries.
                        for (KeyValuePair<Integer, Integer> pair : pairs) {
                            // Each pair becomes an unnamed reminder block, with the key as the
                            // method and the value as the number.
                            writeReminder(sb, args.intValue(), i++ > 0, null, pair.getKey(), pair.getValue() );
                        }
                    }

                    @Override
                    public void invoke(Object param1) {
                        writeEntries((Integer) param1);
                    }
                });
    }

    public final void writeReminder(final HtmlStringBuilder sb, final int level, boolean comma, String name, final int method, final int value) {
        // Opens with "{" when name is null or empty, otherwise with the formatted name, and closes
        // with "}".
        writeBlock(sb, level, comma,
                StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "}",
                new Action() {
                    public void writeReminderFields(Integer args) {
                        // The method int is written as its ReminderMethods name, and this first
                        // field gets comma false.
                        writeText(sb, args.intValue(), false,  ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, method));
                        writeNumber(sb, args.intValue(),  ResourceStringDecoder.decode(new byte[]{}), value);
                    }

                    @Override
                    public void invoke(Object param1) {
                        writeReminderFields((Integer) param1);
                    }
                });
    }

    /**
     * Writes one extended calendar as a braced block; calendar must be non-null because the action
     * calls its getters without a check.
     */
    public final void writeExtendedCalendar(final HtmlStringBuilder sb, final int level, boolean comma, String name, final ExtendedCalendar calendar) {
        writeBlock(sb, level, comma,
                StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "}",
                new Action() {
                    public void writeExtendedFields(Integer args) {
                        // The kind constant is always written first with comma false; every later
                        // field is written only when present.
                        writeText(sb, args.intValue(), false,  ResourceStringDecoder.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId())) writeText(sb, args.intValue(),  "", calendar.getId());
                        if (!StringHelper.isNullOrEmpty(calendar.getSummaryOverride()))
                            writeText(sb, args.intValue(),  ResourceStringDecoder.decode(new byte[]{}), calendar.getSummaryOverride());
                        if (!StringHelper.isNullOrEmpty(calendar.getColorId()))
                            writeText(sb, args.intValue(),  ResourceStringDecoder.decode(new byte[]{}), calendar.getColorId());
                        if (!StringHelper.isNullOrEmpty(calendar.getBackgroundColor()))
                            writeText(sb, args.intValue(),  ResourceStringDecoder.decode(new byte[]{}), calendar.getBackgroundColor());
                        if (!StringHelper.isNullOrEmpty(calendar.getForegroundColor()))
                            writeText(sb, args.intValue(),  ResourceStringDecoder.decode(new byte[]{}), calendar.getForegroundColor());
                        // Boolean flags are written only when true, so a false Hidden, Selected or
                        // Primary leaves no field at all.
                        if (calendar.getHidden())
                            writeFlag(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getHidden());
                        if (calendar.getSelected())
                            writeFlag(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getSelected());
                        // Reminders are skipped when null or empty, so no bracketed list appears
                        // for an empty array.
                        if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
                            writePairs(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getDefaultReminders());
                        if (calendar.getPrimary())
                            writeFlag(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getPrimary());
                    }

                    @Override
                    public void invoke(Object param1) {
                        writeExtendedFields((Integer) param1);
                    }
                });
    }

    /**
     * Works like writeExtendedCalendar but for a plain Calendar, with no flags or reminders.
     */
    public final void writeCalendar(final HtmlStringBuilder sb, final int level, boolean comma, String name, final Calendar calendar) {
        writeBlock(sb, level, comma,
                StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}), "}",
                new Action() {
                    public void writeCalendarFields(Integer args) {
                        // Kind comes first, then id, summary, description, location and time zone,
                        // each written only when non-empty.
                        writeText(sb, args.intValue(), false,  ResourceStringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId())) writeText(sb, args.intValue(), "", calendar.getId());
                        if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                            writeText(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getSummary());
                        if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                            writeText(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getDescription());
                        if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
                            writeText(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getLocation());
                        if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                            writeText(sb, args.intValue(), ResourceStringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                    }

                    @Override
                    public void invoke(Object param1) {
                        writeCalendarFields((Integer) param1);
                    }
                });
    }

    public final String formatExtendedCalendar(ExtendedCalendar calendar) {
        // A fresh builder per call, so the output holds only this calendar.
        HtmlStringBuilder sb = new HtmlStringBuilder();
        writeExtendedCalendar(sb, 0, false, null, calendar);
        return sb.toString();
    }

    public final String formatCalendar(Calendar calendar) {
        // Top-level call with level 0, comma false and a null name, so the block opens with a bare
        // "{".
        HtmlStringBuilder sb = new HtmlStringBuilder();
        writeCalendar(sb, 0, false, null, calendar);
        return sb.toString();
    }
}
