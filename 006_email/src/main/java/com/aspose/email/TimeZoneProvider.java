/*
 * Builds static time zone tables once, at class initialization, and answers lookups by zone
 * identifier. The static initializer reads every entry of the packaged resource and hands each one
 * to a parser chosen by its name. Those parsers fill the rule table, the converter table, three
 * alias tables and the zoneRules list. resolveRules then links each converter to a mapped name and
 * territory, and chains start and end transitions across its periods. Lookups run
 * findZoneOrFallback, then findZone, then findZoneById, and consult lookupAlias only after a miss.
 * findZoneById records failed identifiers in aliasStore, so a repeated miss returns null without
 * rescanning.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;
import java.util.TimeZone;

/**
 * Time zone provider: loads packaged zone data, resolves rules, and looks up zones by ID or alias
 */
class TimeZoneProvider
{

    /**
     * Keyword table for the first field of each zone-file line. Its indexOf position 0, 1 or 2
     * picks the branch in parseZoneLines. Any other position matches no case, so that line is
     * ignored.
     */
    private final static com.aspose.email.internal.collections.ValueMapper zonesCodec = new com.aspose.email.internal.collections.ValueMapper
        (
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
        );
    /**
     * Holds identifiers that findZoneById failed to resolve, each mapped to TRUE. It is only
     * written on a miss, and it is checked before the linear key scan so that a known miss returns
     * at once.
     */
    private static final LruCache aliasStore = new LruCache();
    private static final String firstReservedText;
    private static final String secondReservedText;
    private static final String thirdReservedText;
    /**
     * Filled by case 1 of parseZoneLines with the third field as key and the second field as
     * value. findZone consults it after a direct lookup fails.
     */
    private static final SortedList nameAliases = new SortedList(com.aspose.email.internal.b.StringComparer.getComparer());
    /**
     * One NamedValueSet per name, because both parsers search by name before adding. resolveRules
     * scans their entries for a converter's id to set its mapped name and territory.
     */
    private static final List zoneRules = new List();
    /**
     * Maps a rule name to the list of TimeRule objects parsed under it. resolveRules uses
     * containsKey here to decide whether a period's daylight field names a rule or holds a fixed
     * offset.
     */
    private static final SortedList zonesById = new SortedList(com.aspose.email.internal.b.StringComparer.getComparer());
    /**
     * Maps a converter id to the TimeZoneConverter built from a zone header line. It is the
     * primary table that findZoneById searches.
     */
    private static final SortedList zonesByKey = new SortedList(com.aspose.email.internal.b.StringComparer.getComparer());
    /**
     * Maps the second field of each alias line to its first field. The first line for a key wins,
     * because later duplicates are skipped.
     */
    private static final SortedList fallbackAliases = new SortedList(com.aspose.email.internal.b.StringComparer.getComparer());
    /**
     * Built the same way as fallbackAliases from a different resource entry. findZoneOrFallback
     * consults it last.
     */
    private static final SortedList secondaryFallbackAliases = new SortedList(com.aspose.email.internal.b.StringComparer.getComparer());

    static
    {
        firstReservedText = StringDecoder.decode(new byte[] {});
        secondReservedText = StringDecoder.decode(new byte[] {});
        thirdReservedText = StringDecoder.decode(new byte[] {});
        // Loading must come before resolveRules, because resolution reads zonesByKey, zoneRules
        // and zonesById, which stay empty until every resource entry has been parsed.
        loadZoneFiles();
        resolveRules();
    }

    /**
     * Exposes the parsed rule lists for other components
     */
    static SortedList getZonesById()
    {
        // Returns the shared table itself, so callers work on the same lists that resolveRules
        // used.
        return zonesById;
    }

