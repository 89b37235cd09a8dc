/*
 * Builds a static, in-memory time-zone database the first time the class is used, and answers zone
 * lookups by name. The static initializer first reads the bundled "tz.dat" resource, whose named
 * entries are routed by file name: entries with no extension hold Rule, Link and Zone lines, and
 * three tab files supply country groups, zone-table entries and Windows zone names. Only after
 * everything is loaded does resolveZoneRules run, because it needs both the rule table and the
 * zone groups to give each zone a long name and to chain the encodings of its change rules. All
 * tables are shared static dictionaries and lists, and findZone reads from them.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;

final class TimeZoneRegistry2
{

    /**
     * Maps an alias name (third field of a Link line) to the zone name it points at (second
     * field); keys are compared case-sensitively, as in every dictionary here.
     */
    private static com.aspose.email.private_.collections.Dictionary linkAliases = new com.aspose.email.private_.collections.Dictionary(
            com.aspose.ms.System.StringComparer.getInvariantCaseSensitive());
    /**
     * ZoneGroup objects in first-seen order, filled by readIso3166 and readZoneTab and searched
     * linearly by name, so each group name appears only once.
     */
    private static ArrayList zoneGroups = new ArrayList();
    /**
     * Rule name to an ArrayList of the parsed ItemInfo rules with that name, kept in file order.
     */
    private static com.aspose.email.private_.collections.Dictionary rules = new com.aspose.email.private_.collections.Dictionary(
            com.aspose.ms.System.StringComparer.getInvariantCaseSensitive());
    /**
     * Zones keyed by the name that parseZoneLine sets; a later Zone line with the same name
     * replaces the earlier entry.
     */
    private static com.aspose.email.private_.collections.Dictionary zones = new com.aspose.email.private_.collections.Dictionary(
            com.aspose.ms.System.StringComparer.getInvariantCaseSensitive());
    /**
     * Second field of each windowsZones.tab line mapped to its first field.
     */
    private static com.aspose.email.private_.collections.Dictionary windowsZoneNames = new com.aspose.email.private_.collections.Dictionary(
            com.aspose.ms.System.StringComparer.getInvariantCaseSensitive());
    /**
     * indexOf yields 0, 1 or 2 for Rule, Link and Zone, matching the switch cases in loadTzData;
     * the switch acts on no other value.
     */
    private static final com.aspose.email.private_.stringindex.StringIndex lineKinds = new com.aspose.email.private_.stringindex.StringIndex(
            new String[]{ "Rule", "Link", "Zone" });

    /**
     * Returns the shared dictionary itself, so callers see and can change the same rule lists the
     * resolver used.
     */
    static com.aspose.email.private_.collections.Dictionary getRules()
    {
        return rules;
    }

    public static TimeZoneConverter getDefaultZone()
    {
        // Uses the JVM default zone ID; the result is null when neither the zone table nor the
        // aliases know that ID.
        return findZone(TimeZone.getDefault().getID());
    }

    static 
    {
        try
        {
            // An IOException is wrapped in an unchecked exception, so a missing or unreadable
            // resource makes class initialization fail and the class unusable.
            loadTzData();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        // Must follow loadTzData: it needs the complete rules dictionary and zoneGroups list.
        resolveZoneRules();
    }

    private static void loadTzData()
        throws IOException
    {
        InputStream s = ResourceAnchor.class.getResourceAsStream("tz.dat");
        try
        {
            // Each item of the "tz" archive is a NamedStream; every entry gets its own reader,
            // closed in the finally block below.
            for (Object item : TnefProperty.readFile(s, "tz").getItems())
            {
                NamedStream ns = (NamedStream)item;
                com.aspose.ms.System.IO.TextReader reader = new com.aspose.email.system.io.StreamReader(ns.getStream());
                try
                {
                    // entries without an extension hold Rule, Link and Zone lines
                    if (com.aspose.ms.System.StringHelper.isNullOrEmpty(com.aspose.ms.System.IO.Path
                        .getExtension(ns.getName())))
                    {
                        if (reader == null)
                        {
                            throw new com.aspose.ms.System.IllegalArgumentException("reader");
                        }
                        // Parser state for one entry: inZone is true while the following lines are
                        // continuation lines of the current zone, and the entry name becomes the
                        // short name of each zone defined in it.
                        boolean inZone = false;
                        TimeZoneConverter zone = null;
                        String zoneName = ns.getName();
                        // Counts every line read, blank ones included, so a zone's offset is the
                        // line number of its Zone line; resolveZoneRules prints it with the short
                        // name in its error message.
                        int lineNumber = 0;
                        String l;
                        while (true)
                        {
                            l = reader.readLine();
                            if (l == null)
                            {
                                break;
                            }
                            lineNumber++;
                            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(l))
                            {
                                continue;
                            }
                            ArrayList split = RuleParser.splitFields(l, -1);
                            if (split == null)
                            {
                                continue;
                            }
                            if (split.size() == 0)
                            {
                                continue;
                            }
                            // Continuation lines go straight to parseZoneLine with the
                            // continuation flag; its return value decides whether the next line is
                            // still part of this zone, and the one-element array lets the callee
                            // hand back a replaced zone object.
                            if (inZone)
                            {
                                TimeZoneConverter[] tempVar = new TimeZoneConverter[]{ zone };
                                inZone = RuleParser.parseZoneLine(split, tempVar, true);
                                zone = tempVar[0];
                                continue;
                            }
                            int lineKind = lineKinds.indexOf((String)(split.get(0)));
                            switch (lineKind)
                            {
                                case 0:
                                {
                                    // A Rule line must split into exactly 10 fields.
                                    com.aspose.email.private_.diagnostics.Assertions.check(split.size() == 10);
                                    ItemInfo rule = RuleParser.parseRule(split);
                                    // Rules sharing a name are collected into one list so
                                    // resolveZoneRules and findTransition can search them
                                    // together.
                                    if (!rules.containsKey(rule.getName()))
                                    {
                                        rules.put(rule.getName(), new ArrayList());
                                    }
                                    ArrayList list = (ArrayList)rules.get(rule.getName());
                                    list.add(rule);
                                }
                                    break;

                                case 1:
                                {
                                    com.aspose.email.private_.diagnostics.Assertions.check(split.size() == 3);
                                    linkAliases.put(split.get(2), split.get(1));
                                }
                                    break;

                                case 2:
                                {
                                    // A Zone line starts a new zone and registers it right after
                                    // its first line is parsed; later continuation lines are
                                    // parsed into the same zone through the inZone branch.
                                    zone = new TimeZoneConverter();
                                    zone.setShortName(zoneName);
                                    zone.setOffset(lineNumber);
                                    TimeZoneConverter[] tempVar2 = new TimeZoneConverter[]{ zone };
                                    inZone = RuleParser.parseZoneLine(split, tempVar2, false);
                                    zone = tempVar2[0];
                                    zones.put(zone.getName(), zone);
                                }
                                    break;

                            }
                        }
                    }
                    else if (com.aspose.ms.System.StringHelper.compareIgnoreCase(com.aspose.ms.System.IO.Path
                        .getFileName(ns.getName()), "iso3166.tab", true) == 0)
                    {
                        // File-name matches are case-insensitive and look only at the name part of
                        // the entry, so any directory prefix is ignored.
                        readIso3166(reader);
                    }
                    else if (com.aspose.ms.System.StringHelper.compareIgnoreCase(com.aspose.ms.System.IO.Path
                        .getFileName(ns.getName()), "zone.tab", true) == 0)
                    {
                        readZoneTab(reader);
                    }
                    else if (com.aspose.ms.System.StringHelper.compareIgnoreCase(com.aspose.ms.System.IO.Path
                        .getFileName(ns.getName()), "windowsZones.tab", true) == 0)
                    {
                        readWindowsZones(reader);
                    }
                }
                finally
                {
                    reader.close();
                }
            }
        }
        finally
        {
            if (s != null)
            {
                s.close();
            }
        }

    }


    /**
     * Splits each line into at most two fields and skips lines that do not give exactly two; it
     * only makes sure a ZoneGroup exists for the first field, creating new groups in first-seen
     * order.
     */
    private static void readIso3166(com.aspose.ms.System.IO.TextReader reader)
    {
        String l;
        if (reader == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("reader");
        }

        while ((l = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(l))
            {
                continue;
            }
            ArrayList split = RuleParser.splitFields(l, 2);
            if (split == null)
            {
                continue;
            }
            if (split.size() != 2)
            {
                continue;
            }
            ZoneGroup group = null;
            // Linear search by exact group name; together with the add below it keeps names unique
            // in zoneGroups.
            for (Object item : zoneGroups)
            {
                ZoneGroup zg = (ZoneGroup)item;
                if (com.aspose.ms.System.StringHelper.isEqual(zg.getName(), (String)(split.get(0))))
                {
                    group = zg;
                    break;
                }
            }
            if (group == null)
            {
                group = new ZoneGroup((String)(split.get(0)));
                split.get(1);
                zoneGroups.add(group);
            }
            else
            {
                split.get(1);
            }
        }
    }


    /**
     * Splits each line into at most four fields and needs at least three; creates the group named
     * by the first field if iso3166.tab did not already, then adds an entry from the third and
     * second fields plus the fourth, or an empty string when it is missing.
     */
    private static void readZoneTab(com.aspose.ms.System.IO.TextReader reader)
    {
        String l;
        if (reader == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("reader");
        }

        while ((l = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(l))
            {
                continue;
            }
            ArrayList split = RuleParser.splitFields(l, 4);
            if (split == null)
            {
                continue;
            }
            if (split.size() < 3)
            {
                continue;
            }
            ZoneGroup group = null;
            for (Object item : zoneGroups)
            {
                ZoneGroup zg = (ZoneGroup)item;
                if (com.aspose.ms.System.StringHelper.isEqual(zg.getName(), (String)(split.get(0))))
                {
                    group = zg;
                    break;
                }
            }
            if (group == null)
            {
                group = new ZoneGroup((String)(split.get(0)));
                zoneGroups.add(group);
            }
            group.addEntry((String)(split.get(2)),
                (String)(split.get(1)),
                split.size() > 3 ? (String)(split.get(3)) : "");
        }
    }


    /**
     * Splits lines into at most two fields and skips shorter ones; a repeated key keeps the last
     * line's value.
     */
    private static void readWindowsZones(com.aspose.ms.System.IO.TextReader reader)
    {
        String l;
        if (reader == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("reader");
        }

        while ((l = reader.readLine()) != null)
        {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(l))
            {
                continue;
            }
            ArrayList split = RuleParser.splitFields(l, 2);
            if (split == null)
            {
                continue;
            }
            if (split.size() < 2)
            {
                continue;
            }
            windowsZoneNames.put(split.get(1), split.get(0));
        }
    }


    /**
     * For every zone, first fills in the long name and then walks its change rules in order,
     * handing each state's computed fallback encoding to the next state as its starting encoding.
     */
    private static void resolveZoneRules()
    {
        for (Object item : zones.values())
        {
            TimeZoneConverter zi = (TimeZoneConverter)item;
            DaylightTimeRule lastEncoding = DaylightTimeRule.minValue;
            com.aspose.email.system.TimeSpan fallback = com.aspose.email.system.TimeSpan.zero.copy();
            // The loop condition stops scanning groups once a long name is set; the inner break
            // only leaves the entry list of the current group, so the first matching entry across
            // all groups wins.
            for (int i = 0; i < zoneGroups.size() && com.aspose.ms.System.StringHelper.isNullOrEmpty(zi
                .getLongName()); i++)
            {
                ZoneGroup group = (ZoneGroup)zoneGroups.get(i);
                for (Object entryItem : group.getEntries())
                {
                    StringTriple entry = (StringTriple)entryItem;
                    if (com.aspose.ms.System.StringHelper.isEqual(entry.secondary, zi.getName()))
                    {
                        zi.setLongName(entry.primary);
                        break;
                    }
                }
            }

            // A value of "-" or a known rule name is left as text; anything else is a fixed time
            // and is parsed into a time value, and such a state may not use a "%" pattern in its
            // name.
            for (Object stateItem : zi.getChangeRules())
            {
                ConversionState state = (ConversionState)stateItem;
                if ("-".equals(state.getValue())
                    || rules.containsKey(state.getValue()))
                {
                    // no conversion necessary
                }
                else
                {
                    // not a named rule -> parse as a time value
                    state.setValue(RuleParser.parseTime(state.getValue()).copy());
                    if (_String.contains(state.getName(), "%"))
                    {
                        throw new com.aspose.ms.System.IllegalArgumentException("%s in ruleless zone "
                                + zi.getName() + "(" + zi.getShortName() + "," + zi.getOffset() + ")");
                    }
                }

                // The first state starts from DaylightTimeRule.minValue; each later state starts
                // from the fallback encoding of the state before it.
                state.setEncoding((DaylightTimeRule)lastEncoding.deepClone());

                // A state with no kind gets maxValue as its fallback encoding, so it is
                // open-ended.
                if (state.getKind() == null)
                {
                    state.setFallbackEncoding((DaylightTimeRule)DaylightTimeRule.maxValue.deepClone());
                }
                else if ("-".equals(state.getValue()))
                {
                    // For "-" the carried offset is reset to zero, so a later rule-based state
                    // without a transition falls back to zero.
                    com.aspose.email.system.TimeSpan.zero.copyTo(fallback);
                    state.setFallbackEncoding(new DaylightTimeRule(
                        RuleParser.toUtcDateTime(state.getKind(),
                            state.getKind().getYear(),
                            state.getHeaderBuffer().copy(),
                            fallback.copy(),
                            1L).getTicks(),
                        state.getHeaderBuffer().copy(),
                        fallback.copy()));
                }
                else if (!rules.containsKey(state.getValue()))
                {
                    // not a rule
                    state.setFallbackEncoding(new DaylightTimeRule(
                        RuleParser.toUtcDateTime(state.getKind(),
                            state.getKind().getYear(),
                            state.getHeaderBuffer().copy(),
                            state.getValueBuffer().copy(),
                            1L).getTicks(),
                        state.getHeaderBuffer().copy(),
                        state.getValueBuffer().copy()));
                    // Remembers the fixed offset so a following rule-based state with no matching
                    // transition still uses it.
                    state.getValueBuffer().copyTo(fallback);
                }
                else
                {
                    // Finds the transition in the named rule list that applies at this state's
                    // kind, starting from the encoding inherited from the previous state.
                    ItemInfo transition = TimeZoneConverter
                        .findTransition((ArrayList)rules.get(state.getValue()),
                            state.getKind(),
                            state.getEncoding(),
                            state.getHeaderBuffer().copy());
                    // With no transition found, fallback keeps the offset carried from an earlier
                    // state of this zone, which starts at zero.
                    if (transition != null)
                    {
                        transition.getAttributes().copyTo(fallback);
                    }
                    state.setFallbackEncoding(new DaylightTimeRule(
                        RuleParser.toUtcDateTime(state.getKind(),
                            state.getKind().getYear(),
                            state.getHeaderBuffer().copy(),
                            fallback.copy(),
                            1L).getTicks(),
                        state.getHeaderBuffer().copy(),
                        fallback.copy()));
                }

                // This chaining is why states must be processed in file order.
                lastEncoding = state.getFallbackEncoding();
            }
        }
    }

    /**
     * Throws on a null or empty name, tries the exact zone name first, then follows one alias
     * level only, and returns null when neither matches.
     */
    public static TimeZoneConverter findZone(String zoneName)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(zoneName))
        {
            throw new com.aspose.ms.System.IllegalArgumentException("zoneName");
        }
        if (zones.containsKey(zoneName))
        {
            return (TimeZoneConverter)zones.get(zoneName);
        }
        else if (linkAliases.containsKey(zoneName)
            && zones.containsKey(linkAliases.get(zoneName)))
        {
            return (TimeZoneConverter)zones.get(linkAliases.get(zoneName));
        }
        return null;
    }
}
