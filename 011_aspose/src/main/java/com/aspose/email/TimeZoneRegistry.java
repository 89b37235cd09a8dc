/*
 * Fills a static map from time zone ID to VTimeZone once, when the class loads, and getZones
 * returns that same shared map object. The key used to pick zones from WindowsTimeZoneTable is the
 * default zone's present UTC offset, written as a sign, two hour digits and "00".
 */
package com.aspose.email;

import java.util.HashMap;

import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.system.DateTime;
import com.aspose.ms.System.IntegerFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;

final class TimeZoneRegistry
{
    private static HashMap zones = new HashMap();

    public TimeZoneRegistry()
    {
        new HashMap();
    }

    public static HashMap getZones()
    {
        return zones;
    }

    static {
        // Caches the time zones matching the default zone's current offset, keyed by ID.
        DateTime now = TimeZoneRegistry2.getDefaultZone().toLocal(DateTime.getNow().copy()).copy();
        TimeZoneConverter.LookupResult type;
        // The offset is taken from the rule that findAdjustment returns for the current local
        // time.
        TimeSpan offset = (type = TimeZoneRegistry2.getDefaultZone().findAdjustment(now.copy()).duplicate())
                .rule.getOffset().getValue();
        String offsetStr;
        // A negative offset is negated before formatting so the hours appear as two digits after a
        // minus sign; e.g. -5h becomes "-0500", and +5:30 becomes "+0500" because minutes are
        // always written as 00.
        if (TimeSpan.lessThan(offset, TimeSpan.ZERO))
        {
            offset.negate().copyTo(offset);
            offsetStr = StringHelper.format("{0}00",
                    new Object[] { "-" + IntegerFormatter.format(offset.getHours(), "00") });
        }
        else
            offsetStr = StringHelper.format("{0}00",
                    new Object[] { "+" + IntegerFormatter.format(offset.getHours(), "00") });
        PropertyList winZones = WindowsTimeZoneTable.getTimeZone(offsetStr);

        // A failure while filling the map is reported and swallowed, and entries added before it
        // stay in the map.
        try
        {
            for (int i = 0; i < winZones.size(); i++)
            {
                VTimeZone zone = (VTimeZone) winZones.get(i);
                zones.put(zone.getTimeZoneId().getValue(), zone);
            }
        }
        catch (RuntimeException e)
        {
            Assertions.report(e.toString());
        }
    }
}
