/*
 * Loads time zone data from an embedded archive once, in the static initializer, into shared
 * sorted tables, then resolves each zone's rule chain, and afterwards answers lookups by id.
 * loadMappings passes each archive entry to a parser chosen by the entry's name. The parsers fill
 * the record, zone, name-map, alias-group and link tables, and resolveZoneRules then sets
 * fallbacks and start and end ranges from those tables. Lookups go from findCachedZone through the
 * name map in findZone, then through the link tables in lookupZone. getLocalZone chains these over
 * the platform's zone ids down to a fixed id, and throws if all fail.
 */
package com.aspose.email;

import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.TimeZone;

class TimeZoneResolver {
    /**
     * Three keywords whose position, as returned by indexOf, classifies a record line in
     * parseZoneRecords: 0 is a rule entry, 1 a name mapping and 2 the start of a zone.
     */
    private static final FieldMap zoneIdPattern;

    static {
        zoneIdPattern = new FieldMap(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    // Ids that are already known to match no zone.
    private static final LruCache<String, Boolean> unknownZoneCache = new LruCache<String, Boolean>();

    private static final String spareName = StringDecoder.decode(new byte[]{});

    private static final String alternateName = StringDecoder.decode(new byte[]{});

    private static final String extraName = StringDecoder.decode(new byte[]{});

    /**
     * Returns the shared map itself, keyed by each entry's command, so a caller's changes reach
     * every later lookup.
     */
    static SortedList<String, List<SessionLogEntry>> getZoneRecords() {
        return zoneRecords;
    }

    /**
     * Tries candidates in order until one resolves: the equivalent zone's id, the default fallback
     * zone's id, the platform default id mapped through ianaLinks, then a fixed id without
     * wrapping. If none resolves, the error message carries the raw offset of the last zone tried
     * and the platform default id.
     */
    public static TimeZoneConverter getLocalZone() {
        TimeZone zone;
        TimeZoneConverter converter;

        zone = TimeZoneFallbacks.findEquivalentTimeZone();

        converter = findZone(zone.getID());


        if (converter == null) {
            // zone is replaced here, so whenever the first lookup failed, the offset reported at
            // the end comes from this fallback zone.
            zone = TimeZoneFallbacks.getDefaultTimeZone();

            converter = findZone(zone.getID());
        }


        if (converter == null) {
            String id = TimeZone.getDefault().getID();

            // Only ids with one of these two prefixes are tried against the link table. For the
            // first prefix, an opening parenthesis is prepended so key matching sees that form.
            if (id.startsWith(StringDecoder.decode(new byte[]{})) || id.startsWith(StringDecoder.decode(new byte[]{}))) {
                if (id.startsWith(StringDecoder.decode(new byte[]{})))
                    id = "(" + id;

                // The matching flag is false here, unlike in the two-argument findKey used
                // elsewhere. The mapped value, not the key, is returned.
                String key = findKey(id, ianaLinks, false);

                if (!StringHelper.isNullOrEmpty(key)) {
                    converter = findZone(key);
                }
            }
        }


        if (converter == null) {
            // Last-resort fixed id. Wrapping is off, so a zone found through a link keeps its own
            // id.
            converter = lookupZone(StringDecoder.decode(new byte[]{}), false);
        }


        if (converter == null) {
            String spanOfTime = TimeSpan.fromMilliseconds(zone.getRawOffset()).toString();

            throw new ArgumentException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {spanOfTime, TimeZone.getDefault().getID()}));
        }


        return converter;
    }

