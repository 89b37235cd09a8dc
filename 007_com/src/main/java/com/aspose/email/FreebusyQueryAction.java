/*
 * Writes the fields of one free/busy query as the body of a JSON block, calling back into
 * FreebusyQueryWriter for each field. writeItems writes either a time-zone form or a
 * universal-time form. It adds the two expansion limits only when they are set. It ends with a
 * nested block written by FreebusyQueryItemsWriteAction, which receives this action.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQueryAction extends com.aspose.email.system.Action
{
    final FreebusyQuery query;
    final com.aspose.email.internal.text.ItemTarget writer;
    final FreebusyQueryWriter owner;

    FreebusyQueryAction(FreebusyQueryWriter owner, FreebusyQuery query, com.aspose.email.internal.text.ItemTarget writer)
    {
        super();
        this.owner = owner;
        this.query = query;
        this.writer = writer;
    }

    public void writeItems(Integer indent)
    {
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(query.getTimeZone()))
        {
            TimeZoneInfo tz = TimeZoneResolver.findZone(query.getTimeZone());
            if (tz == null)
            {
                // When findZone gives null, findZoneOrDefault is tried for the same name.
                tz = TimeZoneResolver.findZoneOrDefault(query.getTimeZone());
            }
            // A start of kind 1 is taken as the UTC side as is and moved into the zone with
            // fromUtc. Any other kind is re-tagged as kind 2, taken as zone time and moved to UTC
            // with toUtc. The end is brought to the zone side by the same rule.
            DateTime startLocal = query.getStartTime().getKind() == 1 ? query.getStartTime() : tz.toUtc(DateTime.specifyKind(query.getStartTime()
                    .Clone(), 2).Clone()).Clone();
            DateTime startUtc = query.getStartTime().getKind() == 1 ? tz.fromUtc(query.getStartTime().Clone()) : DateTime.specifyKind(query.getStartTime()
                    .Clone(), 2).Clone();
            DateTime endUtc = query.getEndTime().getKind() == 1 ? tz.fromUtc(query.getEndTime().Clone()) : DateTime.specifyKind(query.getEndTime()
                    .Clone(), 2).Clone();
            TimeSpan offset = DateTime.op_Subtraction(startUtc, startLocal).Clone();
            String part = offset.getTotalMilliseconds() > 0 ? com.aspose.ms.System.StringHelper.concat(new String[] {
                    "+",
                    com.aspose.ms.System.StringHelper.substring(offset.toString(), 0, 5)
            })
                    : com.aspose.ms.System.StringHelper.substring(offset.toString(), 0, 6);
            owner.writeEscapedStringField(writer, indent.intValue(), false, StringDecoder.decode(new byte[] {}),
                    com.aspose.ms.System.StringHelper.concat(new String[] {}));
            owner.writeStringField(writer, indent.intValue(), StringDecoder.decode(new byte[] {}),
                    com.aspose.ms.System.StringHelper.concat(new String[] {}));
            owner.writeStringField(writer, indent.intValue(), StringDecoder.decode(new byte[] {}), query.getTimeZone());
        }
        else
        {
            // Without a time zone, both ends are converted to universal time and formatted with
            // one fixed format string.
            owner.writeEscapedStringField(writer, indent.intValue(), false, StringDecoder.decode(new byte[] {}),
                    query.getStartTime().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
            owner.writeStringField(writer, indent.intValue(), StringDecoder.decode(new byte[] {}),
                    query.getEndTime().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
        }
        // Each expansion limit is written only when non-null, so an unset limit leaves no field at
        // all.
        if (query.getGroupExpansionMax() != null)
        {
            owner.writeIntField(writer, indent.intValue(), StringDecoder.decode(new byte[] {}), query.getGroupExpansionMax().intValue());
        }
        if (query.getCalendarExpansionMax() != null)
        {
            owner.writeIntField(writer, indent.intValue(), StringDecoder.decode(new byte[] {}), query.getCalendarExpansionMax().intValue());
        }
        // The closing text is "]", so the items written by the nested action form an array.
        owner.writeNestedBlock(writer, indent.intValue(), StringDecoder.decode(new byte[] {}), "]",
                new FreebusyQueryItemsWriteAction(this));
    }

    @Override
    public void invoke(Object arg0)
    {
        // The block writer passes the indent boxed as the argument, so arg0 must be an Integer.
        writeItems((Integer)arg0);
    }
}
