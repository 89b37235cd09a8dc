/*
 * Writes a free/busy query as nested text blocks through the TextBlockWriter helpers. Each block's
 * body is an Action callback that receives the current nesting level. writeQuery opens the outer
 * block and writes one of two sets of time properties: a time-zone-aware set, or the minimum and
 * maximum times converted to universal time. It then writes the optional expansion limits, then an
 * array holding one block per item id. serialize drives this into a fresh TextBuffer and returns
 * its text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQuerySerializer extends TextBlockWriter {
    public final void writeQuery(TextBuffer buffer, int level, boolean asMember, String memberName, FreebusyQuery query) {
        // With no member name the block opens with a bare brace; otherwise the opener is formatted
        // from memberName. Each nested callback receives the level handed down by the writer
        // helpers and passes it on.
        writeBlock(buffer, level, asMember, StringHelper.isNullOrEmpty(memberName) ? "{" : StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{memberName}), "}", new Action() {
            public void invoke(Integer j) {
                if (!StringHelper.isNullOrEmpty(query.getTimeZone())) {
                    TimeZoneConverter zoneConverter = TimeZoneResolver.findZone(query.getTimeZone());

                    // If the exact lookup finds nothing, findZoneOrFallback is tried with the same
                    // zone name.
                    if (zoneConverter == null) {
                        zoneConverter = TimeZoneResolver.findZoneOrFallback(query.getTimeZone());
                    }

                    // Each time is either taken as is or passed through the zone converter,
                    // depending on whether its kind is 1; other kinds are first re-tagged with
                    // kind 2 through specifyKind.
                    DateTime startTime = query.getTimeMinDateTime().getKind() == 1L
                            ? query.getTimeMinDateTime()
                            : zoneConverter.convertToUtc(com.aspose.email.system.DateTime.specifyKind(query.getTimeMinDateTime().Clone(), 2L).Clone()).Clone();
                    DateTime endTime = query.getTimeMaxDateTime().getKind() == 1L
                            ? zoneConverter.convertFromUtc(query.getTimeMaxDateTime().Clone())
                            : com.aspose.email.system.DateTime.specifyKind(query.getTimeMaxDateTime().Clone(), 2L).Clone();
                    DateTime time = query.getTimeMinDateTime().getKind() == 1L
                            ? zoneConverter.convertFromUtc(query.getTimeMinDateTime().Clone())
                            : com.aspose.email.system.DateTime.specifyKind(query.getTimeMinDateTime().Clone(), 2L).Clone();
                    // The offset is the gap between the zone-adjusted minimum time and startTime.
                    TimeSpan span = com.aspose.email.system.DateTime.op_Subtraction(time, startTime).Clone();
                    // Positive spans get an explicit plus sign before their first five characters,
                    // while other spans keep six characters so a leading minus sign survives. For
                    // example, a span printing as 02:00:00 becomes +02:00, and one printing as
                    // -05:00:00 becomes -05:00.
                    String timespanString = span.getTotalMilliseconds() > 0.0 ? StringHelper.concat(new String[]{"+", StringHelper.substring(span.toString(), 0, 5)}) : StringHelper.substring(span.toString(), 0, 6);

                    writeEscapedProperty(buffer, j, false, StringExtensions.decode(new byte[]{}), StringHelper.concat(new String[]{}));
                    writeProperty(buffer, j, StringExtensions.decode(new byte[]{}), StringHelper.concat(new String[]{}));
                    writeProperty(buffer, j, StringExtensions.decode(new byte[]{}), query.getTimeZone());
                } else {
                    // Without a time zone, both bounds are converted to universal time and
                    // formatted with the same pattern.
                    writeEscapedProperty(buffer, j, false, StringExtensions.decode(new byte[]{}), query.getTimeMinDateTime().toUniversalTime().toString(StringExtensions.decode(new byte[]{})));
                    writeProperty(buffer, j, StringExtensions.decode(new byte[]{}), query.getTimeMaxDateTime().toUniversalTime().toString(StringExtensions.decode(new byte[]{})));
                }

                // The expansion limits are optional and are written only when set.
                if (query.getGroupExpansionMax() != null) {
                    writeInt(buffer, j, StringExtensions.decode(new byte[]{}), query.getGroupExpansionMax().intValue());
                }

                if (query.getCalendarExpansionMax() != null) {
                    writeInt(buffer, j, StringExtensions.decode(new byte[]{}), query.getCalendarExpansionMax().intValue());
                }

                writeArrayBlock(buffer, j, StringExtensions.decode(new byte[]{}), "]", new Action() {
                    public void invoke(Integer k) {
                        // The index lives in a one-element array because the inner anonymous class
                        // must read its current value, and Java only lets it capture effectively
                        // final locals.
                        int[] i = {0};
                        while (i[0] < query.getItemIds().size()) {
                            // The flag is false for the first item and true for each later one; an
                            // empty id list leaves the array block with no elements.
                            writeBlock(buffer, k, i[0] > 0, "{", "}", new Action() {
                                public void invoke(Integer m) {
                                    // Each item id is written as an escaped string inside its own
                                    // block.
                                    writeEscapedProperty(buffer, m, false, "", (String) query.getItemIds().get_Item(i[0]));
                                }

                                @Override
                                public void invoke(Object o) {
                                    invoke((Integer) o);
                                }
                            });

                            i[0]++;
                        }
                    }

                    @Override
                    public void invoke(Object o) {
                        invoke((Integer) o);
                    }
                });
            }

            // The untyped invoke overloads cast the argument to Integer and forward to the typed
            // one; every callback in this file follows the same pattern.
            @Override
            public void invoke(Object o) {
                invoke((Integer) o);
            }
        });
    }

    /**
     * Starts at level 0, not as a member and with no name, so the whole query becomes one
     * top-level brace block.
     */
    public final String serialize(FreebusyQuery query) {
        TextBuffer buffer = new TextBuffer();
        writeQuery(buffer, 0, false, null, query);
        return buffer.toString();
    }

}
