/*
 * Holds three constant kind strings and tests whether a time zone object's id equals the first or
 * second. The third constant takes no part in these checks, and a null time zone yields false.
 */
package com.aspose.email;

class ValueKinds {
    public static final String kindFirst = StringDecoder.decode(new byte[]{});

    public static final String kindSecond = StringDecoder.decode(new byte[]{});

    public static final String kindThird = StringDecoder.decode(new byte[]{});


    public static boolean isAcceptedKind(TimeZoneInfo timeZone) {
        return timeZone != null && (kindFirst.equals(timeZone.getTimeZoneId()) || kindSecond.equals(timeZone.getTimeZoneId()));
    }

    public static boolean isAcceptedKind(TimeZoneData timeZone) {
        return timeZone != null && (kindFirst.equals(timeZone.getId()) || kindSecond.equals(timeZone.getId()));
    }
}
