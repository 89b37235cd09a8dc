/*
 * Maps a signed "±HHMM" offset key to a list of iCalendar VTIMEZONE components for the named zones
 * filed under that key. getTimeZone looks the key up in the static offsetIds table and uses the
 * position to pick a switch case. Each case builds its zones in a fixed order and adds them to a
 * new PropertyList. buildSimpleZone builds a fixed-offset zone with one STANDARD part, and
 * buildZone builds a zone with STANDARD and DAYLIGHT parts that each carry a start time and a
 * yearly rule. The only shared state is the lookup table, which is filled once when the class
 * loads; every call builds new zone objects.
 */
package com.aspose.email;

import com.aspose.email.private_.stringindex.StringIndex;

/** 
 Table of Windows time zones.
*/
final class WindowsTimeZoneTable
{
    /**
     * The position of each entry is what ties it to the switch in getTimeZone: case n handles the
     * string at index n, so "-0100" is 0, "-1200" is 11, "+0000" is 12 and "+1200" is 24. Negative
     * keys run from -0100 down to -1200, then positive keys run upward from +0000. Inserting,
     * removing or reordering an entry shifts every later case label, so the switch must change
     * with it. There is no key above "+1200" and none below "-1200".
     */
    private static final StringIndex offsetIds = new StringIndex(new String[] {
        "-0100" ,
        "-0200" ,
        "-0300" ,
        "-0400" ,
        "-0500" ,
        "-0600" ,
        "-0700" ,
        "-0800" ,
        "-0900" ,
        "-1000" ,
        "-1100" ,
        "-1200" ,
        "+0000" ,
        "+0100" ,
        "+0200" ,
        "+0300" ,
        "+0400" ,
        "+0500" ,
        "+0600" ,
        "+0700" ,
        "+0800" ,
        "+0900" ,
        "+1000" ,
        "+1100" ,
        "+1200"
    });

