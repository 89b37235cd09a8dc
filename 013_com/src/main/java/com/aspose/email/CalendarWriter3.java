package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Action;

/**
 * Writes JS object.
 * 
 *
 */
class CalendarWriter3 extends ContentWriter {

    /**
     * Writes entire object to the holder
     * 
     * @param builder - required object of MesageBuilder
     * @param identation - Initial indentation
     * @param skipFirstIdentation - skip first indentaton marker
     * @param declaration - JS declaration
     * @param calendar - calendar to encode
     */
    public final void writeCalendar(final MessageBuilder builder, final int identation,
            boolean skipFirstIdentation, String declaration, final Calendar calendar) {
        writeBlockWithBreak(builder, identation, skipFirstIdentation,
                StringExtensions.isNullOrEmpty(declaration) ? "{"
                        : StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] {declaration}), "}", new Action() {
                            @Override
                            public void invoke(Object o) {
                                writeCalendarFields((Integer) o);
                            }

                            // the indentation is supplied by the block writer
                            public void writeCalendarFields(Integer identation) {
                                writeEscapedProperty(builder, identation.intValue(), false, StringDecoder.decode(new byte[] {}),
                                        Calendar.CALENDAR_KIND);

                                if (!StringExtensions.isNullOrEmpty(calendar.getId()))
                                    writeEscapedPropertyDefault(builder, identation.intValue(), "",
                                            calendar.getId());

                                if (!StringExtensions.isNullOrEmpty(calendar.getSummary()))
                                    writeEscapedPropertyDefault(builder, identation.intValue(), StringDecoder.decode(new byte[] {}),
                                            calendar.getSummary());

                                if (!StringExtensions.isNullOrEmpty(calendar.getDescription()))
                                    writeEscapedPropertyDefault(builder, identation.intValue(),
                                            StringDecoder.decode(new byte[] {}), calendar.getDescription());

                                if (!StringExtensions.isNullOrEmpty(calendar.getLocation()))
                                    writeEscapedPropertyDefault(builder, identation.intValue(),
                                            StringDecoder.decode(new byte[] {}), calendar.getLocation());

                                if (!StringExtensions.isNullOrEmpty(calendar.getTimeZone()))
                                    writeEscapedPropertyDefault(builder, identation.intValue(), StringDecoder.decode(new byte[] {}),
                                            calendar.getTimeZone());

                            }

                        });

    }

    /**
     * Causes calendar to write the message to a MessageBuilder instance
     * 
     * @param calendar - calendar to encode
     * @return string with serialized property content
     */
    public final String toText(Calendar calendar) {
        MessageBuilder writer = new MessageBuilder();
        writeCalendar(writer, 0, false, null, calendar);
        return writer.toString();
    }
}
