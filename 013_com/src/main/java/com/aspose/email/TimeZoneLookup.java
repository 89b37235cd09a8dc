/*
 * Builds an in-memory time zone database from an embedded archive of text files and answers
 * lookups against it. The static initializer runs loadZoneData and then resolveZones once per
 * class load. Files at the archive root yield named rule records, aliases and zone definitions,
 * and files inside a directory fill the group, link and name tables. resolveZones then gives each
 * zone its region, its country and the date ranges of its rules. findZone, findZoneMatching and
 * getCurrentZone then search these tables in widening steps, with a negative cache for ids that
 * fuzzy matching has already failed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.TimeZone;

/**
 
 Looks up and resolves time zones from the embedded zone data.
 */
class TimeZoneLookup
{
    // Maps the first token of a line to its record kind
    private static final CodeMap matcher = new CodeMap(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
    /**
     * Filled only by findZoneCached with ids that matched no zone; since zoneInfos is complete
     * once the static initializer ends, a cached miss stays valid for the rest of the run.
     */
    private static final NegativeCache<String, Boolean> negativeCache = new NegativeCache<String, Boolean>();
    private static final String dataPath = StringDecoder.decode(new byte[] {});
    private static final String dataPattern = StringDecoder.decode(new byte[] {});
    private static final String defaultName = StringDecoder.decode(new byte[] {});
    /**
     * Returns the shared map itself, keyed by record name, so edits made through it change what
     * later lookups see.
     */
    static SortedList<String, List<SendResult>> getZoneEntries() { return zoneEntries; }

    /**
     
     Gets the zone matching the current system time zone.
     
     @return the matching zone
     */
    public static DateTimeConverter getCurrentZone()
    {
        // 1. Try the local zone
        TimeZone zone = TimeZoneUtils.getDefaultTimeZone();
        // Each step below runs only while no zone has been found; findZone returns null for an
        // unknown id but throws for a null or empty one.
        DateTimeConverter entry = findZone(zone.getID());
        // 2. Fall back to the secondary zone
        if (entry == null)
        {
            // zone is overwritten here, so if this step is reached, the final error message
            // reports the raw offset of this equivalent zone rather than the default one.
            zone = TimeZoneUtils.findEquivalentTimeZone();
            entry = findZone(zone.getID());
        }
        // 3. Match the default zone id against the name map
        if (entry == null)
        {
            // Reads the default id again instead of using zone, because zone may now hold the
            // equivalent zone from the step above.
            String id = TimeZone.getDefault().getID();
            if (id.startsWith(StringDecoder.decode(new byte[] {})) ||
                id.startsWith(StringDecoder.decode(new byte[] {})))
            {
                // For an id with the prefix tested on this line, an opening parenthesis is
                // prepended, so that form is what the name-map search compares.
                if (id.startsWith(StringDecoder.decode(new byte[] {}))) id = "(" + id;
                // matchWhole is false here, so StringMatcher may accept a partial match; the
                // returned nameMap value, the first token of a names line, is then looked up as a
                // zone id.
                String s = lookupAliasMatching(id, nameMap, false);
                if (!StringHelper.isNullOrEmpty(s))
                {
                    entry = findZone(s);
                }
            }
        }
        // 4. Try a fixed fallback name
        if (entry == null) entry = findZoneMatching(StringDecoder.decode(new byte[] {}), false);
        // 5. Give up
        if (entry == null)
        {
            // Formats the raw offset of whichever zone was tried last as a TimeSpan text for the
            // exception message, next to the default id.
            String s = TimeSpan.fromMilliseconds(zone.getRawOffset()).toString();
            throw new ArgumentException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
                    s,
                    TimeZone.getDefault().getID()
            }));
        }
        return entry;
    }

    /**
     
     Loads the zone data files from the embedded resource archive.
     */
    private static void loadZoneData()
    {
        // The archive is opened once per class load; the stream and each entry reader are disposed
        // in finally blocks even when a parser throws, and such an exception propagates out of the
        // static initializer.
        Stream stream = ResourceReader.openResource(ResourceReader.resourceName);
        try
        {
            for (ArchiveReader.ArchiveEntry entry : ResourceReader.readEntries(stream))
            {
                StreamReader reader = new StreamReader(entry.getData());
                try
                {
                    String fileName = entry.getName();
                    // Files without a directory
                    if (StringHelper.isNullOrEmpty(PathUtil.getDirectory(fileName)))
                    {
                        // Root-level files all go to parseZoneEntries with their name, which is
                        // stored on each record and zone so resolveZones can cite the source file
                        // in its error.
                        parseZoneEntries(reader, fileName);
                    }
                    // Other files are dispatched by file name
                    else
                    {
                        // Only the file part of the name is compared, ignoring case, so the
                        // directory does not matter; a file in a directory that matches none of
                        // the four names is skipped.
                        if (StringHelper.compare(PathUtil.getFileName(fileName), StringDecoder.decode(new byte[] {}), true) == 0)
                            parseAliases(reader);
                        else if (StringHelper.compare(PathUtil.getFileName(fileName), StringDecoder.decode(new byte[] {}), true) == 0)
                            parseZoneRules(reader);
                        else if (StringHelper.compare(PathUtil.getFileName(fileName), StringDecoder.decode(new byte[] {}), true) == 0)
                            parseLinks(reader);
                        else if (StringHelper.compare(PathUtil.getFileName(fileName), StringDecoder.decode(new byte[] {}), true) == 0)
                            parseNames(reader);
                    }
                }
                finally
                {
                    if (reader != null) reader.dispose();
                }
            }
        }
        finally
        {
            if (stream != null) stream.dispose();
        }

    }
    /**
     * Blank lines are skipped, each other line is split into tokens, and matcher maps the first
     * token to a record kind. When parseRecord returns true for a zone definition, the parser
     * enters continuation mode, where each following line with tokens is handed to parseRecord
     * with the current zone until it returns false. lineNumber counts every line read, blank ones
     * included, so it matches the physical line in the file.
     */
    private static void parseZoneEntries(TextReader reader, String fileName)
    {
        if (reader == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        boolean inRule = false;
        DateTimeConverter entry = null;
        int lineNumber = 0;
        String line;
        while ((line = reader.readLine()) != null)
        {
            lineNumber++;
            // Only zero-length lines are skipped here; lines that yield no tokens are caught by
            // the next check.
            if (StringHelper.equalsIgnoreCase(line, StringHelper.EMPTY)) continue;

            List<String> tokens = ZoneRuleParser.splitTokens(line, -1);
            if (tokens == null || tokens.size() == 0) continue;

            // Continuation line of the current zone definition
            if (inRule)
            {
                // parseRecord returns its zone through a one-element array, so entry is re-read
                // from holder after the call in case it was replaced.
                DateTimeConverter[] holder = new DateTimeConverter[] { entry };
                inRule = ZoneRuleParser.parseRecord(tokens, holder, true);
                entry = holder[0];
                continue;
            }

            // Any code other than 0, 1 or 2 falls through the switch and the line is ignored.
            switch (matcher.codeOf(tokens.get_Item(0)))
            {
                case 0: // Record grouped by name
                    Logger2.assertTrue(tokens.size() == 10);
                    SendResult record = ZoneRuleParser.parseRule(tokens);
                    record.setLabel(fileName);
                    record.setCount(lineNumber);
                    // Records that share a name are collected into one list in file order, created
                    // the first time the name is seen; resolveZones looks these lists up by rule
                    // name.
                    if (!zoneEntries.containsKey(record.getName())) zoneEntries.addItem(record.getName(), new List<SendResult>());
                    zoneEntries.get_Item(record.getName()).addItem(record);
                    break;
                case 1: // Alias: maps the third token to the second
                    Logger2.assertTrue(tokens.size() == 3);
                    // The key is the third token and the value the second, so findZone resolves
                    // the third token's name to the zone named by the second.
                    aliasMap.addItem(tokens.get_Item(2), tokens.get_Item(1));
                    break;
                case 2: // Zone definition; following lines may continue it
                    DateTimeConverter newEntry = new DateTimeConverter();
                    newEntry.setSourceName(fileName);
                    newEntry.setLineNumber(lineNumber);
                    DateTimeConverter[] holder = new DateTimeConverter[] { newEntry };
                    // The parsed zone is registered under the name parseRecord gives it and
                    // becomes entry, so that continuation lines attach to it.
                    inRule = ZoneRuleParser.parseRecord(tokens, holder, false);
                    DateTimeConverter parsedEntry = holder[0];
                    zoneInfos.addItem(parsedEntry.getZoneName(), parsedEntry);
                    entry = parsedEntry;
                    break;
            }
        }
    }
    /**
     * Each line splits into at most two tokens, a group name and a zone name; the zone is added to
     * the group whose name matches ignoring case, or to a new group appended to zoneGroups. Lines
     * that do not give exactly two tokens are skipped.
     */
    private static void parseAliases(TextReader reader)
    {
        if (reader == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (StringHelper.equalsIgnoreCase(line, StringHelper.EMPTY)) continue;
            List<String> tokens = ZoneRuleParser.splitTokens(line, 2);
            if (tokens == null || tokens.size() != 2) continue;
            ZoneGroup info = null;
            for (ZoneGroup group : zoneGroups)
            {
                if (StringHelper.equalsIgnoreCase(group.getName(), tokens.get_Item(0)))
                {
                    info = group;
                    break;
                }
            }
            if (info == null)
            {
                info = new ZoneGroup(tokens.get_Item(0));
                info.addZone(tokens.get_Item(1));
                zoneGroups.addItem(info);
            }
            else info.addZone(tokens.get_Item(1));
        }
    }
    /**
     * Lines with at least three tokens add a rule to the group named by the first token, and an
     * empty group is created if none matches. addRule receives the third token, then the second,
     * then the fourth or an empty string when there are only three. Shorter lines are ignored.
     */
    private static void parseZoneRules(TextReader reader)
    {
        if (reader == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (StringHelper.equalsIgnoreCase(line, StringHelper.EMPTY)) continue;
            List<String> tokens = ZoneRuleParser.splitTokens(line, 4);
            if (tokens != null && tokens.size() >= 3)
            {
                ZoneGroup info = null;
                for (ZoneGroup group : zoneGroups)
                {
                    if (StringHelper.equalsIgnoreCase(group.getName(), tokens.get_Item(0)))
                    {
                        info = group;
                        break;
                    }
                }
                if (info == null)
                {
                    info = new ZoneGroup(tokens.get_Item(0));
                    zoneGroups.addItem(info);
                }
                info.addRule(tokens.get_Item(2), tokens.get_Item(1), (tokens.size() > 3) ? tokens.get_Item(3) : StringHelper.EMPTY);
            }
        }
    }
    /**
     * Maps each line's second token to its first; the first line seen for a key wins and later
     * duplicates are ignored. findZoneMatching tries this map right after findZone.
     */
    private static void parseLinks(TextReader reader)
    {
        if (reader == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        String line;
        while ((line = reader.readLine()) != null)
        {
            if (StringHelper.equalsIgnoreCase(line, StringHelper.EMPTY)) continue;
            List<String> tokens = ZoneRuleParser.splitTokens(line, 2);
            if (tokens != null && tokens.size() >= 2)
            {
                if (!linkMap.containsKey(tokens.get_Item(1)))
                {
                    linkMap.addItem(tokens.get_Item(1), tokens.get_Item(0));
                }
            }
        }
    }
    /**
     * Works like parseLinks but fills nameMap, which findZoneMatching tries after linkMap and
     * getCurrentZone searches with partial matching.
     */
    private static void parseNames(TextReader reader)
    {
        if (reader == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (StringHelper.equalsIgnoreCase(line, StringHelper.EMPTY)) continue;
            List<String> tokens = ZoneRuleParser.splitTokens(line, 2);
            if (tokens != null && tokens.size() >= 2)
            {
                if (!nameMap.containsKey(tokens.get_Item(1)))
                    nameMap.addItem(tokens.get_Item(1), tokens.get_Item(0));
            }
        }
    }

    /**
     
     Fills in each zone's region and country and computes the date ranges of its rules.
     */
    private static void resolveZones()
    {
        // Must run after loading, because it reads zoneGroups and zoneEntries. For each zone, base
        // starts at DateRange.MIN and timeOffset at zero, and each rule gets the previous rule's
        // range as its base, so the rules chain in list order.
        for (DateTimeConverter entry : zoneInfos.getValues())
        {
            DateRange base = DateRange.MIN;
            TimeSpan timeOffset = TimeSpan.Zero.Clone();

            // Get the country/regions from the zone groups
            for (int j = 0; j < zoneGroups.size() && StringHelper.isNullOrEmpty(entry.getRegion()); j++)
            {
                // The outer loop stops once the zone has a region, so the first matching alias in
                // group order wins.
                for (ZoneAlias alias : zoneGroups.get_Item(j).getAliases())
                {
                    if (StringHelper.equalsIgnoreCase(alias.zoneName, entry.getZoneName()))
                    {
                        entry.setRegion(alias.region);
                        entry.setCountry(alias.country);
                        break;
                    }
                }
            }

            for (RuleEntry rule : entry.getRules())
            {
                // A rule name that is neither "-" nor a record name is parsed with
                // ZoneRuleParser.parseTimeSpan; if the stored format then ends with "%", loading
                // stops with an ArgumentException citing the zone, its source file and its line
                // number.
                if (!"-".equals(rule.getName()) && !zoneEntries.containsKey(rule.getName()))
                {
                    rule.setFormat(ZoneRuleParser.parseTimeSpan(rule.getName()).Clone());
                    if (StringHelper.endsWith(rule.getFormat(), "%"))
                    {
                        throw new ArgumentException(StringHelper.concat(new String[] {
                            StringDecoder.decode(new byte[] {}),
                            entry.getZoneName(),
                            "(",
                            entry.getSourceName(),
                            ",",
                            IntFormatter.format(entry.getLineNumber()),
                            ")"
                        }));
                    }
                }
                rule.setBase(base.copy());
                // A rule without recurrence gets the open-ended DateRange.MAX and leaves
                // timeOffset unchanged; the three branches below handle a "-" rule, a fixed-offset
                // rule and a rule naming records.
                if (rule.getRecurrence() == null)
                {
                    rule.setRange(DateRange.MAX.copy());
                }
                else if ("-".equals(rule.getName()))
                {
                    // CloneTo writes into the existing timeOffset, so the reset to zero carries
                    // into the zone's following rules.
                    TimeSpan.Zero.CloneTo(timeOffset);
                    rule.setRange(new DateRange(
                    	ZoneRuleParser.convertTime(rule.getRecurrence(), rule.getRecurrence().getMonth(), rule.getTime().Clone(), timeOffset.Clone(), 1L).Clone(),
                    	rule.getTime().Clone(),
                    	timeOffset.Clone()));
                }
                else if (!zoneEntries.containsKey(rule.getName()))
                {
                    rule.setRange(new DateRange(
                    	ZoneRuleParser.convertTime(rule.getRecurrence(), rule.getRecurrence().getMonth(), rule.getTime().Clone(), rule.getEnd().Clone(), 1L).Clone(),
                    	rule.getTime().Clone(), rule.getEnd().Clone()));
                    // The rule's end value becomes the offset for later rules only after this
                    // rule's own range is built.
                    rule.getEnd().CloneTo(timeOffset);
                }
                else
                {
                    SendResult record = DateTimeConverter.findRecord(zoneEntries.get_Item(rule.getName()),
                    	rule.getRecurrence(), rule.getKind(), rule.getTime().Clone());
                    // When findRecord returns null, timeOffset keeps what the previous rule left,
                    // which is zero for the first rule.
                    if (record != null) record.getDuration().CloneTo(timeOffset);
                    rule.setRange(new DateRange(
                    	ZoneRuleParser.convertTime(rule.getRecurrence(), rule.getRecurrence().getMonth(), rule.getTime().Clone(), timeOffset.Clone(), 1L).Clone(),
                    	rule.getTime().Clone(), timeOffset.Clone()));
                }
                // The next rule gets this range as its base through base.copy().
                base = rule.getRange();
            }
        }
    }

    /**
     
     Finds a zone by its identifier, directly or through the alias map.
     
     @param zoneId a time zone identifier.
     @return the matching zone, or null if there is none.
     */
    public static DateTimeConverter findZone(String zoneId)
    {
        // Unlike findZoneMatching, which throws ArgumentException for the same input, a null or
        // empty id here raises ArgumentNullException.
        if (StringHelper.isNullOrEmpty(zoneId)) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        // Look for registered zone (with negative cache)
        DateTimeConverter entry = findZoneCached(zoneId);
        if (entry == null)
        {
            // Look for registered alias
            String s = lookupAlias(zoneId, aliasMap);
            // The alias target is resolved with findZoneCached, so one alias hop is followed and
            // an alias to another alias is not chained.
            if (!StringHelper.isNullOrEmpty(s)) entry = findZoneCached(s);
        }
        return entry;
    }

    /** Lenient zone lookup: a zone found under another name is wrapped under the requested name. */
    public static DateTimeConverter findZoneLenient(String zoneId)
    {
        return findZoneMatching(zoneId, true);
    }

    /** Looks up a zone directly, then through the link and name maps. */
    public static DateTimeConverter findZoneMatching(String zoneId, boolean lenient)
    {
        if (StringHelper.isNullOrEmpty(zoneId)) throw new ArgumentException(StringHelper.EMPTY);
        // Look for registered zone (with negative cache)
        DateTimeConverter entry = findZone(zoneId);
        if (entry == null)
        {
            // Look for registered alias
            String s = lookupAlias(zoneId, linkMap);
            // Link and name results go through findZone, so they also get the alias-map step and
            // the negative cache.
            if (!StringHelper.isNullOrEmpty(s)) entry = findZone(s);
            if (entry == null)
            {
                s = lookupAlias(zoneId, nameMap);
                if (!StringHelper.isNullOrEmpty(s)) entry = findZone(s);
            }
            // Zones found by findZone, even through aliasMap, are returned unwrapped. When lenient
            // is true and a zone was reached through linkMap or nameMap under a different name
            // (ignoring case), it is wrapped under the requested id. For example, an id "X" that
            // resolves to a zone named "Y" yields an AliasZoneInfo that carries "X".
            if (lenient && entry != null && !StringHelper.equalsIgnoreCase(entry.getZoneName(), zoneId))
                entry = new AliasZoneInfo(entry, zoneId);
        }
        return entry;
    }
    private static String lookupAlias(String zoneId, SortedList<String, String> list)
    {
        // Whole matching applies on these lookup paths; getCurrentZone is the only caller shown
        // that passes false.
        return lookupAliasMatching(zoneId, list, true);
    }
    /**
     * Tries an exact key lookup first, then scans the pairs in key order. Key and value are each
     * compared against three spellings of the id: as given, with one decoded substring replaced by
     * another, and with hyphens turned into underscores. The first pair that passes any of the six
     * checks returns its value. For example, "America/Port-au-Prince" is also tried as
     * "America/Port_au_Prince".
     */
    private static String lookupAliasMatching(String zoneId, SortedList<String, String> list, boolean matchWhole)
    {
        String[] out = new String[] { null };
        boolean found = list.tryGetValue(zoneId, out);
        String foundValue = out[0];
        if (found) return foundValue;
        String tz = StringHelper.replace(zoneId, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        String dotted = StringHelper.replace(zoneId, "-", "_");
        for (KeyValuePair<String, String> pair : list)
        {
            String matchKey = pair.getKey();
            String matchValue = pair.getValue();
            if (StringMatcher.matches(matchKey, zoneId, matchWhole)
                || StringMatcher.matches(matchKey, tz, matchWhole)
                || StringMatcher.matches(matchKey, dotted, matchWhole)
                || StringMatcher.matches(matchValue, zoneId, matchWhole)
                || StringMatcher.matches(matchValue, tz, matchWhole)
                || StringMatcher.matches(matchValue, dotted, matchWhole))
            {
                return matchValue;
            }
        }
        return null;
    }
    /**
     * An exact key lookup comes first; on a miss, a cached negative answer skips the linear scan
     * over all keys, which uses matchesExact with the id and its underscore form. A miss after the
     * scan is cached, so a repeated unknown id costs one cache probe.
     */
    private static DateTimeConverter findZoneCached(String zoneId)
    {
        DateTimeConverter[] out = new DateTimeConverter[] { null };
        boolean found = zoneInfos.tryGetValue(zoneId, out);
        DateTimeConverter entry = out[0];
        if (found) return entry;
        // Negative cache
        Boolean cached = negativeCache.lookup(zoneId);
        // Checked only after the exact lookup, so a cached miss never hides a zone stored under
        // exactly this key.
        if (cached != null && cached) return null;
        String dotted = StringHelper.replace(zoneId, "-", "_");
        for (String key : zoneInfos.getKeys())
        {
            if (StringMatcher.matchesExact(key, zoneId) || StringMatcher.matchesExact(key, dotted))
                return zoneInfos.get_Item(key);
        }
        // Remember that this id has no match
        negativeCache.put(zoneId, true);
        return null;
    }
    /**
     * These maps must stay declared above the static block, because Java runs static initializers
     * in text order and loadZoneData would otherwise fill null maps. The ordinal comparers make
     * exact lookups case-sensitive, while the fuzzy paths go through StringMatcher.
     */
    private static final SortedList<String, String> aliasMap = new SortedList<String, String>(StringComparers.ordinal());
    private static final List<ZoneGroup> zoneGroups = new List<ZoneGroup>();
    private static final SortedList<String, List<SendResult>> zoneEntries = new SortedList<String, List<SendResult>>(
        StringComparers.ordinal());
    /**
     * Keyed by the name parseRecord assigns, and consulted by exact key before any fuzzy scan.
     */
    private static final SortedList<String, DateTimeConverter> zoneInfos = new SortedList<String, DateTimeConverter>(
        StringComparers.ordinal());
    private static final SortedList<String, String> linkMap = new SortedList<String, String>(StringComparers.ordinal());
    private static final SortedList<String, String> nameMap = new SortedList<String, String>(StringComparers.ordinal());

    /**
     * Loading comes before resolving because resolveZones reads the groups and record lists that
     * loading fills; if either step throws, class initialization fails and the class stays
     * unusable for the rest of the run.
     */
    static
    {
        loadZoneData();
        resolveZones();
    }
}
