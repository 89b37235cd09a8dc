/*
 * Holds three decoded zone names and tells whether a zone's standard name equals the first or
 * second of them, ignoring case; a null zone yields false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 *  Known time zone standard names. 
 */
class ZoneNameChecker
{
    public static final String standardName = StringDecoder.decode(new byte[] {});
    public static final String daylightName = StringDecoder.decode(new byte[] {});
    public static final String legacyName = StringDecoder.decode(new byte[] {});
    /**
     * Both comparisons read getStandardName, so a zone can match only through its standard name.
     */
    public static boolean isZoneNameMatch(TimeZoneInfo zone)
    {
        return zone != null && (StringHelper.equalsIgnoreCase(standardName, zone.getStandardName()) ||
            StringHelper.equalsIgnoreCase(daylightName, zone.getStandardName()));
    }
}
