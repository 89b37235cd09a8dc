/*
 * True only when the zone's id is exactly "Etc/UTC" or "GMT"; null gives false.
 */
package com.aspose.email;

class UtcZoneCheck
{
    public static boolean isUtc(java.util.TimeZone zone)
    {
        return zone != null
            && ("Etc/UTC".equals(zone.getID()) || "GMT".equals(zone.getID()));
    }
}
