/*
 * Writes the body of a serialized free/busy query into the shared builder: the time values, the
 * optional expansion limits and, last, the nested item list. With a non-empty time zone it looks
 * the zone up and writes values that include the zone name; otherwise it writes start and end as
 * UTC text. FreebusyQueryWriter creates it, and CalendarListAction reads its query, builder and
 * owner fields to write the items.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class QueryTimeZoneAction extends Action {
    final FreebusyQuery query;

    final StringBuilder builder;

    final FreebusyQueryWriter owner;

    QueryTimeZoneAction(FreebusyQueryWriter owner, FreebusyQuery query, StringBuilder builder) {
        super();
        this.owner = owner;
        this.query = query;
        this.builder = builder;
    }

    public void invoke(Integer level) {
        if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
        {
            // A zone name that findZone cannot resolve gets a second lookup through
            // findZoneWithFallback.
            TimeZoneConverter converter = TimeZoneRegistry.findZone(query.getTimeZone());

            if (converter == null)
            {
                converter = TimeZoneRegistry.findZoneWithFallback(query.getTimeZone());
            }

            DateTime minDateToSend = query.getStartTime().getKind() == 1L ? query.getStartTime() : converter.convertToUtc(DateTime.specifyKind(query.getStartTime().Clone(), 2L).Clone()).Clone();
            DateTime maxDateToSend = query.getStartTime().getKind() == 1L ? converter.convertFromUtc(query.getStartTime().Clone()) : DateTime.specifyKind(query.getStartTime().Clone(), 2L).Clone();
            DateTime endDateToSend = query.getEndTime().getKind() == 1L ? converter.convertFromUtc(query.getEndTime().Clone()) : DateTime.specifyKind(query.getEndTime().Clone(), 2L).Clone();
            TimeSpan diff = DateTime.op_Subtraction(maxDateToSend, minDateToSend).Clone();
            String diffStr = diff.getTotalMilliseconds() > 0 ? StringHelper.concat(new String[] { "+", StringHelper.substring(diff.toString(), 0, 5) }) : StringHelper.substring(diff.toString(), 0, 6);
            owner.writeEscapedWithFlag(builder, level, false, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] {}));
            owner.writeEscaped(builder, level, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] {}));
            owner.writeEscaped(builder, level, StringDecoder.decode(new byte[] {}), query.getTimeZone());
        }
        else
        {
            // Without a zone, start and end are both converted with toUniversalTime before they
            // are formatted.
            owner.writeEscapedWithFlag(builder, level, false, StringDecoder.decode(new byte[] {}), query.getStartTime().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
            owner.writeEscaped(builder, level, StringDecoder.decode(new byte[] {}), query.getEndTime().toUniversalTime().toString(StringDecoder.decode(new byte[] {})));
        }

        // Each expansion limit is written only when set; a null limit leaves its entry out.
        if (query.getGroupExpansionMax() != null)
        {
            owner.writeInt(builder, level, StringDecoder.decode(new byte[] {}), query.getGroupExpansionMax());
        }

        if (query.getCalendarExpansionMax() != null)
        {
            owner.writeInt(builder, level, StringDecoder.decode(new byte[] {}), query.getCalendarExpansionMax());
        }

        // The item list is written last, as a nested block closed by "]", through a
        // CalendarListAction that reuses this action's query and builder.
        owner.writeNested(builder, level, StringDecoder.decode(new byte[] {}), "]", new CalendarListAction(this));
    }

    @Override
    public void invoke(Object obj) {
        invoke((Integer) obj);
    }
}
