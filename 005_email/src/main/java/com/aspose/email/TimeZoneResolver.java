/*
 * Builds an in-memory time zone table once, in the static initializer, from an archive resource,
 * and answers lookups by identifier. loadZoneData sends each archive entry to a parser by its
 * name: entries without an extension fill zonesById, zoneTransitions and zoneAliases, while four
 * named files fill the labels and entries of zoneRules and the windowsZoneIds and ianaZoneIds
 * maps. resolveZones must run after loading, since it links each zone to its zoneRules entry and
 * chains every rule's end transition from the previous rule using zoneTransitions. findTimeZone
 * and findTimeZoneWithAliases then search zonesById directly, by a scan of its keys and through
 * the alias maps, caching misses in missingZones.
 */
package com.aspose.email;

import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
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
     * Maps the first token of a zone-file line to case 0, 1 or 2 in readZoneEntries; any other
     * index matches no case, so that line adds nothing.
     */
    private static final StringSwitchMap zoneKey = new StringSwitchMap(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
    /**
     * Negative cache for findZoneInCache: an identifier that failed the exact lookup and the key
     * scan is stored as true, so later lookups of it skip the scan.
     */
    private static final LruCache<String, Boolean> missingZones = new LruCache<String, Boolean>();

    private static final String zoneDirectory = EncodedStrings.decode(new byte[]{});

    private static final String zoneKeyPrefix = EncodedStrings.decode(new byte[]{});
    private static final String zoneKeySuffix = EncodedStrings.decode(new byte[]{});

    /**
     * Filled from case 1 lines, keyed by the third token with the second token as value;
     * findTimeZone falls back to it when an identifier has no zone of its own.
     */
    private static final SortedList<String, String> zoneAliases
            = new SortedList<String, String>(StringComparers.keyComparer());
    /**
     * One NamedEntryList per distinct name, found by linear search; readZoneNames sets labels and
     * readZoneOffsets adds entries, either file may create the list first, and resolveZones scans
     * the entries to give each zone its rule zone and rule name.
     */
    private static final List<NamedEntryList> zoneRules
            = new List<NamedEntryList>();
    /**
     * Rule sets grouped by name, in file order within each name; a zone rule whose daylight name
     * is a key here is resolved through TimeZoneInfo.findRuleSet, otherwise that name is parsed as
     * a fixed offset.
     */
    private static final SortedList<String, List<ZoneRuleSet>> zoneTransitions
            = new SortedList<String, List<ZoneRuleSet>>(StringComparers.keyComparer());
    /**
     * Zones from case 2 lines keyed by id; resolveZones walks its values and findZoneInCache
     * searches its keys.
     */
    private static final SortedList<String, TimeZoneInfo> zonesById
            = new SortedList<String, TimeZoneInfo>(StringComparers.keyComparer());
    /**
     * Keyed by the second token of each line of its file with the first token as value; the first
     * line for a key wins and later duplicates are skipped.
     */
    private static final SortedList<String, String> windowsZoneIds
            = new SortedList<String, String>(StringComparers.keyComparer());
    private static final SortedList<String, String> ianaZoneIds
            = new SortedList<String, String>(StringComparers.keyComparer());

    static {
        // Loading must come before resolveZones, which reads zonesById, zoneRules and
        // zoneTransitions; both run once at class initialization, so an exception here surfaces as
        // a class initialization failure.
        loadZoneData();
        resolveZones();
    }

    /**
     * Returns the live map rather than a copy, so callers share the resolver's state.
     */
    static SortedList<String, List<ZoneRuleSet>> getZoneTransitions() {
        return zoneTransitions;
    }

    /**
     * Gets the local time zone of the machine the application is running on.
     *
     * @return the local time zone.
     */
    public static TimeZoneInfo getLocalTimeZone() {
        // The zone from findEquivalentTimeZone is tried first; only if its ID resolves to nothing
        // is the default zone from getDefaultTimeZone tried.
        TimeZone tz = TimeZoneUtils.findEquivalentTimeZone();
        TimeZoneInfo result = findTimeZone(
                tz.getID());
        if (result == null) {
            tz = TimeZoneUtils.getDefaultTimeZone();
            result = findTimeZone(
                    tz.getID());
        }
        // When neither ID resolves, the message carries the raw offset of the last zone tried, as
        // a TimeSpan (a raw offset of 3600000 ms becomes one hour), plus the JVM default zone ID.
        if (result == null) {
            final String s = TimeSpan.fromMilliseconds(tz.getRawOffset()).toString();
            throw new ArgumentException(StringHelper.format(
                    EncodedStrings.decode(new byte[]{}),
                    new Object[]{s, TimeZone.getDefault().getID()}));
        }
        return result;
    }

    private static void loadZoneData() {
        final Stream stream = ResourceLoader.openResource(ResourceLoader.resourceName);
        try {
            for (final ArchiveReader.ArchiveEntry entry : ResourceLoader.readEntries(stream)) {
                // Each entry gets its own reader, disposed in finally, and the resource stream is
                // disposed after all entries, also when a parser throws.
                final StreamReader reader
                        = new StreamReader(entry.getStream());
                try {
                    final String s = entry.getName();
                    // An entry name without an extension is read as a zone rules file, and that
                    // name is stored as the source of every zone and rule set parsed from it.
                    if (StringHelper.isNullOrEmpty(PathUtils.getExtension(s))) {
                        readZoneEntries(reader, s);
                    } else if (StringHelper.compare(PathUtils.getFileName(s),
                            EncodedStrings.decode(new byte[]{}), true) == 0) {
                        readZoneNames(reader);
                    } else if (StringHelper.compare(PathUtils.getFileName(s),
                            EncodedStrings.decode(new byte[]{}), true) == 0) {
                        readZoneOffsets(reader);
                    } else if (StringHelper.compare(PathUtils.getFileName(s),
                            EncodedStrings.decode(new byte[]{}), true) == 0) {
                        readWindowsAliases(reader);
                    } else if (StringHelper.compare(PathUtils.getFileName(s),
                            EncodedStrings.decode(new byte[]{}), true) == 0) {
                        // An entry with an extension whose file name matches none of the four
                        // compared names is read by no parser.
                        readIanaAliases(reader);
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
     * lineIndex counts every physical line, blank ones included, so the line numbers stored on
     * zones and rule sets match the file.
     */
    private static void readZoneEntries(final TextReader reader, final String zoneFile) {
        if (reader == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // isContinuation and currentZone carry state across lines: after a case 2 zone line,
        // addRuleLine reports whether the following line continues that zone, and continuation
        // lines go to the same zone until it returns false.
        boolean isContinuation = false;
        TimeZoneInfo currentZone = null;

        int lineIndex = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            lineIndex++;
            // Blank or token-less lines are skipped before the continuation check, so they do not
            // end a zone's continuation block.
            if (StringHelper.isNullOrEmpty(
                    line)) {
                continue;
            }

            final List<String> parts
                    = ZoneRuleParser.splitTokens(line, -1);
            if (parts == null || parts.size() == 0) {
                continue;
            }

            // A continuation line bypasses the key switch, so its first token is never looked up;
            // the one-element array lets addRuleLine hand back a replaced zone object.
            if (isContinuation) {
                final TimeZoneInfo[] outValue = new TimeZoneInfo[]{currentZone};
                isContinuation = ZoneRuleParser.addRuleLine(parts, outValue, true);
                currentZone = outValue[0];
                continue;
            }

            switch (zoneKey
                    .indexOf(parts.get_Item(0))) {
                case 0: {
                    // A rule line must have exactly ten tokens; the check runs before
                    // parseZoneRule sees the tokens.
                    Preconditions.requireCondition(parts.size() == 10);
                    final ZoneRuleSet rules = ZoneRuleParser.parseZoneRule(parts);
                    rules.setSource(zoneFile);
                    rules.setLineNumber(lineIndex);
                    // The list for a rule name is created on first sight, so all rule sets sharing
                    // a name collect in file order.
                    if (!zoneTransitions.containsKey(
                            rules.getName())) {
                        zoneTransitions.addItem(
                                rules.getName(),
                                new List<ZoneRuleSet>());
                    }
                    zoneTransitions.get_Item(
                            rules.getName()).addItem(rules);
                }
                break;
                case 1: {
                    // An alias line has exactly three tokens; for tokens [K, A, B] the map gains B
                    // mapped to A.
                    Preconditions.requireCondition(parts.size() == 3);
                    zoneAliases.addItem(
                            parts.get_Item(2),
                            parts.get_Item(1));
                }
                break;
                case 2: {
                    // The zone gets its source and line number first, then addRuleLine fills it
                    // from the tokens and may replace it through outValue; the returned zone is
                    // the one stored by id and kept as currentZone.
                    TimeZoneInfo zone = new TimeZoneInfo();
                    zone.setSource(zoneFile);
                    zone.setLineNumber(lineIndex);
                    final TimeZoneInfo[] outValue = new TimeZoneInfo[]{zone};
                    isContinuation = ZoneRuleParser.addRuleLine(parts, outValue, false);
                    zone = outValue[0];
                    zonesById.addItem(zone.getId(), zone);
                    currentZone = zone;
                }
                break;
            }
        }
    }

    /**
     * Each line splits into at most two tokens, a name and a label; a line with any other count is
     * skipped. A repeated name overwrites the earlier label on the same NamedEntryList.
     */
    private static void readZoneNames(final TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        String line;
        while ((line = reader.readLine()) != null) {
            if (StringHelper.isNullOrEmpty(
                    line)) {
                continue;
            }

            final List<String> parts
                    = ZoneRuleParser.splitTokens(line, 2);
            if (parts == null || parts.size() != 2) {
                continue;
            }

            NamedEntryList entries = null;
            for (final NamedEntryList entry : zoneRules) {
                if (StringHelper.areEqual(
                        entry.getName(), parts.get_Item(0))) {
                    entries = entry;
                    break;
                }
            }

            if (entries == null) {
                entries = new NamedEntryList(
                        parts.get_Item(0));
                entries.setLabel(parts.get_Item(1));
                zoneRules.addItem(entries);
            } else {
                entries.setLabel(parts.get_Item(1));
            }
        }
    }

    /**
     * Lines split into at most four tokens and fewer than three are skipped; tokens go to addEntry
     * as third, second, then fourth or StringHelper.EMPTY, so a line "N a b" adds (b, a, EMPTY) to
     * list N.
     */
    private static void readZoneOffsets(final TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        String line;
        while ((line = reader.readLine()) != null) {
            if (StringHelper.isNullOrEmpty(
                    line)) {
                continue;
            }

            final List<String> parts
                    = ZoneRuleParser.splitTokens(line, 4);
            if (parts == null || parts.size() < 3) {
                continue;
            }

            NamedEntryList entries = null;
            for (final NamedEntryList entry : zoneRules) {
                if (StringHelper.areEqual(
                        entry.getName(), parts.get_Item(0))) {
                    entries = entry;
                    break;
                }
            }

            // The list may be created here before its label is known, which is why readZoneNames
            // also looks for an existing list before adding one.
            if (entries == null) {
                entries = new NamedEntryList(
                        parts.get_Item(0));
                zoneRules.addItem(entries);
            }

            entries.addEntry(
                    parts.get_Item(2),
                    parts.get_Item(1),
                    parts.size() > 3
                            ? parts.get_Item(3)
                            : StringHelper.EMPTY);
        }
    }

    /**
     * For example lines "X K" then "Y K" leave K mapped to X, because a key already present is
     * skipped.
     */
    private static void readWindowsAliases(final TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        String line;
        while ((line = reader.readLine()) != null) {
            if (StringHelper.isNullOrEmpty(
                    line)) {
                continue;
            }

            final List<String> parts
                    = ZoneRuleParser.splitTokens(line, 2);
            if (parts == null || parts.size() < 2) {
                continue;
            }

            if (windowsZoneIds.containsKey(
                    parts.get_Item(1))) {
                continue;
            }

            windowsZoneIds.addItem(
                    parts.get_Item(1),
                    parts.get_Item(0));
        }
    }

    /**
     * Same layout as readWindowsAliases: second token as key, first as value, first line per key
     * kept.
     */
    private static void readIanaAliases(final TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        String line;
        while ((line = reader.readLine()) != null) {
            if (StringHelper.isNullOrEmpty(
                    line)) {
                continue;
            }

            final List<String> parts
                    = ZoneRuleParser.splitTokens(line, 2);
            if (parts == null || parts.size() < 2) {
                continue;
            }

            if (ianaZoneIds.containsKey(
                    parts.get_Item(1))) {
                continue;
            }

            ianaZoneIds.addItem(
                    parts.get_Item(1),
                    parts.get_Item(0));
        }
    }

    /**
     * For each zone, links it to rule data and chains its rules: transitionStart begins at
     * TransitionRange.MIN_RANGE and each rule's daylight end becomes the next rule's adjustment.
     */
    private static void resolveZones() {
        for (final TimeZoneInfo zone : zonesById.getValues()) {
            TransitionRange transitionStart = TransitionRange.MIN_RANGE;
            // currentOffset holds the saving in force at the end of the previous rule; each branch
            // below resets, replaces or keeps it.
            final TimeSpan currentOffset = TimeSpan.Zero.Clone();

            // The outer loop runs only while zone.getAlias() is empty; the break leaves only the
            // inner loop, after the first entry whose zoneId equals the zone id supplies ruleZone
            // and ruleName.
            for (int i = 0; i < zoneRules.size() && StringHelper.isNullOrEmpty(zone.getAlias()); i++) {
                for (final ZoneAliasEntry entry : zoneRules.get_Item(i).getEntries()) {
                    if (StringHelper.areEqual(
                            entry.zoneId, zone.getId())) {
                        zone.setRuleZone(entry.ruleZone);
                        zone.setRuleName(entry.ruleName);
                        break;
                    }
                }
            }

            for (final TimeZoneRule rule : zone.getRules()) {
                // A daylight name other than "-" that is not a rule-set name is read as a fixed
                // offset; such a rule's standard name may not contain "%", or an ArgumentException
                // names the zone id, name and line.
                if (!"-".equals(rule.getDaylightName())
                        && !zoneTransitions.containsKey(rule.getDaylightName())) {
                    rule.setDaylightOffset(
                            ZoneRuleParser.parseUtcOffset(rule.getDaylightName()).Clone());
                    if (StringHelper.contains(
                            rule.getStandardName(), "%")) {//$NON-NLS-1$
                        throw new ArgumentException(StringHelper.concat(new String[]{
                                EncodedStrings.decode(new byte[]{}),
                                zone.getId(),
                                "(",
                                zone.getName(),
                                ",", NumberParser.format(
                                        zone.getLine()),
                                ")"}));
                    }
                }

                // Set the start and stop transitions of this rule.
                rule.setAdjustment(transitionStart.copy());
                // A null adjustment leaves the rule open-ended, ending at
                // TransitionRange.MAX_RANGE.
                if (rule.getAdjustment() == null) {
                    rule.setDaylightEnd(
                            TransitionRange.MAX_RANGE.copy());
                } else if ("-".equals(rule.getDaylightName())) {
                    TimeSpan.Zero.CloneTo(currentOffset);
                    final DateTime stopDate = ZoneRuleParser.convertWithKind(
                            rule.getAdjustment(),
                            rule.getAdjustment().getKind(),
                            rule.getOffset().Clone(),
                            currentOffset.Clone(), 1L);
                    rule.setDaylightEnd(new TransitionRange(
                            stopDate.Clone(),
                            rule.getOffset().Clone(),
                            currentOffset.Clone()));
                } else if (!zoneTransitions.containsKey(
                        rule.getDaylightName())) {
                    // The end uses the rule's own fixed daylight offset, which then becomes
                    // currentOffset for the next rule.
                    final DateTime stopDate = ZoneRuleParser.convertWithKind(
                            rule.getAdjustment(),
                            rule.getAdjustment().getKind(),
                            rule.getOffset().Clone(),
                            rule.getDaylightOffset().Clone(), 1L);
                    rule.setDaylightEnd(new TransitionRange(
                            stopDate.Clone(),
                            rule.getOffset().Clone(),
                            rule.getDaylightOffset().Clone()));
                    rule.getDaylightOffset().CloneTo(currentOffset);
                } else {
                    // The named rule set in force at the adjustment is looked up with the rule's
                    // daylight start and standard offset; its save offset becomes the saving used
                    // for the end.
                    final ZoneRuleSet ruleSet = TimeZoneInfo.findRuleSet(
                            zoneTransitions.get_Item(rule.getDaylightName()),
                            rule.getAdjustment(),
                            rule.getDaylightStart(),
                            rule.getOffset().Clone());
                    // When no rule set applies, currentOffset keeps the saving from the previous
                    // rule.
                    if (ruleSet != null) {
                        ruleSet.getSaveOffset().CloneTo(currentOffset);
                    }

                    final DateTime stopDate = ZoneRuleParser.convertWithKind(
                            rule.getAdjustment(),
                            rule.getAdjustment().getKind(),
                            rule.getOffset().Clone(),
                            currentOffset.Clone(), 1L);
                    rule.setDaylightEnd(new TransitionRange(
                            stopDate.Clone(),
                            rule.getOffset().Clone(),
                            currentOffset.Clone()));
                }
                // Each rule thus starts where the previous one ended, in the order getRules
                // returns them.
                transitionStart = rule.getDaylightEnd();
            }
        }
    }

    /**
     * Finds a time zone that matches the specified time zone identifier and
     * returns the matching object.
     *
     * @param identifier time zone identifier.
     * @return the corresponding time zone or null.
     */
    public static TimeZoneInfo findTimeZone(final String identifier) {
        // A null or empty identifier throws ArgumentNullException. Otherwise the identifier is
        // looked up, then its zoneAliases target; with B mapped to A, findTimeZone(B) returns the
        // zone stored under A.
        if (StringHelper.isNullOrEmpty(
                identifier)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        TimeZoneInfo zone = findZoneInCache(identifier);
        if (zone == null) {
            final String alias = resolveAlias(identifier, zoneAliases);
            if (!StringHelper.isNullOrEmpty(alias)) {
                zone = findZoneInCache(alias);
            }
        }
        return zone;
    }

    /**
     * Finds a time zone that matches the specified time zone identifier and
     * returns the matching object. If no zone matches directly, the alias
     * tables are searched as well.
     *
     * @param identifier time zone identifier.
     * @return the corresponding time zone or null.
     */
    public static TimeZoneInfo findTimeZoneWithAliases(final String identifier) {
        // Unlike findTimeZone, an empty identifier here raises ArgumentException with an empty
        // message.
        if (StringHelper.isNullOrEmpty(
                identifier)) {
            throw new ArgumentException(
                    "");
        }

        // Search order is findTimeZone, then windowsZoneIds, then ianaZoneIds; each alias found
        // goes back through findTimeZone, so it may pass through zoneAliases as well.
        TimeZoneInfo zone = findTimeZone(identifier);
        if (zone == null) {
            String alias = resolveAlias(identifier, windowsZoneIds);
            if (!StringHelper.isNullOrEmpty(alias)) {
                zone = findTimeZone(alias);
            }
            if (zone == null) {
                alias = resolveAlias(identifier, ianaZoneIds);
                if (!StringHelper.isNullOrEmpty(alias)) {
                    zone = findTimeZone(alias);
                }
            }
        }
        return zone;
    }

    /**
     * Returns the value for an exact key; otherwise scans all pairs and returns the value of the
     * first pair whose key or value matches the identifier or one of its two rewritten forms under
     * ImapStrings.matches, so a value match returns that value itself.
     */
    private static String resolveAlias(
            final String identifier,
            final SortedList<String, String> aliases) {
        final String[] outValue = new String[]{null};
        if (aliases.tryGetValue(
                identifier, outValue)) {
            return outValue[0];
        }

        // Fall back to a linear search over keys and values.
        final String noSpaceIdentifier
                = StringHelper.replace(identifier, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        // The second form swaps every hyphen for an underscore, so "Zone-A" is also tried as
        // "Zone_A".
        final String underscoreIdentifier
                = StringHelper.replace(identifier, "-",//$NON-NLS-1$
                "_");//$NON-NLS-1$
        // Pairs come in SortedList key order, so when several match, the first in that order wins.
        for (final KeyValuePair<String, String> pair : aliases) {
            final String k = pair.getKey();
            final String v = pair.getValue();
            if (ImapStrings.matches(k, identifier)
                    || ImapStrings.matches(k, noSpaceIdentifier)
                    || ImapStrings.matches(k, underscoreIdentifier)
                    || ImapStrings.matches(v, identifier)
                    || ImapStrings.matches(v, noSpaceIdentifier)
                    || ImapStrings.matches(v, underscoreIdentifier)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Exact key first, then the negative cache, then a scan of all keys against the identifier and
     * its hyphen-to-underscore form; a match found by the scan is not cached, so it is scanned for
     * again on each call.
     */
    private static TimeZoneInfo findZoneInCache(final String identifier) {
        final TimeZoneInfo[] outValue = new TimeZoneInfo[]{null};
        if (zonesById.tryGetValue(
                identifier, outValue)) {
            return outValue[0];
        }
        // zonesById gets entries from this class only during class initialization, so a miss
        // recorded afterwards is not outdated by a later addition from here.
        final Boolean missing = missingZones.get(identifier);
        if (missing != null && missing) {
            return null;
        }

        final String underscoreIdentifier
                = StringHelper.replace(identifier, "-", "_");//$NON-NLS-1$//$NON-NLS-2$
        // Keys are scanned in sorted order and the first match is returned.
        for (final String key : zonesById.getKeys()) {
            if (ImapStrings.matches(key, identifier)
                    || ImapStrings.matches(key, underscoreIdentifier)) {
                return zonesById.get_Item(key);
            }
        }

        missingZones.put(identifier, true);
        return null;
    }
}