    /**
     * Returns every candidate zone for one offset key, so the caller still has to pick one by its
     * TZID. A zone is filed under the key equal to its standard offset with the minutes dropped
     * and the hour taken toward zero. For example, Newfoundland at -0330 is under "-0300", and
     * Nepal at +0545 is under "+0500". Within a case, list order is the order of the addProperty
     * calls.
     */
    static PropertyList getTimeZone(String offsetId)
    {
        // Starts as an empty list so that a key with no case, which falls to default, returns an
        // empty list rather than null. Callers should therefore test for emptiness. Each matching
        // case replaces this list with its own new one before adding zones.
        PropertyList ret = new PropertyList();
		VTimeZone tz;
        // The integer position found in offsetIds selects the case. Any result outside 0 to 24
        // goes to default and builds nothing.
        switch (offsetIds.indexOf(offsetId))
        {
            // Example: "-0100" gives index 0, and this case returns two zones: one that switches
            // between daylight and standard time, and one with a fixed offset.
            case 0: // -0100
				ret = new PropertyList();

				// The arguments are the TZID, then the STANDARD part's DTSTART, RRULE,
				// TZOFFSETFROM, TZOFFSETTO and TZNAME, then the same five for DAYLIGHT. In
				// STANDARD, FROM is the daylight offset and TO is the standard offset (+0000 to
				// -0100), so entering standard time moves clocks back one hour; DAYLIGHT reverses
				// the pair. BYDAY=-1SU with BYMONTH=10 means the last Sunday of October every
				// year.
				tz=buildZone(
					// Azores Standard Time
					"Azores Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0000", "-0100", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"-0100", "+0000", "Daylight Savings Time");
				tz.toString();
				ret.addProperty(tz);

				// A fixed zone: the start time and rule are passed as null, and FROM equals TO
				// because the zone has no transition.
				tz=buildSimpleZone(
					// Cape Verde Standard Time
					"Cape Verde Standard Time",
					// STANDARD
					null, null, "-0100", "-0100", "Standard Time");
				tz.toString();
				ret.addProperty(tz);
				break;

            case 1: // -0200
				ret = new PropertyList();
				tz=buildZone(
					// Mid-Atlantic Standard Time
					"Mid-Atlantic Standard Time",
					// STANDARD
					"20000924T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=9",
					"-0100", "-0200", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"-0200", "-0100", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 2: // -0300
				ret = new PropertyList();
				// Here the standard transition falls early in the year (BYMONTH=2, second Sunday)
				// and the daylight transition late (BYMONTH=10, third Sunday). This is the reverse
				// of the northern pattern above, but the STANDARD part is still passed first.
				tz=buildZone(
					// E. South America Standard Time
					"E. South America Standard Time",
					// STANDARD
					"20010211T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=2",
					"-0200", "-0300", "Standard Time",
					// DAYLIGHT
					"20001015T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=3SU;BYMONTH=10",
					"-0300", "-0200", "Daylight Savings Time");
				tz.toString();
				ret.addProperty(tz);

				// Same offsets as the zone above, but with different rules: standard time starts
				// on the last Sunday of October and daylight time on the first Sunday of April.
				tz=buildZone(
					// Greenland Standard Time
					"Greenland Standard Time",
					// STANDARD
					"20001029T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"-0200", "-0300", "Standard Time",
					// DAYLIGHT
					"20010401T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"-0300", "-0200", "Daylight Savings Time");
				tz.toString();
				ret.addProperty(tz);

				// Its offsets carry minutes (-0230 daylight, -0330 standard). Its standard -0330,
				// with the minutes dropped toward zero, files it under "-0300" even though that is
				// not its exact offset.
				tz=buildZone(
					// Newfoundland Standard Time
					"Newfoundland Standard Time",
					// STANDARD
					"20001029T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"-0230", "-0330", "Standard Time",
					// DAYLIGHT
					"20010401T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"-0330", "-0230", "Daylight Savings Time");
				tz.toString();
				ret.addProperty(tz);

				tz=buildSimpleZone(
					// SA Eastern Standard Time
					"SA Eastern Standard Time",
					// STANDARD
					null, null, "-0300", "-0300", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Montevideo Standard Time
					"Montevideo Standard Time",
					// STANDARD
					null, null, "-0300", "-0300", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 3: // -0400
				ret = new PropertyList();
				// Standard time starts on the first Sunday of November (BYDAY=1SU;BYMONTH=11) and
				// daylight time on the second Sunday of March. The Eastern, Central, Mountain,
				// Pacific and Alaskan zones below reuse this rule pair, moved by whole hours.
				tz=buildZone(
					// Atlantic Standard Time
					"Atlantic Standard Time",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0300", "-0400", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0400", "-0300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				// BYDAY=2SA means the second Saturday, and both transitions happen at local
				// midnight (T000000) rather than at 02:00.
				tz=buildZone(
					// Pacific SA Standard Time
					"Pacific SA Standard Time",
					// STANDARD
					"20010310T000000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SA;BYMONTH=3",
					"-0300", "-0400", "Standard Time",
					// DAYLIGHT
					"20001014T000000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SA;BYMONTH=10",
					"-0400", "-0300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// SA Western Standard Time
					"SA Western Standard Time",
					// STANDARD
					null, null, "-0400", "-0400", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            // Example: "-0500" gives index 4 and a list of three zones. The first has both
            // STANDARD and DAYLIGHT parts; the other two are fixed at -0500. A caller looking for
            // "US Eastern Standard Time" gets the fixed entry, not the one with daylight rules.
            case 4: // -0500
				ret = new PropertyList();
				tz=buildZone(
					// Eastern Standard Time
					"Eastern Standard Time",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0400", "-0500", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0500", "-0400", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// SA Pacific Standard Time
					"SA Pacific Standard Time",
					// STANDARD
					null, null, "-0500", "-0500", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// US Eastern Standard Time
					"US Eastern Standard Time",
					// STANDARD
					null, null, "-0500", "-0500", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 5: // -0600
				ret = new PropertyList();
				tz=buildZone(
					// Central Standard Time
					"Central Standard Time",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0500", "-0600", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0600", "-0500", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				// This zone and the next one have identical rules and offsets and differ only in
				// TZID. They use the last-Sunday-of-October / first-Sunday-of-April pair, not the
				// November/March pair used by Central Standard Time above.
				tz=buildZone(
					// Central Standard Time (Mexico)
					"Central Standard Time (Mexico)",
					// STANDARD
					"20001029T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"-0500", "-0600", "Standard Time",
					// DAYLIGHT
					"20010401T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"-0600", "-0500", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Mexico Standard Time
					"Mexico Standard Time",
					// STANDARD
					"20001029T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"-0500", "-0600", "Standard Time",
					// DAYLIGHT
					"20010401T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"-0600", "-0500", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Central America Standard Time
					"Central America Standard Time",
					// STANDARD
					null, null, "-0600", "-0600", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Canada Central Standard Time
					"Canada Central Standard Time",
					// STANDARD
					null, null, "-0600", "-0600", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 6: // -0700
				ret = new PropertyList();
				// This case adds the fixed zone before the zone with daylight rules. Lists
				// therefore do not always start with a daylight-rule zone, and callers should
				// match by TZID rather than by position.
				tz=buildSimpleZone(
					// US Mountain Standard Time
					"US Mountain Standard Time",
					// STANDARD
					null, null, "-0700", "-0700", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Mountain Standard Time
					"Mountain Standard Time",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0600", "-0700", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0700", "-0600", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 7: // -0800
				ret = new PropertyList();
				tz=buildZone(
					// Pacific Standard Time
					"Pacific Standard Time",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0700", "-0800", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0800", "-0700", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				// This entry repeats the Pacific Standard Time rules and offsets exactly under a
				// different TZID.
				tz=buildZone(
					// Pacific Standard Time (Mexico)
					"Pacific Standard Time (Mexico)",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0700", "-0800", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0800", "-0700", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 8: // -0900
				ret = new PropertyList();
				tz=buildZone(
					// Alaskan Standard Time
					"Alaskan Standard Time",
					// STANDARD
					"20071104T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=11",
					"-0800", "-0900", "Standard Time",
					// DAYLIGHT
					"20070311T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=2SU;BYMONTH=3",
					"-0900", "-0800", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 9: // -1000
				ret = new PropertyList();
				// Cases 9, 10 and 11 each return a list holding a single fixed-offset zone.
				tz=buildSimpleZone(
					// Hawaiian Standard Time
					"Hawaiian Standard Time",
					// STANDARD
					null, null, "-1000", "-1000", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 10: // -1100
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Samoa Standard Time
					"Samoa Standard Time",
					// STANDARD
					null, null, "-1100", "-1100", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 11: // -1200
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Dateline Standard Time
					"Dateline Standard Time",
					// STANDARD
					null, null, "-1200", "-1200", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 12: // +0000
				ret = new PropertyList();
				// "+0000" holds a fixed zone at +0000 and a zone that moves to +0100. The second
				// zone's daylight change happens at 01:00 local time (T010000), an hour earlier
				// than most other zones in the table.
				tz=buildSimpleZone(
					// Greenwich Standard Time
					"Greenwich Standard Time",
					// STANDARD
					null, null, "+0000", "+0000", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// GMT Standard Time
					"GMT Standard Time",
					// STANDARD
					"20001029T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0100", "+0000", "Standard Time",
					// DAYLIGHT
					"20010325T010000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0000", "+0100", "Daylight Savings Time");
				tz.toString();
				ret.addProperty(tz);
				break;

            case 13: // +0100
				ret = new PropertyList();
				tz=buildSimpleZone(
					// W. Central Africa Standard Time
					"W. Central Africa Standard Time",
					// STANDARD
					null, null, "+0100", "+0100", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// The four zones in this case share identical rules and offsets: standard time
				// starts on the last Sunday of October at 03:00, and daylight time on the last
				// Sunday of March at 02:00. Only the TZID tells them apart.
				tz=buildZone(
					// W. Europe Standard Time
					"W. Europe Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0200", "+0100", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0100", "+0200", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Central Europe Standard Time
					"Central Europe Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0200", "+0100", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0100", "+0200", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Romance Standard Time
					"Romance Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0200", "+0100", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0100", "+0200", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Central European Standard Time
					"Central European Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0200", "+0100", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0100", "+0200", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 14: // +0200
				ret = new PropertyList();
				tz=buildSimpleZone(
					// South Africa Standard Time
					"South Africa Standard Time",
					// STANDARD
					null, null, "+0200", "+0200", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Israel Standard Time
					"Israel Standard Time",
					// STANDARD
					null, null, "+0200", "+0200", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// These offsets match E. Europe and GTB below, but both transitions are set one
				// hour later in local time (T040000 and T030000 rather than T030000 and T020000).
				tz=buildZone(
					// FLE Standard Time
					"FLE Standard Time",
					// STANDARD
					"20001029T040000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0300", "+0200", "Standard Time",
					// DAYLIGHT
					"20010325T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0200", "+0300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// E. Europe Standard Time
					"E. Europe Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0300", "+0200", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0200", "+0300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				// BYDAY=-1TH means the last Thursday of the month; standard time starts in
				// September and daylight time in April, both at local midnight.
				tz=buildZone(
					// Egypt Standard Time
					"Egypt Standard Time",
					// STANDARD
					"20000928T000000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1TH;BYMONTH=9",
					"+0300", "+0200", "Standard Time",
					// DAYLIGHT
					"20010426T000000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1TH;BYMONTH=4",
					"+0200", "+0300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// GTB Standard Time
					"GTB Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0300", "+0200", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0200", "+0300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 15: // +0300
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Arab Standard Time
					"Arab Standard Time",
					// STANDARD
					null, null, "+0300", "+0300", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// E. Africa Standard Time
					"E. Africa Standard Time",
					// STANDARD
					null, null, "+0300", "+0300", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Georgian Standard Time
					"Georgian Standard Time",
					// STANDARD
					null, null, "+0300", "+0300", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// Uses first-Sunday rules in October and April, with the standard transition at
				// 04:00 and the daylight transition at 03:00 local time.
				tz=buildZone(
					// Arabic Standard Time
					"Arabic Standard Time",
					// STANDARD
					"20001001T040000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=10",
					"+0400", "+0300", "Standard Time",
					// DAYLIGHT
					"20010401T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"+0300", "+0400", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Russian Standard Time
					"Russian Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0400", "+0300", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0300", "+0400", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				// BYDAY=4TU means the fourth Tuesday of September for the standard transition. The
				// offsets +0430 and +0330 put this zone under "+0300" by its standard offset.
				tz=buildZone(
					// Iran Standard Time
					"Iran Standard Time",
					// STANDARD
					"20000926T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=4TU;BYMONTH=9",
					"+0430", "+0330", "Standard Time",
					// DAYLIGHT
					"20010304T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=3",
					"+0330", "+0430", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 16: // +0400
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Arabian Standard Time
					"Arabian Standard Time",
					// STANDARD
					null, null, "+0400", "+0400", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Armenian Standard Time
					"Armenian Standard Time",
					// STANDARD
					null, null, "+0400", "+0400", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Caucasus Standard Time
					"Caucasus Standard Time",
					// STANDARD
					null, null, "+0400", "+0400", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// A fixed +0430 zone, filed under "+0400" because the minutes are dropped.
				tz=buildSimpleZone(
					// Afghanistan Standard Time
					"Afghanistan Standard Time",
					// STANDARD
					null, null, "+0430", "+0430", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Azerbaijan Standard Time
					"Azerbaijan Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0500", "+0400", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0400", "+0500", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 17: // +0500
				ret = new PropertyList();
				tz=buildSimpleZone(
					// West Asia Standard Time
					"West Asia Standard Time",
					// STANDARD
					null, null, "+0500", "+0500", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// India at +0530 and, next, Nepal at +0545 both land under "+0500" under the same
				// hour-toward-zero filing.
				tz=buildSimpleZone(
					// India Standard Time
					"India Standard Time",
					// STANDARD
					null, null, "+0530", "+0530", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Nepal Standard Time
					"Nepal Standard Time",
					// STANDARD
					null, null, "+0545", "+0545", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Ekaterinburg Standard Time
					"Ekaterinburg Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0600", "+0500", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0500", "+0600", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 18: // +0600
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Central Asia Standard Time
					"Central Asia Standard Time",
					// STANDARD
					null, null, "+0600", "+0600", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Sri Lanka Standard Time
					"Sri Lanka Standard Time",
					// STANDARD
					null, null, "+0600", "+0600", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// A fixed +0630 zone, filed under "+0600" alongside the whole-hour zones above.
				tz=buildSimpleZone(
					// Myanmar Standard Time
					"Myanmar Standard Time",
					// STANDARD
					null, null, "+0630", "+0630", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// N. Central Asia Standard Time
					"N. Central Asia Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0700", "+0600", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0600", "+0700", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 19: // +0700
				ret = new PropertyList();
				tz=buildSimpleZone(
					// SE Asia Standard Time
					"SE Asia Standard Time",
					// STANDARD
					null, null, "+0700", "+0700", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// North Asia Standard Time
					"North Asia Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0800", "+0700", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0700", "+0800", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 20: // +0800
				ret = new PropertyList();
				// A southern-hemisphere pattern: standard time begins on the last Sunday of March
				// and daylight time on the last Sunday of October. The daylight offset is +0900.
				tz=buildZone(
					// W. Australia Standard Time
					"W. Australia Standard Time",
					// STANDARD
					"20080330T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0900", "+0800", "Standard Time",
					// DAYLIGHT
					"20081026T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0800", "+0900", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Taipei Standard Time
					"Taipei Standard Time",
					// STANDARD
					null, null, "+0800", "+0800", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// China Standard Time
					"China Standard Time",
					// STANDARD
					null, null, "+0800", "+0800", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Singapore Standard Time
					"Singapore Standard Time",
					// STANDARD
					null, null, "+0800", "+0800", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// North Asia East Standard Time
					"North Asia East Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+0900", "+0800", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0800", "+0900", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 21: // +0900
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Tokyo Standard Time
					"Tokyo Standard Time",
					// STANDARD
					null, null, "+0900", "+0900", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// Korea Standard Time
					"Korea Standard Time",
					// STANDARD
					null, null, "+0900", "+0900", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// A fixed +0930 zone filed under "+0900". Cen. Australia below has the same
				// standard offset but adds daylight rules.
				tz=buildSimpleZone(
					// AUS Central Standard Time
					"AUS Central Standard Time",
					// STANDARD
					null, null, "+0930", "+0930", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Yakutsk Standard Time
					"Yakutsk Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+1000", "+0900", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+0900", "+1000", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				// Standard time returns on the first Sunday of April and daylight time begins on
				// the first Sunday of October, moving between +1030 and +0930.
				tz=buildZone(
					// Cen. Australia Standard Time
					"Cen. Australia Standard Time",
					// STANDARD
					"20080406T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"+1030", "+0930", "Standard Time",
					// DAYLIGHT
					"20081005T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=10",
					"+0930", "+1030", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 22: // +1000
				ret = new PropertyList();
				tz=buildSimpleZone(
					// E. Australia Standard Time
					"E. Australia Standard Time",
					// STANDARD
					null, null, "+1000", "+1000", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildSimpleZone(
					// West Pacific Standard Time
					"West Pacific Standard Time",
					// STANDARD
					null, null, "+1000", "+1000", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// Tasmania and AUS Eastern below use identical rules and offsets; only the TZID
				// differs.
				tz=buildZone(
					// Tasmania Standard Time
					"Tasmania Standard Time",
					// STANDARD
					"20080406T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"+1100", "+1000", "Standard Time",
					// DAYLIGHT
					"20081005T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=10",
					"+1000", "+1100", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// Vladivostok Standard Time
					"Vladivostok Standard Time",
					// STANDARD
					"20001029T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=10",
					"+1100", "+1000", "Standard Time",
					// DAYLIGHT
					"20010325T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=3",
					"+1000", "+1100", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();

				tz=buildZone(
					// AUS Eastern Standard Time
					"AUS Eastern Standard Time",
					// STANDARD
					"20080406T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"+1100", "+1000", "Standard Time",
					// DAYLIGHT
					"20081005T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=10",
					"+1000", "+1100", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 23: // +1100
				ret = new PropertyList();
				// Like cases 9 to 11, this case returns a list with one fixed zone.
				tz=buildSimpleZone(
					// Central Pacific Standard Time
					"Central Pacific Standard Time",
					// STANDARD
					null, null, "+1100", "+1100", "Standard Time");
				ret.addProperty(tz);
				tz.toString();
				break;

            case 24: // +1200
				ret = new PropertyList();
				tz=buildSimpleZone(
					// Fiji Standard Time
					"Fiji Standard Time",
					// STANDARD
					null, null, "+1200", "+1200", "Standard Time");
				ret.addProperty(tz);
				tz.toString();

				// Moves between +1300 and +1200. Standard time starts on the first Sunday of April
				// and daylight time on the last Sunday of September (BYDAY=-1SU;BYMONTH=9). Only
				// the standard offset is used as a key, so no "+1300" key is needed.
				tz=buildZone(
					// New Zealand Standard Time
					"New Zealand Standard Time",
					// STANDARD
					"20080406T030000", "FREQ=YEARLY;INTERVAL=1;BYDAY=1SU;BYMONTH=4",
					"+1300", "+1200", "Standard Time",
					// DAYLIGHT
					"20080928T020000", "FREQ=YEARLY;INTERVAL=1;BYDAY=-1SU;BYMONTH=9",
					"+1200", "+1300", "Daylight Savings Time");
				ret.addProperty(tz);
				tz.toString();
				break;

			// No zone is built for an unknown position, so the empty list created before the
			// switch is returned.
			default:
				break;
        }

		return ret;
    }

    /**
     * Builds a VTimeZone with a TZID and a single STANDARD part holding TZOFFSETFROM, TZOFFSETTO
     * and TZNAME in that order, with no DTSTART or RRULE. The result therefore describes a
     * constant offset. Every call in this file passes equal FROM and TO strings and null for the
     * start time and rule.
     */
    private static VTimeZone buildSimpleZone(String id,
			String dtstart, String rrule,
			String offsetFrom, String offsetTo, String tzname)
    {
        // The order of adds sets the property order inside the STANDARD part.
        PropertyCollection standardProps=new PropertyCollection();
        standardProps.add(new TzOffsetFromProperty(offsetFrom));
        standardProps.add(new TzOffsetToProperty(offsetTo));
        standardProps.add(new TimeZoneNameProperty(tzname));
        StandardComponent standard = new StandardComponent(standardProps);

        // The TZID sits in its own collection, separate from the list of parts, because the
        // VTimeZone constructor takes the two separately.
        PropertyCollection tzProps=new PropertyCollection();
        tzProps.add(new TzidProperty(id));

        PropertyList propList=new PropertyList();
        propList.addProperty(standard);

        return new VTimeZone(tzProps, propList);
    }

    /**
     * Builds a VTimeZone with a TZID plus STANDARD and DAYLIGHT parts. Each part gets DTSTART if
     * one is given, then FROM and TO offsets, then RRULE if one is given, then TZNAME. A null
     * start time or rule just leaves that property out of its part, but every call in this file
     * passes values for all five per part. The first five value parameters feed STANDARD and the
     * last five feed DAYLIGHT, so swapping the groups would swap which offsets count as standard.
     */
    private static VTimeZone buildZone(String id,
			String dtstart, String rrule,
			String offsetFrom, String offsetTo, String tzname,
			String dstDtstart, String dstRrule,
			String dstOffsetFrom, String dstOffsetTo, String dstTzname)
    {
        PropertyCollection standardProps=new PropertyCollection();
        PropertyCollection daylightProps=new PropertyCollection();

        // DTSTART is added first so it comes before the offsets in each part. The standard and
        // daylight adds can interleave because each goes to its own collection.
        if (dtstart!=null)
            standardProps.add(new DtStartProperty(dtstart));
        if (dstDtstart!=null)
            daylightProps.add(new DtStartProperty(dstDtstart));
        // Offsets are always added, with no null check, so both parts always carry a FROM and TO
        // pair.
        standardProps.add(new TzOffsetFromProperty(offsetFrom));
        standardProps.add(new TzOffsetToProperty(offsetTo));
        daylightProps.add(new TzOffsetFromProperty(dstOffsetFrom));
        daylightProps.add(new TzOffsetToProperty(dstOffsetTo));
        // The rule strings used in this file all have the form FREQ=YEARLY;INTERVAL=1 with one
        // BYDAY and one BYMONTH, so each part repeats once a year on a given weekday of a given
        // month.
        if (rrule!=null)
            standardProps.add(new RecurrenceRuleProperty(new ParameterList((byte) 0), rrule));
        if (dstRrule!=null)
            daylightProps.add(new RecurrenceRuleProperty(new ParameterList((byte) 0), dstRrule));
        // Every caller passes the same two TZNAME strings, so the zones are told apart by TZID,
        // not by these names.
        standardProps.add(new TimeZoneNameProperty(tzname));
        daylightProps.add(new TimeZoneNameProperty(dstTzname));

        StandardComponent standard = new StandardComponent(standardProps);
        DaylightComponent daylight = new DaylightComponent(daylightProps);

        PropertyCollection tzProps=new PropertyCollection();
        tzProps.add(new TzidProperty(id));

        // STANDARD is added before DAYLIGHT, so the order of parts is the same for every zone,
        // whichever transition comes first in the calendar year.
        PropertyList propList=new PropertyList();
        propList.addProperty(standard);
        propList.addProperty(daylight);

        // The result has one TZID and exactly two parts, in the order they were added just above.
        return new VTimeZone(tzProps, propList);
    }

}
