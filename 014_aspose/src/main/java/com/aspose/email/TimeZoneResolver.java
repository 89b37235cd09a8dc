/*
 * Builds an in-memory time zone database in the static initializer and answers lookups by zone id.
 * loadResources reads each entry of an embedded archive and routes it by name: entries without an
 * extension hold rules, aliases and zones, and four named entries supply group names, group
 * members and two id maps. applyRules then attaches group data to each zone and computes the start
 * and end time of each of its periods in sequence. findZone, findZoneMatching and getDefaultZone
 * resolve ids through exact lookup, a loose scan, the alias table and the two id maps. Ids that
 * match nothing are remembered in unknownZoneCache.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.n.TextLineReader;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.TimeZone;

class TimeZoneResolver
{
    /**
     * Table of first tokens that open a rule-source line. parseRules switches on the index
     * returned for a line's first token: 0 is a rule line, 1 an alias line and 2 a zone line. A
     * token at any other index matches no case, so that line is dropped.
     */
    private static final DayNameTable zoneIdPattern = new DayNameTable(
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{})
    );

    /**
     * Returns the rule table itself rather than a copy, keyed by rule name with each list in file
     * order, so a caller's changes affect every later applyRules-style lookup.
     */
    static SortedList<String,List<ServerReply>> getRulesById()
    {
        return rulesById;
    }

    /**
     * Negative cache for findCachedZone: an id whose exact and loose searches both failed is
     * stored as true, so later calls return null without rescanning every zone id. Successful
     * loose matches are not stored.
     */
    private static final LruCache<String,Boolean> unknownZoneCache = new LruCache<String,Boolean>();

    private static final String idPrefix = StringDecoder.decodeString(new byte[]{});

    private static final String alternateIdPrefix = StringDecoder.decodeString(new byte[]{});

    private static final String openingIdPrefix = StringDecoder.decodeString(new byte[]{});

    /**
     * Tries candidates in order and returns the first that resolves: the primary zone's id, the
     * fallback zone's id, a legacy alias for the JVM default id, and finally one fixed id through
     * findZoneMatching without wrapping. findZone throws ArgumentNullException if a provider
     * returns an empty id.
     */
    public static ZoneInfo getDefaultZone()
    {
        TimeZone defaultTimezone = TimeZoneProvider.getPrimaryTimeZone();
        ZoneInfo defaultInfo = findZone(defaultTimezone.getID());
        if (defaultInfo == null)
        {
            defaultTimezone = TimeZoneProvider.getFallbackTimeZone();
            defaultInfo = findZone(defaultTimezone.getID());
        }
        if (defaultInfo == null)
        {
            // The legacy path is tried only when the JVM default id starts with one of two
            // prefixes; for the first prefix '(' is prepended before matching.
            String id = TimeZone.getDefault().getID();
            if (id.startsWith(StringDecoder.decodeString(new byte[]{})) || id.startsWith(StringDecoder.decodeString(new byte[]{})))
            {
                if (id.startsWith(StringDecoder.decodeString(new byte[]{})))
                {
                    id = "(" + id;
                }
                // Passing false makes the loose comparisons in lookupAliasMatching case-sensitive
                // here, unlike lookupAlias.
                String alias = lookupAliasMatching(id, legacyIdMap, false);
                if (!StringHelper.isNullOrEmpty(alias))
                {
                    defaultInfo = findZone(alias);
                }
            }
        }
        if (defaultInfo == null)
        {
            defaultInfo = findZoneMatching(StringDecoder.decodeString(new byte[]{}), false);
        }
        if (defaultInfo == null)
        {
            // Reaching this point means the primary zone failed, so defaultTimezone now holds the
            // fallback zone; its raw offset goes into the message alongside the JVM default id.
            String offsetDisplay = TimeSpan.fromMilliseconds(defaultTimezone.getRawOffset()).toString();
            throw new ArgumentException(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[] { offsetDisplay, TimeZone.getDefault().getID() }));
        }
        return defaultInfo;
    }

    private static void loadResources()
    {
        // Opens the single archive named by resourcePrefix and hands each entry to one parser
        // chosen by its name. File-name checks ignore case, and entries that match no name are
        // skipped. Parsers append to the shared static tables, so applyRules must run after this
        // returns.
        Stream stream = ResourceLoader.openResource(ResourceLoader.resourcePrefix);
        try
        {
            IGenericEnumerable<ArchiveReader.ArchiveEntry> entries = ResourceLoader.getEntries(stream);
            for (ArchiveReader.ArchiveEntry entry : entries)
            {
                StreamReader reader = new StreamReader(entry.getData());
                try
                {
                    String rawName = entry.getName();
                    // Entries without an extension hold the zone rule data.
                    if (StringHelper.isNullOrEmpty(PathUtils.getExtension(rawName)))
                    {
                        parseRules(reader, rawName);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(rawName), StringDecoder.decodeString(new byte[]{}), true) == 0)
                    {
                        parseZoneNames(reader);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(rawName), StringDecoder.decodeString(new byte[]{}), true) == 0)
                    {
                        parseZoneDetails(reader);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(rawName), StringDecoder.decodeString(new byte[]{}), true) == 0)
                    {
                        parseWindowsIds(reader);
                    }
                    else if (StringHelper.compare(PathUtils.getFileName(rawName), StringDecoder.decodeString(new byte[]{}), true) == 0)
                    {
                        parseLegacyIds(reader);
                    }
                }
                finally
                {
                    // Runs even when a parser throws, so each entry reader is released before the
                    // exception leaves the loop; the outer finally then disposes the archive
                    // stream.
                    if (reader != null)
                    {
                        reader.dispose();
                    }
                }
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
     * Reads one rule source line by line, where the first token picks the record kind. The
     * exception is while a zone's continuation is pending: then every non-blank line is handed to
     * that zone. The value returned by parseAndAddEntry says whether another continuation line
     * follows.
     */
    private static void parseRules(TextLineReader reader, String sourceName)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String rawLine;
        ZoneInfo currentInfo = null;
        boolean aliased = false;
        int lineNumber = 0;

        while ((rawLine = reader.readLine()) != null)
        {
            // Counted before blank lines are skipped, so the number stored with each rule or zone
            // is its physical line in the source. applyRules reports that line in its error
            // message.
            ++lineNumber;
            if (StringHelper.areEqual(rawLine, StringHelper.EMPTY))
            {
                continue;
            }

            List<String> tokens = ZoneRuleParser.splitTokens(rawLine, -1);
            if (tokens == null || tokens.size() == 0)
            {
                continue;
            }

            // Continuation lines belong to the zone read last.
            if (aliased)
            {
                // A one-slot array lets parseAndAddEntry replace or update the current zone; the
                // result is read back from slot 0.
                ZoneInfo[] refBox = new ZoneInfo[] { currentInfo };
                aliased = ZoneRuleParser.parseAndAddEntry(tokens, refBox, true);
                currentInfo = refBox[0];
                continue;
            }

            int recordKind = zoneIdPattern.indexOf(tokens.get_Item(0));
            switch (recordKind)
            {
                case 0:
                    {
                        // Rule lines must split into exactly 10 tokens, checked through
                        // DebugChecks.require before parseZoneRule reads them.
                        DebugChecks.require(tokens.size() == 10);
                        ServerReply serverReply = ZoneRuleParser.parseZoneRule(tokens);
                        // The source name and line number travel with the rule through setReason
                        // and setCode.
                        serverReply.setReason(sourceName);
                        serverReply.setCode(lineNumber);
                        // Rules sharing a name collect in one list in the order they appear; the
                        // list is created on the first occurrence.
                        if (!rulesById.containsKey(serverReply.getName()))
                        {
                            rulesById.addItem(serverReply.getName(), new List<ServerReply>());
                        }

                        List<ServerReply> serverList = rulesById.get_Item(serverReply.getName());
                        serverList.addItem(serverReply);
                        break;
                    }
                case 1:
                    {
                        DebugChecks.require(tokens.size() == 3);
                        ((SortedList) aliases).addItem(tokens.get_Item(2), tokens.get_Item(1));
                        break;
                    }
                case 2:
                    {
                        // A zone line starts a new ZoneInfo tagged with its source and line. It is
                        // registered under the id that parseAndAddEntry sets, so registration must
                        // follow that call.
                        currentInfo = new ZoneInfo();
                        currentInfo.setSourceName(sourceName);
                        currentInfo.setLineNumber(lineNumber);
                        ZoneInfo[] refBox = new ZoneInfo[] { currentInfo };
                        aliased = ZoneRuleParser.parseAndAddEntry(tokens, refBox, false);
                        currentInfo = refBox[0];
                        zonesById.addItem(currentInfo.getId(), currentInfo);
                        break;
                    }
            }
        }
    }

    /**
     * Reads group names from lines of exactly two tokens: the group name and its label. An
     * existing group found by exact name gets its label overwritten, so the last line for a name
     * wins; otherwise a new group is appended.
     */
    private static void parseZoneNames(TextLineReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String rawLine;
        while ((rawLine = reader.readLine()) != null)
        {
            if (StringHelper.areEqual(rawLine, StringHelper.EMPTY))
            {
                continue;
            }

            List<String> tokens = ZoneRuleParser.splitTokens(rawLine, 2);
            if (tokens == null || tokens.size() != 2)
            {
                continue;
            }

            RecordList targetGroup = null;
            for (RecordList tableRow : zoneGroups)
            {
                if (StringHelper.areEqual(tableRow.getName(), tokens.get_Item(0)))
                {
                    targetGroup = tableRow;
                    break;
                }
            }

            if (targetGroup == null)
            {
                targetGroup = new RecordList(tokens.get_Item(0));
                targetGroup.setLabel(tokens.get_Item(1));
                zoneGroups.addItem(targetGroup);
            }
            else
            {
                targetGroup.setLabel(tokens.get_Item(1));
            }
        }
    }

    /**
     * Reads group members from lines of three or four tokens, passing an empty string when the
     * fourth token is missing. If parseZoneNames has not yet made the group, it is created here
     * without a label, and a later names entry fills the label in. Either order of the two archive
     * entries therefore gives the same groups.
     */
    private static void parseZoneDetails(TextLineReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String rawLine;
        while ((rawLine = reader.readLine()) != null)
        {
            if (StringHelper.areEqual(rawLine, StringHelper.EMPTY))
            {
                continue;
            }

            List<String> tokens = ZoneRuleParser.splitTokens(rawLine, 4);
            if (tokens == null || tokens.size() < 3)
            {
                continue;
            }

            RecordList targetGroup = null;
            for (RecordList tableRow : zoneGroups)
            {
                if (StringHelper.areEqual(tableRow.getName(), tokens.get_Item(0)))
                {
                    targetGroup = tableRow;
                    break;
                }
            }

            if (targetGroup == null)
            {
                targetGroup = new RecordList(tokens.get_Item(0));
                zoneGroups.addItem(targetGroup);
            }

            targetGroup.addEntry(tokens.get_Item(2), tokens.get_Item(1), tokens.size() > 3 ? tokens.get_Item(3) : StringHelper.EMPTY);
        }
    }

    /**
     * Fills windowsIdMap with the second token as key and the first as value. When a key repeats,
     * the first line is kept and later ones are ignored; lines with fewer than two tokens are
     * skipped.
     */
    private static void parseWindowsIds(TextLineReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String rawLine;
        while ((rawLine = reader.readLine()) != null)
        {
            if (StringHelper.areEqual(rawLine, StringHelper.EMPTY))
            {
                continue;
            }

            List<String> tokens = ZoneRuleParser.splitTokens(rawLine, 2);
            if (tokens != null && tokens.size() >= 2 && !((SortedList) windowsIdMap).containsKey(tokens.get_Item(1)))
            {
                ((SortedList) windowsIdMap).addItem(tokens.get_Item(1), tokens.get_Item(0));
            }
        }
    }

    /**
     * Same format and first-line-wins rule as parseWindowsIds, filling legacyIdMap instead.
     */
    private static void parseLegacyIds(TextLineReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        String rawLine;
        while ((rawLine = reader.readLine()) != null)
        {
            if (StringHelper.areEqual(rawLine, StringHelper.EMPTY))
            {
                continue;
            }

            List<String> tokens = ZoneRuleParser.splitTokens(rawLine, 2);
            if (tokens != null && tokens.size() >= 2 && !((SortedList) legacyIdMap).containsKey(tokens.get_Item(1)))
            {
                ((SortedList) legacyIdMap).addItem(tokens.get_Item(1), tokens.get_Item(0));
            }
        }
    }

    /**
     * Finishes each zone after loading: it attaches group data, then walks the zone's periods in
     * order to set their start and end times. Must run after loadResources, since it reads
     * rulesById and zoneGroups.
     */
    private static void applyRules()
    {
        for (ZoneInfo setting : zonesById.getValues())
        {
            ZoneTransitionTime window = ZoneTransitionTime.MIN;
            // lastDelay carries the delta in force from one period to the next. A period naming a
            // rule that findRule cannot match reuses the previous period's value.
            TimeSpan lastDelay = TimeSpan.Zero.Clone();

            // The outer loop stops as soon as a group name is set, so the first group containing
            // the zone id wins; a zone that already has a group name is left unchanged.
            for (int idx = 0; idx < zoneGroups.size() && StringHelper.isNullOrEmpty(setting.getGroupName()); idx++)
            {
                for (StringTriple indexed : zoneGroups.get_Item(idx).getItems())
                {
                    if (StringHelper.areEqual(indexed.middle, setting.getId()))
                    {
                        setting.setGroupName(indexed.left);
                        setting.setGroupDetail(indexed.right);
                        break;
                    }
                }
            }

            // Each period starts where the previous one ended.
            for (EventTimingInfo detail : setting.getPeriods())
            {
                // Notes that are neither '-' nor a known rule name are read as a fixed TimeSpan
                // delta. Pairing such a delta with a title containing '%' is rejected, with the
                // zone id, source and line in the message.
                if (!"-".equals(detail.getNotes()))
                {
                    if (!rulesById.containsKey(detail.getNotes()))
                    {
                        detail.setDelay(ZoneRuleParser.parseTimeSpan(detail.getNotes()).Clone());
                        if (StringHelper.contains(detail.getTitle(), "%"))
                        {
                            throw new ArgumentException(StringHelper.concat(new String[] { StringDecoder.decodeString(new byte[]{}),
                                    setting.getId(), "(", setting.getSourceName(), ",", Formatter.formatInt(setting.getLineNumber()), ")" }));
                        }
                    }
                }

                detail.setStartTime(window.copy());
                // A period without a recurrence is open-ended and runs to ZoneTransitionTime.MAX.
                if (detail.getRecurrence() == null)
                {
                    detail.setEndTime(ZoneTransitionTime.MAX.copy());
                }
                else if ("-".equals(detail.getNotes()))
                {
                    // '-' means no extra delta, so lastDelay is reset to zero in place before the
                    // end time is computed.
                    TimeSpan.Zero.CloneTo(lastDelay);
                    detail.setEndTime(new ZoneTransitionTime(ZoneRuleParser.computeTime(detail.getRecurrence(), detail.getRecurrence().getBaseValue(), detail.getOffset().Clone(), lastDelay.Clone(), 1L).Clone(), detail.getOffset().Clone(), lastDelay.Clone()));
                }
                else if (!rulesById.containsKey(detail.getNotes()))
                {
                    detail.setEndTime(new ZoneTransitionTime(ZoneRuleParser.computeTime(detail.getRecurrence(), detail.getRecurrence().getBaseValue(), detail.getOffset().Clone(), detail.getDelay().Clone(), 1L).Clone(), detail.getOffset().Clone(), detail.getDelay().Clone()));
                    // The fixed delta becomes the carried value for the following periods.
                    detail.getDelay().CloneTo(lastDelay);
                }
                else
                {
                    // The rule is chosen from the named list using this period's recurrence, start
                    // time and offset.
                    ServerReply matchedRule = ZoneInfo.findRule(rulesById.get_Item(detail.getNotes()), detail.getRecurrence(), detail.getStartTime(), detail.getOffset().Clone());
                    if (matchedRule != null)
                    {
                        matchedRule.getDuration().CloneTo(lastDelay);
                    }

                    detail.setEndTime(new ZoneTransitionTime(ZoneRuleParser.computeTime(detail.getRecurrence(), detail.getRecurrence().getBaseValue(), detail.getOffset().Clone(), lastDelay.Clone(), 1L).Clone(), detail.getOffset().Clone(), lastDelay.Clone()));
                }

                // window holds the end object itself; the copy taken at the next period's start
                // keeps the two periods from sharing one value.
                window = detail.getEndTime();
            }
        }
    }

    /**
     * Looks up an id exactly, then loosely, then through the alias table case-insensitively,
     * retrying once with the alias's target. It does not consult the two id maps. A null or empty
     * id throws ArgumentNullException.
     */
    public static ZoneInfo findZone(String zoneId)
    {
        if (StringHelper.isNullOrEmpty(zoneId))
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        ZoneInfo info = findCachedZone(zoneId);
        if (info == null)
        {
            String aliased = lookupAlias(zoneId, aliases);
            if (!StringHelper.isNullOrEmpty(aliased))
            {
                info = findCachedZone(aliased);
            }
        }

        return info;
    }

    /**
     * Same as findZoneMatching with wrapping enabled, so a zone reached through an id map is
     * returned under the requested id.
     */
    public static ZoneInfo findZoneLenient(String zoneId)
    {
        return findZoneMatching(zoneId, true);
    }

    /**
     * Extends findZone with windowsIdMap and then legacyIdMap, and returns null instead of
     * throwing for a null or empty id. Wrapping in NamedRangeWrapper happens only on this fallback
     * path, so a zone found by findZone is returned as is even if its id differs.
     */
    public static ZoneInfo findZoneMatching(String zoneId, boolean namedVariant)
    {
        if (StringHelper.isNullOrEmpty(zoneId))
        {
            return null;
        }

        ZoneInfo info = findZone(zoneId);
        if (info == null)
        {
            String winAlias = lookupAlias(zoneId, windowsIdMap);
            if (!StringHelper.isNullOrEmpty(winAlias))
            {
                info = findZone(winAlias);
            }

            if (info == null)
            {
                String legacyAlias = lookupAlias(zoneId, legacyIdMap);
                if (!StringHelper.isNullOrEmpty(legacyAlias))
                {
                    info = findZone(legacyAlias);
                }
            }

            if (namedVariant && info != null && !StringHelper.areEqual(info.getId(), zoneId))
            {
                info = new NamedRangeWrapper(info, zoneId);
            }
        }

        return info;
    }

    /**
     * Case-insensitive form of lookupAliasMatching.
     */
    private static String lookupAlias(String key, SortedList<String,String> catalog)
    {
        return lookupAliasMatching(key, catalog, true);
    }

    /**
     * First does an exact lookup with the catalog's comparer. Then it scans every entry in sorted
     * order, matching three forms of the key against both the entry's key and its value. The
     * entry's value is returned even when the match was on the value, and null is returned when
     * nothing matches.
     */
    private static String lookupAliasMatching(String key, SortedList<String,String> catalog, boolean ignoreCase)
    {
        String resolved;
        String rawKey = key;
        String[] tempRef = new String[] { null };
        boolean _hasResolved = catalog.tryGetValue(key, tempRef);
        resolved = tempRef[0];
        if (_hasResolved)
        {
            return resolved;
        }

        // Fall back to comparing looser variants of the key against keys and values.
        String strippedKey = StringHelper.replace(key, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        // Example: key "a-b" is also tried as "a_b".
        String dashedKey = StringHelper.replace(key, "-", "_");
        for (KeyValuePair<String,String> entry : catalog)
        {
            String entryKey = entry.getKey();
            String entryValue = entry.getValue();
            if (HtmlDetector.isMatch(entryKey, rawKey, ignoreCase)
                    || HtmlDetector.isMatch(entryKey, strippedKey, ignoreCase)
                    || HtmlDetector.isMatch(entryKey, dashedKey, ignoreCase)
                    || HtmlDetector.isMatch(entryValue, rawKey, ignoreCase)
                    || HtmlDetector.isMatch(entryValue, strippedKey, ignoreCase)
                    || HtmlDetector.isMatch(entryValue, dashedKey, ignoreCase))
            {
                return entryValue;
            }
        }

        return null;
    }

    /**
     * Finds a zone by exact id, then by a loose comparison of the raw and underscore forms against
     * every stored id. Only misses go into unknownZoneCache.
     */
    private static ZoneInfo findCachedZone(String zoneId)
    {
        ZoneInfo info;
        String rawKey = zoneId;
        ZoneInfo[] tempRef = new ZoneInfo[] { null };
        boolean _hasInfo = zonesById.tryGetValue(zoneId, tempRef);
        info = tempRef[0];
        if (_hasInfo)
        {
            return info;
        }

        // A cached miss returns null before the linear scan over all zone ids.
        Boolean known = unknownZoneCache.get(zoneId);
        if (known != null && known)
        {
            return null;
        }

        String dashedKey = StringHelper.replace(zoneId, "-", "_");
        for (String candidate : zonesById.getKeys())
        {
            if (HtmlDetector.isLooseMatch(candidate, rawKey)
                    || HtmlDetector.isLooseMatch(candidate, dashedKey))
            {
                return zonesById.get_Item(candidate);
            }
        }

        unknownZoneCache.put(zoneId, true);
        return null;
    }

    /**
     * Alias name to zone id, filled from alias lines in the rule sources.
     */
    private static final SortedList<String,String> aliases = new SortedList<String,String>(HashProvider.getComparer());

    /**
     * Zone groups in order of first appearance, searched by linear scan on exact name.
     */
    private static final List<RecordList> zoneGroups = new List<RecordList>();

    /**
     * Rule name to the rules with that name, in file order.
     */
    private static final SortedList<String,List<ServerReply>> rulesById = new SortedList<String,List<ServerReply>>(HashProvider.getComparer());

    /**
     * Zone id to its ZoneInfo, filled from zone lines and completed by applyRules.
     */
    private static final SortedList<String,ZoneInfo> zonesById = new SortedList<String,ZoneInfo>(HashProvider.getComparer());

    /**
     * Second token to first token from the windowsIdMap entry; the first line for a key wins.
     */
    private static final SortedList<String,String> windowsIdMap = new SortedList<String,String>(HashProvider.getComparer());

    /**
     * Second token to first token from the legacy entry; the first line for a key wins.
     */
    private static final SortedList<String,String> legacyIdMap = new SortedList<String,String>(HashProvider.getComparer());

    /**
     * Java runs static initializers in textual order, so this block runs after every table above
     * exists. Moving it above those declarations would leave loadResources writing to null tables.
     * loadResources must also precede applyRules.
     */
    static
    {
        loadResources();
        applyRules();
    }
}
