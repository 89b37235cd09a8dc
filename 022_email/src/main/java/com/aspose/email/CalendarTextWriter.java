/*
 * Serializes calendar objects into indented text on a TextBuilder. Each writer calls the inherited
 * writeBlock with an opening bracket, a closing bracket and an anonymous Action whose invoke takes
 * the indent as an Integer and writes the fields at that indent. Nested default reminders go
 * through writeKeyValues, writeKeyValueArray and writeKeyValuePair. Optional string fields are
 * skipped when null or empty. extendedCalendarToString and calendarToString start at offset 0,
 * with no leading line break and no name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarTextWriter extends IndentedValueWriter
{
    /**
     * Shorthand for writeKeyValueArray with breakLine true, so the array starts on a new line.
     */
    public final void writeKeyValues(final TextBuilder builder, int offset, String name, final KeyValuePair<Integer, Integer>[] pairs)
    {
        writeKeyValueArray(builder, offset, true, name, pairs);
    }

    public final void writeKeyValueArray(final TextBuilder builder, final int offset, boolean breakLine, String name, final KeyValuePair<Integer, Integer>[] pairs)
    {
        // A null or empty name gives a bare "[" opener; otherwise the opener is built by
        // formatting the name into a decoded pattern.
        writeBlock(builder, offset, breakLine, StringUtil.isNullOrEmpty(name) ? "[" : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "]", new Action()
        {
            public void writePairs(Integer indent)
            {
                // counter makes breakLine false for the first pair and true for every later one,
                // so three pairs get false, true, true.
                int counter = 0;
                KeyValuePair<Integer,Integer>[] items = pairs;
                int index = 0;
                for (int count = items.length; index < count; ++index)
                {
                    KeyValuePair pair = items[index];
                    // Keys and values are unboxed from Integer, so a null key or value throws a
                    // NullPointerException here.
                    writeKeyValuePair(builder, indent, counter++ > 0, null, ((Integer)pair.getKey()).intValue(), ((Integer)pair.getValue()).intValue());
                }
            }

            @Override
            public void invoke(Object param)
            {
                writePairs((Integer)param);
            }
        });
    }

    /**
     * Writes one pair as a braced block: first the key rendered as a ReminderMethods name through
     * EnumExtensions.toString, then the value as an integer.
     */
    public final void writeKeyValuePair(TextBuilder builder, int offset, boolean breakLine, String name, final int key, final int value)
    {
        // target is a final copy of builder so the anonymous Action can capture it; key and value
        // are final for the same reason.
        final TextBuilder target = builder;

        writeBlock(builder, offset, breakLine, StringUtil.isNullOrEmpty(name) ? "{" : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action()
        {
            public void writePairFields(Integer indent)
            {
                writeStringEntry(target, indent.intValue(), false, StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, key));
                writeInt(target, indent.intValue(), StringDecoder.decode(new byte[]{}), value);
            }

            @Override
            public void invoke(Object param)
            {
                writePairFields((Integer)param);
            }
        });
    }

    /**
     * Writes an ExtendedCalendar as a braced block that starts with its kind marker and then lists
     * each field that carries a value.
     */
    public final void writeExtendedCalendar(TextBuilder builder, int offset, boolean breakLine, String name, final ExtendedCalendar calendar)
    {
        final TextBuilder target = builder;

        writeBlock(builder, offset, breakLine, StringUtil.isNullOrEmpty(name) ? "{" : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action()
        {
            public void writeExtendedCalendarFields(Integer indent)
            {
                writeStringEntry(target, indent.intValue(), false, StringDecoder.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
                // The id, the summary override and the three colour fields are emitted only when
                // they are non-null and non-empty.
                if (!StringUtil.isNullOrEmpty(calendar.getId()))
                {
                    writeString(target, indent.intValue(), "", calendar.getId());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getSummaryOverride()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummaryOverride());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getColorId()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getColorId());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getBackgroundColor()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getBackgroundColor());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getForegroundColor()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getForegroundColor());
                }

                // The hidden, selected and primary flags are written only when true, so a false
                // flag never appears in the output.
                if (calendar.getHidden())
                {
                    writeBoolean(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getHidden());
                }

                if (calendar.getSelected())
                {
                    writeBoolean(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSelected());
                }

                // Default reminders are omitted when null or of length zero; otherwise they are
                // written through writeKeyValues.
                if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
                {
                    writeKeyValues(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDefaultReminders());
                }

                if (calendar.getPrimary())
                {
                    writeBoolean(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getPrimary());
                }
            }

            @Override
            public void invoke(Object param)
            {
                writeExtendedCalendarFields((Integer)param);
            }
        });
    }

    /**
     * Writes a plain Calendar the same way, with the calendar kind marker and the id, summary,
     * description, location and time zone, each only when non-empty.
     */
    public final void writeCalendar(TextBuilder builder, int offset, boolean breakLine, String name, final Calendar calendar)
    {
        final TextBuilder target = builder;

        writeBlock(builder, offset, breakLine, StringUtil.isNullOrEmpty(name) ? "{" : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new Action()
        {
            public void writeCalendarFields(Integer indent)
            {
                writeStringEntry(target, indent.intValue(), false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
                if (!StringUtil.isNullOrEmpty(calendar.getId()))
                {
                    writeString(target, indent.intValue(), "", calendar.getId());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getSummary()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getDescription()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getLocation()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
                }

                if (!StringUtil.isNullOrEmpty(calendar.getTimeZone()))
                {
                    writeString(target, indent.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                }
            }

            @Override
            public void invoke(Object param)
            {
                writeCalendarFields((Integer)param);
            }
        });
    }

    /**
     * Renders into a fresh builder at offset 0, with no leading break and a null name, so the
     * block opens with a bare brace.
     */
    public final String extendedCalendarToString(ExtendedCalendar calendar)
    {
        TextBuilder builder = new TextBuilder();
        writeExtendedCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }

    /**
     * Same as extendedCalendarToString, but for a Calendar.
     */
    public final String calendarToString(Calendar calendar)
    {
        TextBuilder builder = new TextBuilder();
        writeCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }
}
