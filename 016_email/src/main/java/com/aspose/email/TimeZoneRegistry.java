/*
 * Loads a bundled tz archive once at class initialisation into static lookup tables and answers
 * zone lookups by name, alias or Windows id. The static initialiser creates the maps, and
 * loadTzData routes each archive entry to a parser based on its path. resolveZoneRules then walks
 * every zone, filling daylight names and computing each zone rule's start and end points. That
 * order is required, because resolving needs the rules, countries and zones fully loaded. An
 * IOException while loading is rethrown unchecked, so class initialisation fails. findZone,
 * findZoneById and getLocalZone only read the filled maps.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.IO.FileNames;
import com.aspose.email.ms.System.IO.InputStreamLineReader;
import com.aspose.email.LineReader;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.private_.diagnostics.Diagnostics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;

class TimeZoneRegistry
{
    /**
     * Maps a Link line's third field to its second field; findZone follows it for one hop.
     */
    private static com.aspose.email.private_.collections.SortedArrayMap<String, String> aliases;

    /**
     * Countries from iso3166.tab and zone.tab, searched linearly by code.
     */
    private static ArrayList<Country> countries;

    /**
     * Each rule name maps to every Rule line carrying that name, in file order.
     */
    private static com.aspose.email.private_.collections.SortedArrayMap<String, ArrayList<RecurrenceRule2>> rulesByName;

    /**
     * Zones keyed by the base name that parseZoneLine assigns.
     */
    private static com.aspose.email.private_.collections.SortedArrayMap<String, TimeZoneData> zonesByName;

    /**
     * Maps the second field of each windowsZones.tab line to its first field.
     */
    private static com.aspose.email.private_.collections.SortedArrayMap<String, String> windowsZoneIds;

    /**
     * Maps the second field of each windowsTimes.tab line to its first field; findZoneById looks
     * these keys up with "UTC" replaced by "GMT".
     */
    private static com.aspose.email.private_.collections.SortedArrayMap<String, String> windowsTimeIds;

    /**
     * The positions 0, 1 and 2 are the case labels of the switch in parseZoneFile.
     */
    private static final com.aspose.email.private_.p.StringIndexMap zoneLineTypes = new com.aspose.email.private_.p.StringIndexMap("Rule", "Link", "Zone");

    static
    {
        aliases = new com.aspose.email.private_.collections.SortedArrayMap<String, String>(
            com.aspose.email.ms.System.StringComparerBase.getComparer());
        countries = new ArrayList<Country>();
        rulesByName = new com.aspose.email.private_.collections.SortedArrayMap<String, ArrayList<RecurrenceRule2>>(
            com.aspose.email.ms.System.StringComparerBase.getComparer());
        zonesByName = new com.aspose.email.private_.collections.SortedArrayMap<String, TimeZoneData>(
            com.aspose.email.ms.System.StringComparerBase.getComparer());
        windowsZoneIds = new com.aspose.email.private_.collections.SortedArrayMap<String, String>(
            com.aspose.email.ms.System.StringComparerBase.getComparer());
        windowsTimeIds = new com.aspose.email.private_.collections.SortedArrayMap<String, String>(
            com.aspose.email.ms.System.StringComparerBase.getComparer());

        try
        {
            loadTzData();
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }

        resolveZoneRules();
    }

    static com.aspose.email.private_.collections.SortedArrayMap<String, ArrayList<RecurrenceRule2>> getRules()
    {
        return rulesByName;
    }

    /**
     * Resolves the default zone's id through findZone, including aliases. An unknown id throws
     * ArgumentException instead of returning null.
     */
    public static TimeZoneData getLocalZone()
    {
        TimeZone tz = DefaultZone.get();

        TimeZoneData local = findZone(tz.getID());
        if (local == null)
        {
            throw new ArgumentException("Given TimeZone cannot be understood.\r\nIncorrect RawOffset:\"{0}\" or unknown ID:\"{1}\"", com.aspose.email.system.TimeSpan.fromMilliseconds(
                tz.getRawOffset()).toString(), TimeZone.getDefault().getID());
        }

        return local;
    }

    /**
     * Entries with no directory part are zone source files and are parsed with their entry name.
     * Other entries are matched by file name, ignoring case, and unmatched ones are skipped. Each
     * entry's reader is closed before the next entry, and the archive stream is closed even if
     * parsing throws.
     */
    private static void loadTzData() throws IOException
    {
        InputStream tzArchiveStream = TzDataReader.openTzResource("tz.dat");
        try
        {
            Iterable<TzArchive.Entry> entries = TzDataReader.readTzEntries(
                tzArchiveStream);
            for (TzArchive.Entry entry : entries)
            {
                LineReader reader = new InputStreamLineReader(entry.getContent());
                try
                {
                    String entryName = entry.getName();

                    if (com.aspose.ms.System.StringHelper.isNullOrEmpty(FileNames.getDirectory(entryName
                        )))
                    {
                        parseZoneFile(reader, entryName);
                    }
                    else if (com.aspose.ms.System.StringHelper.compare(FileNames.getFileName(
                        entryName), "iso3166.tab", true) == 0)
                    {
                        parseCountries(reader);
                    }
                    else if (com.aspose.ms.System.StringHelper.compare(FileNames.getFileName(
                        entryName), "zone.tab", true) == 0)
                    {
                        parseZones(reader);
                    }
                    else if (com.aspose.ms.System.StringHelper.compare(FileNames.getFileName(
                        entryName), "windowsZones.tab", true) == 0)
                    {
                        parseWindowsZones(reader);
                    }
                    else if (com.aspose.ms.System.StringHelper.compare(FileNames.getFileName(
                        entryName), "windowsTimes.tab", true) == 0)
                    {
                        parseWindowsTimes(reader);
                    }
                }
                finally
                {
                    if (reader != null)
                        reader.close();
                }
            }
        }
        finally
        {
            if (tzArchiveStream != null)
                tzArchiveStream.close();
        }
    }

    /**
     * Works as a small state machine. After a Zone line whose parse returns true, each following
     * non-empty line is treated as a continuation of that zone, without checking its keyword,
     * until parseZoneLine returns false.
     */
    private static void parseZoneFile(LineReader reader, String fileName)
    {
        if (reader == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        ArrayList<Object> lineParts = null;
        TimeZoneData parsedZone = null;
        String line = null;
        boolean zoneStarted = false;
        int lineNumber = 0;

        while ((line = reader.readLine()) != null)
        {
            // The count advances before blank lines are skipped, so recorded line numbers match
            // the physical lines of the file.
            lineNumber++;
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line))
            {
                continue;
            }

            lineParts = DateCalculator.splitFields(line, -1
                );
            if (lineParts == null)
            {
                continue;
            }
            if (lineParts.size() == 0)
            {
                continue;
            }

            if (zoneStarted)
            {
                // The one-element array acts as an in/out parameter; parseZoneLine may replace the
                // zone, so it is read back afterwards.
                TimeZoneData[] stateData = new TimeZoneData[]{ parsedZone };
                zoneStarted = DateCalculator.parseZoneLine(
                    lineParts, stateData, true);
                parsedZone = stateData[0];
                continue;
            }

            // A first field other than Rule, Link or Zone matches no case, and the line is
            // ignored.
            switch (zoneLineTypes.indexOf((String)lineParts.get(0)))
            {
                // A rule is appended to the list for its name, and the list is created on the
                // first occurrence. The file name and line number stored here let the rule be
                // traced back to its source line.
                case 0:
                    Diagnostics.assertTrue(lineParts.size() == 10);
                    RecurrenceRule2 newRule = DateCalculator.parseRuleLine(
                        lineParts);
                    newRule.setFileName(fileName);
                    newRule.setLineNumber(lineNumber);

                    if (!rulesByName.contains(newRule.getName()))
                    {
                        rulesByName.add(newRule.getName(), new ArrayList<RecurrenceRule2>());
                    }
                    rulesByName.get(newRule.getName()).add(newRule);
                    break;
                case 1:
                    Diagnostics.assertTrue(lineParts.size() == 3);
                    aliases.add((String)lineParts.get(2), (String)lineParts.get(1));
                    break;
                case 2:
                    TimeZoneData zone = new TimeZoneData();
                    // The source file and line number are stored in these fields. resolveZoneRules
                    // prints them in its error for a "%" name in a ruleless zone.
                    zone.setStandardName(fileName);
                    zone.setBias(lineNumber);

                    TimeZoneData[] baseZoneForStateData = new TimeZoneData[]{ zone };
                    zoneStarted = DateCalculator.parseZoneLine(lineParts, baseZoneForStateData, false);
                    TimeZoneData baseZone = baseZoneForStateData[0];

                    zonesByName.add(baseZone.getBaseName(), baseZone);
                    parsedZone = baseZone;
                    break;
            }
        }
    }

    private static void parseCountries(LineReader reader)
    {
        if (reader == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        String line = null;
        ArrayList<Object> lineParts = null;

        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line))
            {
                continue;
            }

            lineParts = DateCalculator.splitFields(line, 2);
            if (lineParts == null)
            {
                continue;
            }

            if (lineParts.size() != 2)
            {
                continue;
            }

            Country found = null;
            for (Country item : countries)
            {
                if (com.aspose.ms.System.StringHelper.areEqual(item.getCode(), (String)lineParts
                    .get(0)))
                {
                    found = item;
                    break;
                }
            }
            if (found == null)
            {
                Country newCountry = new Country((String)lineParts.get(0));
                newCountry.setName((String)lineParts.get(1));
                countries.add(newCountry);
            }
            else
            {
                found.setName((String)lineParts.get(1));
            }
        }
    }

    /**
     * Needs at least three fields, with a fourth passed as "" when absent. A country code not yet
     * seen creates a nameless Country, so the order of zone.tab and iso3166.tab in the archive
     * does not matter.
     */
    private static void parseZones(LineReader reader)
    {
        if (reader == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        String line = null;
        ArrayList<Object> lineParts = null;

        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line))
            {
                continue;
            }

            lineParts = DateCalculator.splitFields(line, 4);
            if (lineParts == null)
            {
                continue;
            }
            if (lineParts.size() < 3)
            {
                continue;
            }

            Country found = null;
            for (Country item : countries)
            {
                if (com.aspose.ms.System.StringHelper.areEqual(item.getCode(), (String)lineParts
                    .get(0)))
                {
                    found = item;
                    break;
                }
            }
            if (found == null)
            {
                found = new Country((String)lineParts.get(0));
                countries.add(found);
            }

            found.addZone((String)lineParts.get(2), (String)lineParts.get(1),
                (lineParts.size() > 3) ? ((String)(lineParts.get(3))) : "");

        }
    }

    private static void parseWindowsZones(LineReader reader)
    {
        if (reader == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        String line = null;
        ArrayList<Object> lineParts = null;

        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line))
            {
                continue;
            }

            lineParts = DateCalculator.splitFields(line, 2);
            if (lineParts == null)
            {
                continue;
            }
            if (lineParts.size() < 2)
            {
                continue;
            }

            windowsZoneIds.add((String)lineParts.get(1), (String)lineParts.get(0));
        }
    }

    private static void parseWindowsTimes(LineReader reader)
    {
        if (reader == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        String line = null;
        ArrayList<Object> lineParts = null;

        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line))
            {
                continue;
            }

            lineParts = DateCalculator.splitFields(line, 2);
            if (lineParts == null)
            {
                continue;
            }
            if (lineParts.size() < 2)
            {
                continue;
            }

            windowsTimeIds.add((String)lineParts.get(1), (String)lineParts.get(0));
        }
    }

    /**
     * For each zone, the first zone rule starts at MinValue with a zero save offset. Each later
     * rule starts at a deep copy of the previous rule's end, so the rules chain without gaps and
     * do not share endpoint objects.
     */
    private static void resolveZoneRules()
    {
        ZonedDateTime endpoint = null;
        TimeSpan ruleOffset = null;
        RecurrenceRule2 rule = null;

        for (TimeZoneData currentZone : zonesByName.values())
        {
            endpoint = ZonedDateTime.MinValue;
            ruleOffset = TimeSpan.Zero.copy();

            // The daylight name and abbreviation come from the first country zone whose name
            // equals the zone's base name. The scan over further countries stops once a non-empty
            // daylight name has been set.
            for (int countryIndex = 0; countryIndex < countries.size(); countryIndex++)
            {
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(currentZone.getDaylightName()))
                {
                    break;
                }

                for (CountryZone countryZone : countries.get(countryIndex).getZones())
                {
                    if (com.aspose.ms.System.StringHelper.areEqual(countryZone.zoneName, currentZone
                        .getBaseName()))
                    {
                        currentZone.setDaylightName(countryZone.daylightName);
                        currentZone.setAbbreviation(countryZone.abbreviation);
                        break;
                    }
                }
            }

            for (ZoneRule zoneRule : currentZone.getRules())
            {
                // An abbreviation that is neither "-" nor a known rule name is treated as a fixed
                // offset and parsed into toOffset. A name containing "%" is then rejected with the
                // zone's base name, source file and line number.
                if (!"-".equals(zoneRule.getAbbreviation()) && !rulesByName.contains(zoneRule.getAbbreviation()))
                {
                    zoneRule.setToOffset(
                        DateCalculator.parseOffset(zoneRule.getAbbreviation())
                            .copy());
                    if (zoneRule.getName().contains("%"))
                    {
                        throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.concat(new Object[]{ "%s in ruleless zone ", currentZone
                            .getBaseName(), "(", currentZone.getStandardName(), ",", currentZone.getBias(), ")" }));
                    }
                }

                zoneRule.setStartPoint((ZonedDateTime)endpoint.deepClone());
                // A zone rule without a date rule is open-ended and runs until MaxValue.
                if (zoneRule.getDateRule() == null)
                {
                    zoneRule.setEndPoint((ZonedDateTime)ZonedDateTime.MaxValue.deepClone());
                }
                else
                {
                    if ("-".equals(zoneRule.getAbbreviation()))
                    {
                        // "-" means no saving, so the carried save offset is reset to zero before
                        // the end point is resolved.
                        TimeSpan.Zero.copyTo(ruleOffset);
                        zoneRule.setEndPoint(new ZonedDateTime(
                            DateCalculator.resolveUntil(zoneRule.getDateRule(), zoneRule
                                .getDateRule().getYear(), zoneRule.getFromOffset().copy(), ruleOffset.copy(), 1L).copy(),
                            zoneRule.getFromOffset().copy(), ruleOffset.copy()));
                    }
                    else if (!rulesByName.contains(zoneRule.getAbbreviation()))
                    {
                        zoneRule.setEndPoint(new ZonedDateTime(
                            DateCalculator.resolveUntil(zoneRule.getDateRule(), zoneRule
                                .getDateRule().getYear(), zoneRule.getFromOffset().copy(), zoneRule.getToOffset().copy(), 1L).copy(),
                            zoneRule.getFromOffset().copy(), zoneRule.getToOffset().copy()));
                        // The fixed offset becomes the save offset carried forward to the next
                        // zone rule.
                        zoneRule.getToOffset().copyTo(ruleOffset);
                    }
                    else
                    {
                        rule = TimeZoneData.findRule(rulesByName.get(zoneRule.getAbbreviation()),
                            zoneRule.getDateRule(), zoneRule.getStartPoint(), zoneRule.getFromOffset().copy());
                        // If no matching rule is found, ruleOffset keeps the value from the
                        // previous zone rule, and that value is used for this end point.
                        if (rule != null)
                        {
                            rule.getSaveOffset().copyTo(ruleOffset);
                        }

                        zoneRule.setEndPoint(new ZonedDateTime(
                            DateCalculator.resolveUntil(zoneRule.getDateRule(), zoneRule
                                .getDateRule().getYear(), zoneRule.getFromOffset().copy(), ruleOffset.copy(), 1L).copy(),
                            zoneRule.getFromOffset().copy(), ruleOffset.copy()));

                    }
                }

                endpoint = zoneRule.getEndPoint();
            }
        }
    }

    /**
     * Tries the exact name first and then follows exactly one alias hop, so chains of aliases are
     * not resolved. Returns null when neither lookup succeeds. A null or empty name throws.
     */
    public static TimeZoneData findZone(String zoneName)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(zoneName))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("zoneName");
        }

        if (zonesByName.contains(zoneName))
        {
            return zonesByName.get(zoneName);
        }
        if (aliases.contains(zoneName) && zonesByName.contains(aliases.get(zoneName)))
        {
            return zonesByName.get(aliases.get(zoneName));
        }

        return null;
    }

    /**
     * Lookup order: an exact Windows zone id, then a Windows time id with "UTC" replaced by "GMT",
     * so "(UTC+01:00) X" is looked up as "(GMT+01:00) X", then a substring scan. The result is
     * null if every step fails.
     */
    public static TimeZoneData findZoneById(String id)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(id))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("id");
        }

        if (windowsZoneIds.contains(id))
        {
            return findZone(windowsZoneIds.get(id));
        }
        if (windowsTimeIds.contains(id.replace("UTC", "GMT")))
        {
            return findZone(windowsTimeIds.get(id.replace("UTC", "GMT")));
        }
        String zoneName = findWindowsTimesZone(id);
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(zoneName))
        {
            return TimeZoneRegistry.findZone(zoneName);
        }

        return null;
    }

    private static String findWindowsTimesZone(String id)
    {
        String winZone = null;
        // The loop does not break, so when several keys contain the id, the value of the last one
        // in the map's key order wins. The result is null when none match.
        for (String item : windowsTimeIds.keys())
        {
            if (item.contains(id.replace("UTC", "GMT")))
            {
                winZone = windowsTimeIds.get(item);
            }
        }

        return winZone;
    }
}
