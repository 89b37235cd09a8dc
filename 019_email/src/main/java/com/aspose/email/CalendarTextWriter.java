package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarTextWriter extends AclWriterBase
{
    static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    public final void writeArray(TextBuilder builder, int indent, String name,
                                 KeyValuePair<Integer, Integer>[] items)
    {
        writePairs(builder, indent, true, name, items);
    }

    public final void writePairs(final TextBuilder builder, int indent, boolean comma, String name,
                                 final KeyValuePair<Integer, Integer>[] items)
    {
        writeBlock(builder, indent, comma, StringHelper.isNullOrEmpty(name) ? "["
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{name}), "]",
                new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        int index = 0;
                        for (KeyValuePair<Integer, Integer> item : items)
                        {
                            writePair(builder, depth.intValue(), index++ > 0, null, item.getKey(), item.getValue());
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

    public final void writePair(final TextBuilder builder, int indent, boolean comma, String name, final int k,
                                final int v)
    {
        writeBlock(builder, indent, comma, (StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(zblm.a(new byte[]{}),
                new Object[]
                        {name})), "}", new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        writeProperty(builder, depth.intValue(), false, zblm.a(new byte[]{}),
                                EnumExtensions.toString(ReminderMethods.class, k));
                        writeNextInt(builder, depth.intValue(), zblm.a(new byte[]{}), v);
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        writeContent((Integer) o);
                    }
                }
        );
    }

    public final void writeExtendedCalendar(final TextBuilder builder, int indent, boolean comma, String name,
                                            final ExtendedCalendar calendar)
    {
        writeBlock(builder, indent, comma, (StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{name})), "}",
                new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        writeProperty(builder, depth.intValue(), false, zblm.a(new byte[]{}),
                                ExtendedCalendar.EXTENDED_CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                        {
                            writeNextString(builder, depth.intValue(), "", calendar.getId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getSummaryOverride()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getSummaryOverride());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getColorId()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getColorId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getBackgroundColor()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getBackgroundColor());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getForegroundColor()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getForegroundColor());
                        }

                        if (calendar.getHidden())
                        {
                            writeNextBoolean(builder, depth.intValue(), zblm.a(new byte[]{}), calendar.getHidden());
                        }

                        if (calendar.getSelected())
                        {
                            writeNextBoolean(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getSelected());
                        }

                        if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
                        {
                            writeNextReminders(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getDefaultReminders());
                        }

                        if (calendar.getPrimary())
                        {
                            writeNextBoolean(builder, depth.intValue(),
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

    public final void writeCalendar(final TextBuilder builder, int indent, boolean comma, String name,
                                    final Calendar calendar)
    {
        writeBlock(builder, indent, comma, (StringHelper.isNullOrEmpty(name) ? "{"
                : StringHelper.format(zblm.a(new byte[]{}), new Object[]{name})), "}",
                new Action()
                {
                    public void writeContent(Integer depth)
                    {
                        writeProperty(builder, depth.intValue(), false, zblm.a(new byte[]{}), CALENDAR_KIND);
                        if (!StringHelper.isNullOrEmpty(calendar.getId()))
                        {
                            writeNextString(builder, depth.intValue(), "", calendar.getId());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getSummary());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getDescription());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
                        {
                            writeNextString(builder, depth.intValue(),
                                    zblm.a(new byte[]{}),
                                    calendar.getLocation());
                        }

                        if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                        {
                            writeNextString(builder, depth.intValue(),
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

    public final String serializeExtendedCalendar(ExtendedCalendar calendar)
    {
        TextBuilder builder = new TextBuilder();
        writeExtendedCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }

    public final String serializeCalendar(Calendar calendar)
    {
        TextBuilder builder = new TextBuilder();
        writeCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }
}
