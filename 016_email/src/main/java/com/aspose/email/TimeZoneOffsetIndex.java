/*
 * Builds, once at class initialisation, a table of calendar time-zone components keyed by TZID for
 * the machine's current UTC offset. The offset comes from the local zone's transition at the
 * current local time. It is formatted as a signed whole-hour string and parsed by CalendarParser,
 * and each resulting CalendarDocument is stored under its TZID. getIndex returns that shared
 * table.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.private_.diagnostics.Diagnostics;

class TimeZoneOffsetIndex
{

    private static com.aspose.email.private_.collections.ConcurrentHashTable offsetIndex;

    static
    {
        offsetIndex = new com.aspose.email.private_.collections.ConcurrentHashTable();

        DateTime local = TimeZoneRegistry.getLocalZone().toLocalTime(DateTime.now().copy()).copy();
        String offset = null;
        // "{0}00" appends a literal "00" for minutes, so only whole hours are kept: an offset of
        // -5h gives "-0500" and +5:30 gives "+0500".
        String formatDate = "{0}00";

        TimeSpan offs = TimeZoneRegistry.getLocalZone().findTransition(local.copy()).getFromOffset()
            .copy();
        if (TimeSpan.lessThan(offs, TimeSpan.Zero))
        {
            // Negates offs in place so getHours is positive and the sign comes only from the "-"
            // prefix.
            offs.negate().copyTo(offs);
            offset = com.aspose.ms.System.StringHelper.format(formatDate, new Object[]{ "-" + com.aspose.email.ms.System.IntegerParser.formatIntWithPattern(offs.getHours(), "00") });
        }
        else
            offset = com.aspose.ms.System.StringHelper.format(formatDate, new Object[]{ "+" + com.aspose.email.ms.System.IntegerParser.formatIntWithPattern(offs.getHours(), "00") });

        try
        {
            CalendarComponentList list = CalendarParser.parse(offset);
            for (int i = 0; i < list.size(); i++)
            {
                CalendarDocument component = (CalendarDocument)list.get(i);
                offsetIndex.add(component.getTzId().getValue(), component);
            }
        }
        catch (RuntimeException ex)
        {
            Diagnostics.warn(ex.toString());
        }
    }

    public static com.aspose.email.private_.collections.ConcurrentHashTable getIndex()
    {
        return offsetIndex;
    }
}
