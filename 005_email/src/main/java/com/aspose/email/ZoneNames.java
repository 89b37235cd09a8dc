/*
 * Holds three name constants; isStandardZone is true only for a non-null zone whose abbreviation
 * equals nameOne or nameTwo.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ZoneNames {

    public static final String nameOne = EncodedStrings.decode(new byte[]{});
    public static final String nameTwo = EncodedStrings.decode(new byte[]{});
    public static final String nameThree = EncodedStrings.decode(new byte[]{});

    public static boolean isStandardZone(TimeZoneInfo2 zone) {
        return zone != null && (StringHelper.areEqual(nameOne, zone.getAbbreviation())|| StringHelper.areEqual(nameTwo, zone.getAbbreviation()));
    }
}
