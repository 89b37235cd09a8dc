/*
 * Checks whether a zone's id equals zoneNameA or zoneNameB; a null zone yields false rather than
 * an exception.
 */
package com.aspose.email;

class ZoneIdChecks {
  public static final String zoneNameA = ByteStringDecoder.decode(new byte[]{});
  public static final String zoneNameB = ByteStringDecoder.decode(new byte[]{});
  public static final String zoneNameC = ByteStringDecoder.decode(new byte[]{});

  public static boolean isKnownZone(TimeZoneInfo zone) {
    return zone != null && (zoneNameA.equals(zone.getTimeZoneId()) || zoneNameB.equals(zone.getTimeZoneId()));
  }
}
