/*
 * Serializes Calendar and ExtendedCalendar objects, and their reminder pairs, into nested text
 * through the inherited write helpers. Each compound value passes write an opening token, a
 * closing token and an Action whose invoke receives the nesting depth as an Integer and writes the
 * members at that depth. Members come in a fixed order with the kind marker first, and optional
 * members appear only when they carry a value. serializeCalendar and serializeExtendedCalendar
 * each start a fresh TextBuilder at depth 0 and return its text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarTextWriter extends AclWriterBase
{
    /**
     * Kind marker written as the first member of every plain calendar object;
     * writeExtendedCalendar uses ExtendedCalendar.EXTENDED_CALENDAR_KIND in its place.
     */
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    /**
     * Passes comma as true, the flag that the pair loop gives every element after the first. This
     * suits a member that follows others, as the reminders follow the kind marker.
     */
    public final void writeArray(TextBuilder builder, int indent, String name,
                                 KeyValuePair<Integer, Integer>[] items)
    {
        writePairs(builder, indent, true, name, items);
    }

    public final void writePairs(final TextBuilder builder, int indent, boolean comma, String name,
                                 final KeyValuePair<Integer, Integer>[] items)
    {
        // A null or empty name gives a bare [ as the opening token; otherwise the name is
        // formatted into it.
        write(builder, indent, comma, StringHelper.isNullOrEmpty(name) ? "["
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{name}), "]",
                new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        // index++ > 0 is false only for the first pair, so three pairs get the
                        // comma flags false, true, true.
                        int index = 0;
                        for (KeyValuePair<Integer, Integer> item : items)
                        {
                            writePair(builder, depth.intValue(), index++ > 0, null, item.getKey(), item.getValue());
                        }
                    }

                    // invoke is the Action entry point; it unboxes the depth and hands it to
                    // writeContent.
                    @Override
                    public void invoke(Object o)
                    {
                        writeContent((Integer) o);
                    }
                }
        );
    }

    /**
     * Writes one reminder as an object of two members: the key k rendered as its ReminderMethods
     * name through EnumExtensions.toString, then the value v as an int.
     */
    public final void writePair(final TextBuilder builder, int indent, boolean comma, String name, final int k,
                                final int v)
    {
        write(builder, indent, comma, (StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(zblm.a(new byte[]{}),
                new Object[]
                        {name})), "}", new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        // The first member passes comma false because nothing precedes it inside
                        // the object.
                        write(builder, depth.intValue(), false, zblm.a(new byte[]{}),
                                EnumExtensions.toString(ReminderMethods.class, k));
                        write(builder, depth.intValue(), zblm.a(new byte[]{}), v);
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        writeContent((Integer) o);
                    }
                }
        );
    }

    /**
     * Writes each string member only when it is non-empty, each boolean only when it is true, and
     * the reminders only when the array is non-null and non-empty. False flags and blank fields
     * are therefore left out rather than written.
     */
    public final void writeExtendedCalendar(final TextBuilder builder, int indent, boolean comma, String name,
                                            final ExtendedCalendar calendar)
    {
        write(builder, indent, comma, (StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{name})), "}",
                new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        // The kind marker is always written first, so no member after it is first
                        // in the object.
                        write(builder, depth.intValue(), false, zblm.a(new byte[]{}),
                                ExtendedCalendar.EXTENDED_CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                        {
                            write(builder, depth.intValue(), "", calendar.getId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getSummaryOverride()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getSummaryOverride());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getColorId()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getColorId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getBackgroundColor()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getBackgroundColor());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getForegroundColor()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getForegroundColor());
                        }

                        if (calendar.getHidden())
                        {
                            // Reached only when getHidden is true, so the value written here is
                            // always true.
                            write(builder, depth.intValue(), zblm.a(new byte[]{}), calendar.getHidden());
                        }

                        if (calendar.getSelected())
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getSelected());
                        }

                        // The null check comes first so that length is never read on null; an
                        // empty array is skipped rather than written as an empty list.
                        if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
                        {
                            writeArray(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getDefaultReminders());
                        }

                        if (calendar.getPrimary())
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getPrimary());
                        }
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        writeContent((Integer) o);
                    }
                }
        );
    }

    /**
     * Same shape as writeExtendedCalendar for plain calendars: CALENDAR_KIND first, then id,
     * summary, description, location and time zone, each only when non-empty.
     */
    public final void writeCalendar(final TextBuilder builder, int indent, boolean comma, String name,
                                    final Calendar calendar)
    {
        write(builder, indent, comma, (StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{name})), "}",
                new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        write(builder, depth.intValue(), false, zblm.a(new byte[]{}), CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                        {
                            write(builder, depth.intValue(), "", calendar.getId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getSummary());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getDescription());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getLocation());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                        {
                            write(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getTimeZone());
                        }
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        writeContent((Integer) o);
                    }
                }
        );
    }

    /**
     * Writes one top-level object with comma false and no name, so the opener is a bare {, and
     * returns the builder's text.
     */
    public final String serializeExtendedCalendar(ExtendedCalendar calendar)
    {
        TextBuilder builder = new TextBuilder();
        writeExtendedCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }

    /**
     * Same as serializeExtendedCalendar, but written through writeCalendar.
     */
    public final String serializeCalendar(Calendar calendar)
    {
        TextBuilder builder = new TextBuilder();
        writeCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }
}
