/*
 * Writes calendar objects as JSON-style text through the block helpers inherited from JsonWriter.
 * Each public writer opens a block with writeBlock and supplies an anonymous Action whose body
 * writes the fields. Nested calls, such as writeExtendedCalendar calling writeList, which calls
 * writePair, therefore build one text in the same ItemTarget. The two to...String methods start
 * from an empty builder at indent 0 with no name and return the finished text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarWriter2 extends JsonWriter {
    /**
     * This kind value is written first in every object produced by writeCalendar.
     */
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});

    /**
     * Always asks writeArray for a line break before the array.
     */
    public final void writeList(ItemTarget builder, int indent, String name,
                          KeyValuePair<Integer, Integer>[] pairs) {
        writeArray(builder, indent, true, name, pairs);
    }

    /**
     * With a null or empty name, only the bracket opens the array. Otherwise the name is formatted
     * into the opening text, so the array becomes a named member.
     */
    public final void writeArray(ItemTarget builder, int indent, boolean lineBreak,
            String name, KeyValuePair<Integer, Integer>[] pairs) {
        writeBlock(builder, indent, lineBreak,
                StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}),
                "]",
                new Action() {
                    // Writes each pair as an unnamed object. The counter makes every pair but the
                    // first start with a line break, so three pairs get false, true, true.
                    public void writeBody(Integer intent) {
                        int i = 0;
                        for (KeyValuePair<Integer, Integer> pair : pairs) {
                            writePair(builder, intent, i++ > 0, null, pair.getKey(), pair.getValue());
                        }

                    }

                    @Override
                    public void invoke(Object o) {
                        writeBody((Integer) o);
                    }
                });
    }

    /**
     * Writes one reminder pair as an object with two fields: the key rendered as a ReminderMethods
     * name through EnumExtensions, and the value written as an integer.
     */
    public final void writePair(ItemTarget builder, int indent, boolean lineBreak, String name, int key,
                        int value) {
        writeBlock(builder, indent, lineBreak,
                StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}),
                "}",
                new Action() {
                    public void writeBody(Integer intent) {
                        // Passes false as the line-break flag because this is the first field of
                        // the block.
                        writeEscapedStringField(builder, intent, false, ResourceStringDecoder.decode(new byte[]{}),
                                EnumExtensions.toString(ReminderMethods.class, key));
                        writeIntField(builder, intent, ResourceStringDecoder.decode(new byte[]{}), value);
                    }

                    @Override
                    public void invoke(Object o) {
                        writeBody((Integer) o);
                    }
                });
    }

    /**
     * Writes the kind first, then each optional member only when it carries data. Strings must be
     * non-null and non-empty, and the boolean flags are written only when true, so a false flag is
     * left out. Default reminders are written only when the array is non-null and non-empty.
     */
    public final void writeExtendedCalendar(ItemTarget builder, int indent, boolean lineBreak, String name,
            ExtendedCalendar calendar) {
        writeBlock(builder, indent, lineBreak,
                StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}),
                "}",
                new Action() {
                    public void writeBody(Integer intent) {
                        writeEscapedStringField(builder, intent, false, ResourceStringDecoder.decode(new byte[]{}),
                                ExtendedCalendar.EXTENDED_CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                            writeStringField(builder, intent, 
                                    "",
                                    calendar.getId());
                        if (!StringHelper.isNullOrEmpty(calendar.getSummaryOverride()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getSummaryOverride());
                        if (!StringHelper.isNullOrEmpty(calendar.getColorId()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getColorId());
                        if (!StringHelper.isNullOrEmpty(calendar.getBackgroundColor()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getBackgroundColor());
                        if (!StringHelper.isNullOrEmpty(calendar.getForegroundColor()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getForegroundColor());
                        // Because the field is written only when getHidden returns true, the value
                        // it writes is always true.
                        if (calendar.getHidden())
                            writeBooleanField(builder, intent, ResourceStringDecoder.decode(new byte[]{}), calendar.getHidden());
                        if (calendar.getSelected())
                            writeBooleanField(builder, intent, ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getSelected());
                        // The nested reminders reuse the same builder and the current body indent,
                        // so they appear inside this object.
                        if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
                            writeList(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getDefaultReminders());
                        if (calendar.getPrimary())
                            writeBooleanField(builder, intent, ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getPrimary());
                    }

                    @Override
                    public void invoke(Object o) {
                        writeBody((Integer) o);
                    }
                });
    }

    /**
     * Follows the same pattern as writeExtendedCalendar for a plain Calendar: the kind from
     * CALENDAR_KIND is always written, and each string member is skipped when null or empty.
     */
    public final void writeCalendar(ItemTarget builder, int indent, boolean lineBreak, String name,
                             Calendar calendar) {
        writeBlock(builder, indent, lineBreak,
                StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name}),
                "}",
                new Action() {
                    public void writeBody(Integer intent) {
                        writeEscapedStringField(builder, intent, false, ResourceStringDecoder.decode(new byte[]{}),
                                CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                            writeStringField(builder, intent, "",
                                    calendar.getId());
                        if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}), calendar.getSummary());
                        if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getDescription());
                        if (!StringHelper.isNullOrEmpty(calendar.getLocation())
                                )
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getLocation());
                        if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                            writeStringField(builder, intent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    calendar.getTimeZone());
                    }

                    @Override
                    public void invoke(Object o) {
                        writeBody((Integer) o);
                    }
                });
    }

    /**
     * Passes lineBreak as false and the name as null, so the text starts directly with an opening
     * brace and has no member name.
     */
    public final String toExtendedCalendarString(ExtendedCalendar calendar) {
        ItemTarget builder = new ItemTarget();
        writeExtendedCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }

    /**
     * Does the same as toExtendedCalendarString for a plain Calendar.
     */
    public final String toCalendarString(Calendar calendar) {
        ItemTarget builder = new ItemTarget();
        writeCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }
}