    /**
     * Detect the local time zone by matching rules and identity
     */
    public static TimeZoneConverter findLocalZone()
    {
        // Tries the zone returned by TimeZoneUtils.findSameRulesTimeZone first and falls back to
        // the default zone. Each candidate's ID goes through findZone, so an alias in nameAliases
        // also counts as a match.
        TimeZone systemTz = TimeZoneUtils.findSameRulesTimeZone();
        TimeZoneConverter converter = findZone(systemTz.getID());
        if (converter == null)
        {
            systemTz = TimeZoneUtils.getDefaultTimeZone();
            converter = findZone(systemTz.getID());
        }

        // Both candidates failed. The message carries the default zone's raw offset as a TimeSpan,
        // so a raw offset of 3,600,000 ms becomes a one-hour span, together with the default zone
        // ID.
        if (converter == null)
        {
            String offsetText = TimeSpan.fromMilliseconds(systemTz.getRawOffset()).toString();
            throw new ArgumentException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}),
                new Object[] { offsetText, TimeZone.getDefault().getID() }));
        }

        return converter;
    }

    /**
     * Loads all zone, rule and alias entries from the packaged resource
     */
    private static void loadZoneFiles()
    {
        // The finally block below disposes this stream even if a parser throws, and it checks for
        // null first.
        final Stream result = ZoneResourceLoader.openResource(ZoneResourceLoader.resourceName);

        try
            {
                // Each package entry gets its own reader, which is disposed after that entry is
                // parsed, before the next entry is read.
                Iterator iterator = ((IGenericEnumerable)ZoneResourceLoader.readEntries(result)).iterator();
                while (iterator.hasNext()) {PackageReader.PackageEntry entry = (PackageReader.PackageEntry) iterator.next();
                   final StreamReader reader = new StreamReader(entry.getStream());
                    try
                        {
                            String entryName = entry.getName();
                            // Entries with no extension are zone files and are parsed with the
                            // entry name as their source file. The other entries are routed by
                            // comparing their file name with fixed names. An entry that matches
                            // none of them is read by no parser.
                            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(com.aspose.email.internal.io.PathUtils.getExtension(entryName)))
                            {
                                parseZoneLines(reader, entryName);
                            }
                            else if (com.aspose.email.internal.util.StringUtils.compare(com.aspose.email.internal.io.PathUtils.getFileName(entryName), StringDecoder.decode(new byte[] {})
                                    , true) == 0)
                            {
                                parseZoneRuleLines(reader);
                            }
                            else if (com.aspose.email.internal.util.StringUtils.compare(com.aspose.email.internal.io.PathUtils.getFileName(entryName), StringDecoder.decode(new byte[] {}), true) == 0)
                            {
                                parseRuleLines(reader);
                            }
                            else if (com.aspose.email.internal.util.StringUtils.compare(com.aspose.email.internal.io.PathUtils.getFileName(entryName), StringDecoder.decode(new byte[] {}), true) == 0)
                            {
                                parseAliasLines(reader);
                            }
                            else if (com.aspose.email.internal.util.StringUtils.compare(com.aspose.email.internal.io.PathUtils.getFileName(entryName), StringDecoder.decode(new byte[] {}), true) == 0)
                            {
                                parseSecondaryAliasLines(reader);
                            }
                        }
                        finally
                        {
                            reader.dispose();
                        }
                }
            }
            finally
        {
            if (result != null)
            {
                result.dispose();
            }
        }
    }

    /**
     * Parses a single zone file, constructing zone entries and rules
     */
    private static void parseZoneLines(com.aspose.email.internal.n.TextReader reader, String zoneName)
    {
        // A null reader fails fast with ArgumentNullException before any table is touched.
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String line;
        // Holds the converter from the most recent zone header line, so continuation lines add
        // their periods to it.
        TimeZoneConverter closure = null;
        int lineNumber = 0;
        // Continuation flag returned by parseRuleLine. While it is true, lines skip the keyword
        // switch and are parsed into closure.
        boolean wide = false;
        while ((line = reader.readLine()) != null)
        {
            // Counts every line, blank ones included, so the stored line numbers match positions
            // in the entry.
            lineNumber++;
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line))
            {
                continue;
            }

            // Lines that split into no fields are skipped without changing the continuation state.
            List fields = DateRuleParser.splitFields(line, -1);
            if (fields == null || fields.size() == 0)
            {
                continue;
            }
            if (wide)
            {
                // The one-element array lets parseRuleLine hand back a converter. closure is
                // re-read from the array afterwards.
                TimeZoneConverter[] closureBox = new TimeZoneConverter[] { closure };

                wide = DateRuleParser.parseRuleLine(fields, closureBox, true);
                closure = closureBox[0];
                continue;
            }

            switch (zonesCodec.indexOf((String)fields.get_Item(0)))
            {
                case 0:
                    {
                        // A rule line must split into exactly ten fields before parseTimeRule
                        // reads it.
                        AssertionHelper.assertTrue(fields.size() == 10);
                        TimeRule rule = DateRuleParser.parseTimeRule(fields);
                        rule.setSourceFile(zoneName);
                        rule.setLineNumber(lineNumber);
                        // Rules are grouped by name, and a name's list is created on its first
                        // rule.
                        if (!zonesById.containsKey(rule.getName()))
                        {
                            zonesById.addItem(rule.getName(), new List());
                        }

                        ((List)zonesById.get_Item(rule.getName())).addItem(rule);
                        break;
                    }
                case 1:
                    {
                        AssertionHelper.assertTrue(fields.size() == 3);
                        // A line of three fields a b c maps c to b, so a later lookup by c
                        // resolves to b.
                        nameAliases.addItem(fields.get_Item(2), fields.get_Item(1));
                        break;
                    }
                case 2:
                    {
                        TimeZoneConverter converter = new TimeZoneConverter();
                        converter.setSourceFile(zoneName);
                        converter.setLineNumber(lineNumber);
                        TimeZoneConverter[] holder = new TimeZoneConverter[] { converter };
                        // parseRuleLine fills the new converter from the header fields, and its
                        // result says whether continuation lines follow.
                        wide = DateRuleParser.parseRuleLine(fields, holder, false);
                        converter = holder[0];
                        // The converter is registered under the id that it holds after parsing.
                        // That id is the key findZoneById matches against.
                        zonesByKey.addItem(converter.getId(), converter);
                        // Later continuation lines attach to this converter.
                        closure = converter;
                        break;
                    }
            }
        }
    }

    /**
     * Parses name and label pairs into zoneRules
     */
    private static void parseZoneRuleLines(com.aspose.email.internal.n.TextReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line))
            {
                continue;
            }

            // Only lines that split into exactly two parts are used: a name and a label.
            List parts = DateRuleParser.splitFields(line, 2);
            if (parts == null || parts.size() != 2)
            {
                continue;
            }

            // Searches for an existing set with the same name, so a later line for that name
            // replaces the label rather than adding a second set.
            NamedValueSet defResolver = null;
            Iterator it = zoneRules.iterator();
            while (it.hasNext())
            {
                NamedValueSet item = (NamedValueSet)it.next();
                if (com.aspose.email.internal.util.StringUtils.areEqual(item.getName(), (String)parts.get_Item(0)))
                {
                    defResolver = item;
                    break;
                }
            }

            if (defResolver == null)
            {
                defResolver = new NamedValueSet((String)parts.get_Item(0));
                defResolver.setLabel((String)parts.get_Item(1));
                zoneRules.addItem(defResolver);
            }
            else
            {
                defResolver.setLabel((String)parts.get_Item(1));
            }
        }
    }

    /**
     * Parses entry lines and populates zoneRules
     */
    private static void parseRuleLines(com.aspose.email.internal.n.TextReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line))
            {
                continue;
            }

            // Lines need at least three of at most four parts. The third and second parts go to
            // addEntry along with the fourth part, or an empty string when it is absent. A
            // three-part line a b c adds the entry (c, b, empty) to the set named a.
            List parts = DateRuleParser.splitFields(line, 4);
            if (parts == null || parts.size() < 3)
            {
                continue;
            }
            NamedValueSet set = null;
            Iterator it = zoneRules.iterator();
            while (it.hasNext())
            {
                NamedValueSet item = (NamedValueSet)it.next();
                if (com.aspose.email.internal.util.StringUtils.areEqual(item.getName(), (String)parts.get_Item(0)))
                {
                    set = item;
                    break;
                }
            }

            if (set == null)
            {
                set = new NamedValueSet((String)parts.get_Item(0));
                zoneRules.addItem(set);
            }

            set.addEntry((String)parts.get_Item(2), (String)parts.get_Item(1), parts.size() > 3 ? (String)parts.get_Item(3) : com.aspose.email.internal.util.StringUtils.EMPTY);
        }
    }

    /**
     * Parses alias lines into the fallbackAliases table
     */
    private static void parseAliasLines(com.aspose.email.internal.n.TextReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line))
            {
                continue;
            }

            List parts = DateRuleParser.splitFields(line, 2);
            if (parts == null || parts.size() < 2)
            {
                continue;
            }

            // A line x y maps y to x, and only the first line for y is kept.
            if (!fallbackAliases.containsKey(parts.get_Item(1)))
            {
                fallbackAliases.addItem(parts.get_Item(1), parts.get_Item(0));
            }
        }
    }

    /**
     * Parses alias lines into the secondaryFallbackAliases table
     */
    private static void parseSecondaryAliasLines(com.aspose.email.internal.n.TextReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String line;
        while ((line = reader.readLine()) != null)
        {
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(line))
            {
                continue;
            }

            List parts = DateRuleParser.splitFields(line, 2);
            if (parts == null || parts.size() < 2)
            {
                continue;
            }

            // Same rule as fallbackAliases: the second field is the key, the first is the value,
            // and the first occurrence wins.
            if (!secondaryFallbackAliases.containsKey(parts.get_Item(1)))
            {
                secondaryFallbackAliases.addItem(parts.get_Item(1), parts.get_Item(0));
            }
        }
    }

    /**
     * Resolves all zone rules and builds transition timelines.
     * Each time zone's name, offset, and rule references are linked together based on the parsed data.
     */
    private static void resolveRules()
    {
        // Every converter is resolved independently, and its periods are visited in order.
        Iterator zoneIterator = zonesByKey.getValues().iterator();
        while (zoneIterator.hasNext())
        {
            TimeZoneConverter tzConverter = (TimeZoneConverter)zoneIterator.next();
            // The first period starts at MIN, and each later period starts where the previous one
            // ended.
            ZoneTransition prevTransition = ZoneTransition.MIN;
            // Daylight offset carried across periods. A "-" rule resets it to zero, and a fixed
            // offset or the active rule's save offset replaces it. When no rule is active, the
            // previous period's value remains.
            TimeSpan daylightOffset = TimeSpan.Zero.Clone();
            // The loop stops once the mapped name is non-empty, so the first NamedValueSet with an
            // entry for this id wins. The inner break stops at the first matching entry within a
            // set.
            for (int i = 0; i < zoneRules.size() && com.aspose.email.internal.util.StringUtils.isNullOrEmpty(tzConverter.getMappedName()); i++)
            {
                Iterator pi = ((NamedValueSet)zoneRules.get_Item(i)).getEntries().iterator();
                while (pi.hasNext())
                {
                    ParameterEntry entry = (ParameterEntry)pi.next();
                    if (com.aspose.email.internal.util.StringUtils.areEqual(entry.zoneId, tzConverter.getId()))
                    {
                        tzConverter.setMappedName(entry.mappedName);
                        tzConverter.setTerritory(entry.territory);
                        break;
                    }
                }
            }

            Iterator tzIterator = ((Iterable)tzConverter.getPeriods()).iterator();
            while (tzIterator.hasNext())
            {
                TimeZoneRuleData tz = (TimeZoneRuleData)tzIterator.next();
                if (!"-".equals(tz.getDaylightName()) && !zonesById.containsKey(tz.getDaylightName()))
                {
                    // The rule field holds a fixed offset instead of a rule name
                    tz.setDaylightOffset(DateRuleParser.parseOffset(tz.getDaylightName()).Clone());
                    // A standard name containing '%' cannot go with a fixed daylight offset. Such
                    // a zone aborts loading with an ArgumentException that names the converter id,
                    // its source file and its line number.
                    if (com.aspose.email.internal.util.StringUtils.contains(tz.getStandardName(), "%"))
                    {
                        throw new ArgumentException(com.aspose.email.internal.util.StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
                            tzConverter.getId(), "(", tzConverter.getSourceFile(), ",",
                            com.aspose.email.internal.core.IntFormatter.format(tzConverter.getLineNumber()) , ")"}));
                    }
                }

                // Each period receives its own copy of the previous end as its start.
                tz.setStartTransition(prevTransition.copy());
                // A period without an end zone is the last one and stays open until MAX.
                if (tz.getZone() == null)
                {
                    tz.setEndTransition(ZoneTransition.MAX.copy());
                }
                else if ("-".equals(tz.getDaylightName()))
                {
                    // With no daylight rule, the end instant is converted using the standard
                    // offset plus zero daylight time, and later periods start from zero.
                    TimeSpan.Zero.CloneTo(daylightOffset);
                    tz.setEndTransition(new ZoneTransition(DateRuleParser.convertWithOffset(tz.getZone(), tz.getZone().getKind(), tz.getOffset().Clone(), daylightOffset
                            .Clone(), 1L).Clone(), tz.getOffset().Clone(), daylightOffset.Clone()));
                }
                else if (!zonesById.containsKey(tz.getDaylightName()))
                {
                    // A fixed daylight offset is used for the end instant and then becomes the
                    // carried offset for the following periods.
                    tz.setEndTransition(new ZoneTransition(DateRuleParser.convertWithOffset(tz.getZone(), tz.getZone().getKind(), tz.getOffset().Clone(), tz.getDaylightOffset()
                            .Clone(), 1L).Clone(), tz.getOffset().Clone(), tz.getDaylightOffset().Clone()));
                    tz.getDaylightOffset().CloneTo(daylightOffset);
                }
                else
                {
                    // Picks the rule from the named list that is active at this period's start. If
                    // none is found, the carried daylightOffset from earlier periods is used.
                    TimeRule rule = TimeZoneConverter.findActiveRule((List)zonesById.get_Item(tz.getDaylightName()), tz.getZone(), tz.getStartTransition(), tz.getOffset().Clone());
                    if (rule != null)
                    {
                        rule.getSaveOffset().CloneTo(daylightOffset);
                    }

                    tz.setEndTransition(new ZoneTransition(DateRuleParser.convertWithOffset(tz.getZone(), tz.getZone().getKind(), tz.getOffset().Clone(), daylightOffset.Clone
                            (), 1L).Clone(), tz.getOffset().Clone(), daylightOffset.Clone()));
                }

                // Links the chain: the next period starts at this period's end.
                prevTransition = tz.getEndTransition();
            }
        }
    }

    /**
     * Finds a time zone by ID, falling back to the name alias table.
     */
    public static TimeZoneConverter findZone(String timeZoneId)
    {
        // A null or empty identifier throws before any table is searched.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(timeZoneId))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Tries zonesByKey first. Only on a miss is nameAliases resolved, and its result goes back
        // through findZoneById, so one alias step is followed.
        TimeZoneConverter result = findZoneById(timeZoneId);
        if (result == null)
        {
            String resolved = lookupAlias(timeZoneId, nameAliases);
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(resolved))
            {
                result = findZoneById(resolved);
            }
        }

        return result;
    }

    /**
     * Finds a time zone by ID with fallback resolution through the additional alias tables.
     */
    public static TimeZoneConverter findZoneOrFallback(String id)
    {
            // An empty or null identifier throws ArgumentException here rather than the
            // ArgumentNullException that findZone would raise.
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(id))
            {
                throw new ArgumentException("");
            }

            // Lookup order is direct and nameAliases first, then fallbackAliases, then
            // secondaryFallbackAliases. Each alias result is passed back through findZone, so it
            // can still resolve through nameAliases.
            TimeZoneConverter result = findZone(id);
            if (result == null)
            {
                String backward = lookupAlias(id, fallbackAliases);
                if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(backward))
                {
                    result = findZone(backward);
                }

                String legacy;
                if (result == null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(legacy = lookupAlias(id, secondaryFallbackAliases)))
                {
                    result = findZone(legacy);
                }
            }

        return result;
    }

    /**
     * Resolves a time zone alias using both forward and normalized string comparison
     */
    private static String lookupAlias(String timeZoneId, SortedList aliasTable)
    {
            // Try exact match from alias table
            String[] holder = new String[]
            { null };
            // An exact key hit returns its value without building any variant strings.
            boolean found = aliasTable.tryGetValue(timeZoneId, holder);
            String resolved = holder[0];
            if (found)
            {
                return resolved;
            }

            // Generate normalized forms of input for matching
            String replacedVariant = com.aspose.email.internal.util.StringUtils.replace(timeZoneId, StringDecoder.decode(new byte[] {})
                    , StringDecoder.decode(new byte[] {}));
            // Hyphens become underscores, so an id "a-b" can match a key or value written "a_b".
            String underscoreVersion = com.aspose.email.internal.util.StringUtils.replace(timeZoneId, "-", "_");

            // Scans the entries in sorted key order. The first entry whose key or value matches
            // any of the three forms returns its value, even when it was the value that matched.
            Iterator iterator = aliasTable.iterator();
            while (iterator.hasNext())
            {
                KeyValuePair entry = (KeyValuePair)iterator.next();
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();
                if (StringMatchHelper.matches(key, timeZoneId) || StringMatchHelper.matches(key, replacedVariant) ||
                    StringMatchHelper.matches(key, underscoreVersion) || StringMatchHelper.matches(value, timeZoneId)
                    || StringMatchHelper.matches(value, replacedVariant) || StringMatchHelper.matches(value, underscoreVersion))
                {
                    return value;
                }
            }
        return null;
    }

    /**
     * Resolves a time zone directly by its key or a variant thereof
     */
    private static TimeZoneConverter findZoneById(String id)
    {
        // Try exact match from zonesByKey
        TimeZoneConverter[] holder = new TimeZoneConverter[]
        { null };
        // An exact key hit returns immediately and never touches the miss cache.
        boolean found = zonesByKey.tryGetValue(id, holder);
        TimeZoneConverter result = holder[0];
        if (found)
        {
            return result;
        }

        // Respect prior cache miss
        Boolean cachedMiss = (Boolean)aliasStore.get(id);
        // An id that failed before returns null without the linear scan.
        if (cachedMiss != null && cachedMiss)
        {
            return null;
        }

        // Hyphens become underscores, so an id "a-b" can match the key "a_b".
        String normalized = com.aspose.email.internal.util.StringUtils.replace(id, "-", "_");
        // Keys are scanned in sorted order, and the first key matching either form wins.
        Iterator iterator = zonesByKey.getKeys().iterator();
        while (iterator.hasNext())
        {
            String candidate = (String)iterator.next();
            if (StringMatchHelper.matches(candidate, id) || StringMatchHelper.matches(candidate, normalized))
            {
                result = (TimeZoneConverter)zonesByKey.get_Item(candidate);

                return result;
            }
        }

        // Only misses are recorded, so a later call with the same id skips the scan.
        aliasStore.put(id, Boolean.TRUE);
        return null;
    }

}
