/*
 * Serializes a FreebusyQuery as a braced block of properties using the ContentWriter helpers.
 * writeQuery opens the block, optionally named, and an anonymous Action writes the body. The body
 * holds the time bounds, either tied to the query's time zone with a computed UTC offset or
 * converted to universal time, then the optional expansion limits, then a nested block closed by
 * ']' whose entries FreebusyItemsWriter writes. toQueryString runs this at level 0 without a name
 * and returns the text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQueryWriter extends ContentWriter {
    public final void writeQuery(MessageBuilder message, int level, boolean rules, String name, final FreebusyQuery query)
    {
        // A null or empty name opens with a bare '{'; otherwise the name is formatted into the
        // opening text.
        writeBlockWithBreak(message, level, rules, (StringHelper.isNullOrEmpty(name) ? "{"
            : StringHelper.format(ResourceStringDecoder
                .decode(new byte[]{}), new Object[] {name})),
            "}",
            new Action() {
                public void write(Integer indentation) {
                    if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
                    {
                        // The zone string is tried as an identifier first, then as a name.
                        TimeZoneInfo tzi = TimeZoneResolver.findById(query.getTimeZone());

                        if (tzi == null)
                        {
                            tzi = TimeZoneResolver.findByName(query.getTimeZone());
                        }
                        TimeZoneInfo tz = tzi;

                        // A start of kind 1 is used as is; any other is re-tagged as kind 2 and
                        // converted with tz.toUtc. uStart and uEnd go the other way, converting
                        // kind-1 values with tz.toLocal.
                        DateTime start = query.getStart().getKind() == 1L
                                         ? query.getStart()
                                         : tz.toUtc(DateTime.specifyKind(query.getStart().Clone(), 2L).Clone()).Clone();
                        DateTime uStart = query.getStart().getKind() == 1L
                                          ? tz.toLocal(query.getStart().Clone())
                                          : DateTime.specifyKind(query.getStart().Clone(), 2L).Clone();
                        DateTime uEnd = query.getEnd().getKind() == 1L
                                        ? tz.toLocal(query.getEnd().Clone())
                                        : DateTime.specifyKind(query.getEnd().Clone(), 2L).Clone();
                        // Offset is local start minus start; an offset text of 02:00:00 becomes
                        // +02:00, while a negative one such as -05:00:00 keeps its own sign in six
                        // characters, giving -05:00.
                        TimeSpan offset = DateTime.op_Subtraction(uStart, start).Clone();
                        String utcOffset = offset.getTotalMilliseconds() > 0
                                           ? StringHelper.concat(new String[] {"+", StringHelper
                            .substring(offset.toString(), 0, 5)})
                                           : StringHelper.substring(offset.toString(), 0, 6);
                        writeEscapedProperty(message, indentation, false,
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.concat(new String[] {}));

                        writeEscapedPropertyDefault(message, indentation,
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.concat(new String[] {}));

                        // The zone string is written as the query gave it, not as the resolved
                        // zone's id.
                        writeEscapedPropertyDefault(message, indentation,
                            ResourceStringDecoder.decode(new byte[]{}),
                            query.getTimeZone());
                    }
                    else
                    {
                        // Without a time zone, both bounds are converted to universal time before
                        // formatting.
                        writeEscapedProperty(message, indentation, false,
                            ResourceStringDecoder.decode(new byte[]{}),
                            query.getStart().toUniversalTime().toString(
                                ResourceStringDecoder.decode(new byte[]{})));

                        writeEscapedPropertyDefault(message, indentation,
                            ResourceStringDecoder.decode(new byte[]{}),
                            query.getEnd().toUniversalTime().toString(
                                ResourceStringDecoder.decode(new byte[]{})));
                    }

                    // Each expansion limit is written only when set; null omits it.
                    if (query.getGroupExpansionMax() != null)
                    {
                        writeIntProperty(message, indentation,
                            ResourceStringDecoder.decode(new byte[]{}),
                            query.getGroupExpansionMax());
                    }

                    if (query.getCalendarExpansionMax() != null)
                    {
                        writeIntProperty(message, indentation,
                            ResourceStringDecoder.decode(new byte[]{}),
                            query.getCalendarExpansionMax());
                    }

                    // The anonymous Action itself is handed to FreebusyItemsWriter.
                    writeBlock(message, indentation, ResourceStringDecoder
                            .decode(new byte[]{}), "]", new FreebusyItemsWriter(this));
                }

                // Adapts the untyped callback to write; an argument that is not an Integer fails
                // the cast.
                @Override
                public void invoke(Object pIndentation) {
                    write((Integer) pIndentation);
                }
            });
    }
    
    public final String toQueryString(FreebusyQuery query)
    {
        MessageBuilder text = new MessageBuilder();
        writeQuery(text, 0, false, null, query);

        return text.toString();
    }
}