    /**
     * Reads every archive entry. Entries without an extension are zone record files, the rest are
     * matched by file name with the compare's ignore-case flag set, and unmatched names are
     * skipped. Each reader is disposed after its entry, and the archive stream after the loop,
     * even when a parser throws.
     */
    private static void loadMappings() {
        Stream stream = ResourceLoader.openResource(ResourceLoader.basePath);

        try {
            for (ArchiveReader.NamedStream resource : ResourceLoader.parseResources(stream)) {
                StreamReader reader = new StreamReader(resource.getStream());

                try {
                    String name = resource.getName();

                    if (StringHelper.isNullOrEmpty(FileSystemPaths.getExtension(name))) {
                        parseZoneRecords(reader, name);
                    } else if (StringHelper.compare(FileSystemPaths.getFileName(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                        parseZoneAliases(reader);
                    } else if (StringHelper.compare(FileSystemPaths.getFileName(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                        parseZoneAliasGroups(reader);
                    } else if (StringHelper.compare(FileSystemPaths.getFileName(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                        parseLegacyLinks(reader);
                    } else if (StringHelper.compare(FileSystemPaths.getFileName(name), StringDecoder.decode(new byte[]{}), true) == 0) {
                        parseIanaLinks(reader);
                    }

                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Parses record lines. While openEnded is true, each non-blank line continues the current zone
     * whatever its first token is. Otherwise the first token picks the record type, and a line
     * whose first token matches no keyword is ignored, since the switch only handles 0, 1 and 2.
     */
    private static void parseZoneRecords(LineReader reader, String source) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String line;
        int lineNumber = 0;
        boolean openEnded = false;
        TimeZoneConverter currentZone = null;

        while ((line = reader.readLine()) != null) {
            // The count goes up before the blank check, so blank lines still advance the number
            // stored on records and zones for error messages.
            ++lineNumber;

            if (StringHelper.areEqual(line, StringHelper.EMPTY)) {
                continue;
            }

            List<String> tokens = RuleParser.splitTokens(line, -1);

            if (tokens == null || tokens.size() == 0) {
                continue;
            }

            if (openEnded) {
                // The one-element array acts as an in-out parameter. The parser may replace the
                // zone, and it returns whether another continuation line follows.
                TimeZoneConverter[] p = new TimeZoneConverter[] {currentZone};
                openEnded = RuleParser.parseRuleLine(tokens, p, true);
                currentZone = p[0];
                continue;
            }

            switch (zoneIdPattern.indexOf(tokens.get_Item(0))) {
                case 0:
                    DebugAssert.assertTrue(tokens.size() == 10);
                    // Rule entries are grouped by command and appended in file order, each stamped
                    // with its source name and line number.
                    SessionLogEntry entry = RuleParser.parseRule(tokens);
                    entry.setResponse(source);
                    entry.setCode(lineNumber);

                    if (!zoneRecords.containsKey(entry.getCommand())) {
                        zoneRecords.addItem(entry.getCommand(), new List<SessionLogEntry>());
                    }

                    zoneRecords.get_Item(entry.getCommand()).addItem(entry);
                    break;
                case 1:
                    DebugAssert.assertTrue(tokens.size() == 3);
                    // Maps the third token to the second. findZone later translates an id through
                    // this table.
                    windowsNames.addItem(tokens.get_Item(2), tokens.get_Item(1));
                    break;
                case 2:
                    TimeZoneConverter newZone = new TimeZoneConverter();
                    newZone.setSource(source);
                    newZone.setLineNumber(lineNumber);

                    TimeZoneConverter[] p = new TimeZoneConverter[] {newZone};
                    openEnded = RuleParser.parseRuleLine(tokens, p, false);
                    currentZone = p[0];
                    // The zone is registered under the id parsed from its first line, and its
                    // continuation lines then go through currentZone.
                    zonesByName.addItem(currentZone.getId(), currentZone);
                    break;
            }
        }
    }

    /**
     * Each line holds a group name and a value. The group is found by exact name, and created and
     * appended when absent. A later line for an existing group overwrites its value, so the last
     * line wins. Lines that do not yield exactly two tokens are skipped.
     */
    private static void parseZoneAliases(LineReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String line;

        while ((line = reader.readLine()) != null) {
            if (StringHelper.areEqual(line, StringHelper.EMPTY)) {
                continue;
            }

            List<String> tokens = RuleParser.splitTokens(line, 2);

            if (tokens == null || tokens.size() != 2) {
                continue;
            }

            NamedValueList2 group = null;

            for (NamedValueList2 knownGroup : zoneAliasGroups) {
                if (StringHelper.areEqual(knownGroup.getName(), tokens.get_Item(0))) {
                    group = knownGroup;
                    break;
                }

            }


            if (group == null) {
                group = new NamedValueList2(tokens.get_Item(0));
                group.setValue(tokens.get_Item(1));

                zoneAliasGroups.addItem(group);
            } else {
                group.setValue(tokens.get_Item(1));
            }


        }
    }

    /**
     * Adds one entry per line to the group named by the first token, creating the group if needed.
     * Lines with fewer than three tokens are skipped, and a missing fourth token becomes an empty
     * string. Both alias parsers search by name before creating a group, so file order between
     * them cannot produce duplicate groups.
     */
    private static void parseZoneAliasGroups(LineReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String line;

        while ((line = reader.readLine()) != null) {
            if (StringHelper.areEqual(line, StringHelper.EMPTY)) {
                continue;
            }

            List<String> tokens = RuleParser.splitTokens(line, 4);

            if (tokens == null || tokens.size() < 3) {
                continue;
            }

            NamedValueList2 group = null;

            for (NamedValueList2 knownGroup : zoneAliasGroups) {
                if (StringHelper.areEqual(knownGroup.getName(), tokens.get_Item(0))) {
                    group = knownGroup;
                    break;
                }
            }

            if (group == null) {
                group = new NamedValueList2(tokens.get_Item(0));
                zoneAliasGroups.addItem(group);
            }

            // Tokens go in as third, second, then fourth. resolveZoneRules compares each stored
            // triple's second field with a zone id and takes the first and third fields as
            // fallback and region.
            group.addEntry(tokens.get_Item(2), tokens.get_Item(1), tokens.size() > 3 ? tokens.get_Item(3) : StringHelper.EMPTY);
        }
    }

    /**
     * Maps the second token to the first. When a key repeats, the first line wins and later ones
     * are ignored. Lines with fewer than two tokens are skipped.
     */
    private static void parseLegacyLinks(LineReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String line;

        while ((line = reader.readLine()) != null) {

            if (StringHelper.areEqual(line, StringHelper.EMPTY)) {
                continue;
            }

            List<String> tokens = RuleParser.splitTokens(line, 2);

            if (tokens == null || tokens.size() < 2) {
                continue;
            }

            if (!legacyLinks.containsKey(tokens.get_Item(1))) {
                legacyLinks.addItem(tokens.get_Item(1), tokens.get_Item(0));
            }
        }
    }

    /**
     * Uses the same layout and first-wins rule as parseLegacyLinks, filling the table read by
     * lookupZone and getLocalZone.
     */
    private static void parseIanaLinks(LineReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String line;

        while ((line = reader.readLine()) != null) {


            if (StringHelper.areEqual(line, StringHelper.EMPTY)) {
                continue;
            }

            List<String> tokens = RuleParser.splitTokens(line, 2);

            if (tokens == null || tokens.size() < 2) {
                continue;
            }

            if (!ianaLinks.containsKey(tokens.get_Item(1))) {
                ianaLinks.addItem(tokens.get_Item(1), tokens.get_Item(0));
            }
        }
    }

    /**
     * Runs once after loading. For each zone it takes the fallback and region from the first alias
     * mapping whose second field equals the zone id. It then walks the zone's rules in order,
     * starting each where the previous one ended, with the first starting at
     * DateTimeRange.Minimum. recentDuration carries from rule to rule within a zone and restarts
     * at zero for each zone.
     */
    private static void resolveZoneRules() {


        for (TimeZoneConverter z : zonesByName.getValues()) {
            DateTimeRange recentEnd = DateTimeRange.Minimum;
            TimeSpan recentDuration = TimeSpan.Zero.Clone();

            // The loop condition stops at the first group that set a fallback, and a zone whose
            // fallback is already non-empty is not searched.
            for (int i = 0; i < zoneAliasGroups.size() && StringHelper.isNullOrEmpty(z.getFallback()); ++i) {

                for (StringTriple mapping : zoneAliasGroups.get_Item(i).getItems()) {
                    if (StringHelper.areEqual(mapping.second, z.getId())) {
                        z.setFallback(mapping.first);
                        z.setRegion(mapping.third);

                        break;
                    }
                }
            }


            for (ScheduleInfo rule : z.getRules()) {
                // A display name that is neither the dash nor a known record command is parsed as
                // a fixed span. Such a rule's name may not contain a percent sign, and the error
                // cites the zone's source and line.
                if (!"-".equals(rule.getDisplayName()) && !zoneRecords.containsKey(rule.getDisplayName())) {
                    rule.setBias(RuleParser.parseTimeSpan(rule.getDisplayName()).Clone());

                    if (StringHelper.contains(rule.getName(), "%")) {
                        throw new ArgumentException(StringHelper.concat(new String[] {StringDecoder.decode(new byte[]{}), z.getId(), "(", z.getSource(), ",", com.aspose.email.internal.b.NumberFormatter.format(z.getLineNumber()), ")"}));
                    }
                }


                // Example: rules A, B and C get the starts Minimum, A's end and B's end, so the
                // ranges chain without gaps.
                rule.setStartRule(recentEnd.copy());

                // A rule with no recurrence type is open-ended and runs to DateTimeRange.Maximum.
                // The other branches compute the end from the recurrence type, each with its own
                // duration.
                if (rule.getRecurrenceType() == null) {
                    rule.setEndRule(DateTimeRange.Maximum.copy());
                } else if ("-".equals(rule.getDisplayName())) {
                    // The dash resets the carried duration to zero, and it stays zero for later
                    // rules until another rule sets it.
                    TimeSpan.Zero.CloneTo(recentDuration);

                    rule.setEndRule(new DateTimeRange(RuleParser.resolveRule(rule.getRecurrenceType(), rule.getRecurrenceType().getValue(), rule.getOffset().Clone(), recentDuration.Clone(), 1L).Clone(), rule.getOffset().Clone(), recentDuration.Clone()));
                } else if (!zoneRecords.containsKey(rule.getDisplayName())) {
                    rule.setEndRule(new DateTimeRange(RuleParser.resolveRule(rule.getRecurrenceType(), rule.getRecurrenceType().getValue(), rule.getOffset().Clone(), rule.getBias().Clone(), 1L).Clone(), rule.getOffset().Clone(), rule.getBias().Clone()));
                    // The fixed span becomes the duration carried to the next rule.
                    rule.getBias().CloneTo(recentDuration);
                } else {
                    // For a named rule set, the entry matching the rule's recurrence type, start
                    // and offset supplies the duration. If no entry matches, the duration carried
                    // from the previous rule is used.
                    SessionLogEntry entry = TimeZoneConverter.findEntry(zoneRecords.get_Item(rule.getDisplayName()), rule.getRecurrenceType(), rule.getStartRule(), rule.getOffset().Clone());

                    if (entry != null) {
                        entry.getDuration().CloneTo(recentDuration);

                    }

                    rule.setEndRule(new DateTimeRange(RuleParser.resolveRule(rule.getRecurrenceType(), rule.getRecurrenceType().getValue(), rule.getOffset().Clone(), recentDuration.Clone(), 1L).Clone(), rule.getOffset().Clone(), recentDuration.Clone()));
                }

                recentEnd = rule.getEndRule();
            }
        }
    }

    /**
     * Throws for a null or empty id. It first tries the zone table directly. On a miss it
     * translates the id through the name map with the matching flag on and tries the result,
     * returning null if both fail.
     */
    public static TimeZoneConverter findZone(String zoneId) {
        if (StringHelper.isNullOrEmpty(zoneId)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        TimeZoneConverter value = findCachedZone(zoneId);

        if (value == null) {
            String key = findKey(zoneId, windowsNames);

            if (!StringHelper.isNullOrEmpty(key)) {
                value = findCachedZone(key);
            }
        }


        return value;
    }

    /**
     * Calls lookupZone with wrapping enabled, so a zone reached through a link reports the
     * requested id.
     */
    public static TimeZoneConverter findZoneOrFallback(String zoneId) {
        return lookupZone(zoneId, true);
    }

    /**
     * Returns null rather than throwing for a null or empty id. On a direct miss it tries
     * legacyLinks, then ianaLinks. Only a zone reached through the links is wrapped in a
     * NamedDelegate carrying the requested id, and only when enableFallback is set and the ids
     * differ. A hit from findZone is returned unwrapped even when its id differs.
     */
    public static TimeZoneConverter lookupZone(String zoneId, boolean enableFallback) {
        if (StringHelper.isNullOrEmpty(zoneId)) {
            return null;
        }

        TimeZoneConverter value = findZone(zoneId);

        if (value == null) {
            String key = findKey(zoneId, legacyLinks);

            if (!StringHelper.isNullOrEmpty(key)) {
                value = findZone(key);
            }

            if (value == null) {
                key = findKey(zoneId, ianaLinks);

                if (!StringHelper.isNullOrEmpty(key)) {
                    value = findZone(key);
                }
            }

            if (enableFallback && value != null && !StringHelper.areEqual(value.getId(), zoneId)) {
                value = new NamedDelegate(value, zoneId);
            }

        }


        return value;
    }

    /**
     * Defaults the matching flag to true.
     */
    private static String findKey(String value, SortedList<String, String> map) {
        return findKey(value, map, true);
    }

    /**
     * Returns the mapped value, never the key. An exact key lookup comes first. Then every entry
     * is scanned in the map's order, and the first whose key or value matches the id wins, trying
     * the id as given, its altered form and its hyphen-to-underscore form. StringMatchHelper does
     * the matching with the given flag. Returns null when nothing matches.
     */
    private static String findKey(String value, SortedList<String, String> map, boolean mediumQuality) {
        String[] p = new String[] {null};

        boolean bReturnValue = map.tryGetValue(value, p);
        String key = p[0];


        if (bReturnValue) {
            return key;
        }


        String altered = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // Example: an id Foo-Bar is also tried as Foo_Bar.
        String underscored = StringHelper.replace(value, "-", "_");

        for (KeyValuePair mapping : map) {
            key = (String) mapping.getKey();
            String val = (String) mapping.getValue();

            if (StringMatchHelper.equalsOrContainsIgnoreCase(key, value, mediumQuality)) {
                return val;
            }

            if (StringMatchHelper.equalsOrContainsIgnoreCase(key, altered, mediumQuality)) {
                return val;
            }

            if (StringMatchHelper.equalsOrContainsIgnoreCase(key, underscored, mediumQuality)) {
                return val;
            }

            // A match on the value side returns that same value, so an id that already is a target
            // name maps to itself.
            if (StringMatchHelper.equalsOrContainsIgnoreCase(val, value, mediumQuality)) {
                return val;
            }

            if (StringMatchHelper.equalsOrContainsIgnoreCase(val, altered, mediumQuality)) {
                return val;
            }

            if (StringMatchHelper.equalsOrContainsIgnoreCase(val, underscored, mediumQuality)) {
                return val;
            }

        }

        return null;
    }

    /**
     * Tries an exact lookup, then the cache of ids already found absent, then a scan of all zone
     * ids with StringMatchHelper.equalsIgnoreCase using the id and its hyphen-to-underscore form.
     * Only misses are cached. A scan hit is not stored, so the same spelling scans again next
     * time.
     */
    private static TimeZoneConverter findCachedZone(String value) {
        TimeZoneConverter[] p = new TimeZoneConverter[] {null};
        boolean bReturnValue = zonesByName.tryGetValue(value, p);

        TimeZoneConverter result = p[0];

        if (bReturnValue) {
            return result;
        }


        Boolean known = unknownZoneCache.get(value);

        if (known != null && known) {
            return null;
        }


        String underscored = StringHelper.replace(value, "-", "_");

        for (String key : zonesByName.getKeys()) {
            if (StringMatchHelper.equalsIgnoreCase(key, value) || StringMatchHelper.equalsIgnoreCase(key, underscored)) {
                return zonesByName.get_Item(key);
            }

        }


        unknownZoneCache.put(value, true);

        return null;
    }

    /**
     * Name map filled from type 1 record lines and read by findZone.
     */
    private static final SortedList<String, String> windowsNames = new SortedList<String, String>(StringComparers.getComparer());

    /**
     * Alias groups kept in file order and searched linearly by name.
     */
    private static final List<NamedValueList2> zoneAliasGroups = new List<NamedValueList2>();

    /**
     * A rule whose display name is a key here is treated as a named rule set by resolveZoneRules.
     */
    private static final SortedList<String, List<SessionLogEntry>> zoneRecords = new SortedList<String, List<SessionLogEntry>>(StringComparers.getComparer());

    /**
     * Every parsed zone by id. All lookups end in this table.
     */
    private static final SortedList<String, TimeZoneConverter> zonesByName = new SortedList<String, TimeZoneConverter>(StringComparers.getComparer());

    /**
     * Second token mapped to first, with the first line per key kept. lookupZone tries this table
     * before ianaLinks.
     */
    private static final SortedList<String, String> legacyLinks = new SortedList<String, String>(StringComparers.getComparer());

    private static final SortedList<String, String> ianaLinks = new SortedList<String, String>(StringComparers.getComparer());

    static {
        // This block must stay after the table declarations, because static initializers run in
        // source order and the parsers would otherwise see null tables. resolveZoneRules reads
        // every filled table, so it must run after loading.
        loadMappings();

        resolveZoneRules();
    }
}
