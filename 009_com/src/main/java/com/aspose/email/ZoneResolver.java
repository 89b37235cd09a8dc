/*
 * Loads time-zone data from resources into static tables and answers lookups of zones by id or
 * alias. The static initializer must run loadZoneFiles before resolveZoneRules, because resolving
 * walks the zonesById, zoneRules and ruleSetsByZone tables that loading fills. detectLocalZone and
 * findZoneWithFallback both end up in findZone, which tries zonesById and then aliasMap. The
 * fallback path also tries ianaAliases and legacyAliases. findCachedZone records ids it could not
 * match in unresolvedZoneIds, so repeated misses skip the scan.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.q;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.core.compat.runtime.system.io.m;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.collections.generic.l;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.x;

import java.util.TimeZone;

class ZoneResolver {
    /**
     * defaultZone is used only to classify the first token of each zone-file line in
     * parseZoneFile.
     */
    private static final e defaultZone = new e(zbno.a(new byte[]{}), zbno.a(new byte[]{}), zbno.a(new byte[]{}));
    /**
     * Ids that findCachedZone failed to match map to true here. This class never removes entries,
     * and zonesById is filled only during static initialization, so a recorded miss stays valid.
     */
    private static final zahs<String, Boolean> unresolvedZoneIds = new zahs<String, Boolean>();
    private static final String zoneDataPath = zbno.a(new byte[]{});
    private static final String aliasDataPath = zbno.a(new byte[]{});
    private static final String ruleDataPath = zbno.a(new byte[]{});
    /**
     * Filled from the three-token lines of zone files, each mapping its third token to its second.
     * findZone consults it through lookupAlias.
     */
    private static final l<String, String> aliasMap = new l<String, String>(q.bav());
    /**
     * Holds named zkw groups built by both parseRuleLines and parseRuleSetLines. resolveZoneRules
     * takes the first matching candidate it finds here.
     */
    private static final i<zkw> zoneRules = new i<zkw>();
    /**
     * Holds rule lines grouped by their f() value. A zone entry whose c() is a key here is
     * resolved against that list.
     */
    private static final l<String, i<zbcm>> ruleSetsByZone = new l<String, i<zbcm>>(q.bav());
    /**
     * Holds every parsed zone, keyed by its a() id.
     */
    private static final l<String, zboc> zonesById = new l<String, zboc>(q.bav());
    /**
     * Both alias maps use the second segment of a line as the key and the first as the value, and
     * keep the first line seen for any key.
     */
    private static final l<String, String> ianaAliases = new l<String, String>(q.bav());
    private static final l<String, String> legacyAliases = new l<String, String>(q.bav());

    static l<String, i<zbcm>> getRuleSetsByZone() {
        // Returns the live map itself, so changes made through it are seen by this class.
        return ruleSetsByZone;
    }

    public static zboc detectLocalZone() {
        // Tries, in order: the ids of zain.a() and zain.b(); a default id with one of two
        // prefixes, matched loosely against legacyAliases; and a fixed id through
        // findZoneWithFallback. The first zone found wins.
        TimeZone localTimeZone = zain.a();
        zboc baseZone = findZone(localTimeZone.getID());
        if (baseZone == null) {
            // localTimeZone is replaced here, so whenever the first id fails, the offset reported
            // on failure comes from zain.b().
            baseZone = findZone((localTimeZone = zain.b()).getID());
        }
        if (baseZone == null) {
            String zoneLabel = TimeZone.getDefault().getID();
            if (zoneLabel.startsWith(zbno.a(new byte[]{})) || zoneLabel.startsWith(zbno.a(new byte[]{}))) {
                if (zoneLabel.startsWith(zbno.a(new byte[]{}))) {
                    zoneLabel = "(" + zoneLabel;
                }
                // Because exactOnly is false, each entry is compared with zbfx.a in its non-exact
                // mode rather than only by exact key.
                final String matchingId = lookupAliasOrSubstring(zoneLabel, ZoneResolver.legacyAliases, false);
                if (!r.a(matchingId)) {
                    baseZone = findZone(matchingId);
                }
            }
        }
        if (baseZone == null) {
            baseZone = findZoneWithFallback(zbno.a(new byte[]{}), false);
        }
        if (baseZone != null) {
            return baseZone;
        }
        final String offsetLabel = x.cb(localTimeZone.getRawOffset()).toString();
        // Reached only when every attempt fails. The message carries the raw offset of the last
        // TimeZone tried and the default id.
        throw new d(r.a(zbno.a(new byte[]{}), new Object[] { offsetLabel, TimeZone.getDefault().getID() }));
    }

    private static void loadZoneFiles() {
        // Each entry's reader is disposed in its own finally block, and the resource stream after
        // the loop, so a parser that throws still releases both.
        final com.belvovio.parser.internal.c.a.e.s.io.e sourceStream = ZoneDataReader.openResource(ZoneDataReader.resourceRoot);
        try {
            for (final zjn.za entry : ZoneDataReader.parseEntries(sourceStream)) {
                final f reader = new f(entry.b());
                try {
                    final String path = entry.a();
                    // files without an extension hold zone and rule definitions
                    if (r.a(com.belvovio.parser.internal.c.a.e.i.n.i.d(path))) {
                        parseZoneFile(reader, path);
                    }
                    else if (r.a(com.belvovio.parser.internal.c.a.e.i.n.i.a(path), zbno.a(new byte[]{}), true) == 0) {
                        parseRuleLines(reader);
                    }
                    else if (r.a(com.belvovio.parser.internal.c.a.e.i.n.i.a(path), zbno.a(new byte[]{}), true) == 0) {
                        parseRuleSetLines(reader);
                    }
                    else if (r.a(com.belvovio.parser.internal.c.a.e.i.n.i.a(path), zbno.a(new byte[]{}), true) == 0) {
                        parseIanaAliases(reader);
                    }
                    else if (r.a(com.belvovio.parser.internal.c.a.e.i.n.i.a(path), zbno.a(new byte[]{}), true) == 0) {
                        parseLegacyAliases(reader);
                    }
                }
                finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            }
        }
        finally {
            if (sourceStream != null) {
                sourceStream.dispose();
            }
        }
    }

    private static void parseZoneFile(final m reader, final String sourceName) {
        if (reader == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        // activeZone and isInZone carry a zone across lines. After a zone header that zbli.a
        // reports as continued, the following lines go to that zone until zbli.a returns false.
        zboc activeZone = null;
        boolean isInZone = false;
        int lineNumber = 0;
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            // lineNumber counts every line read, including skipped ones, so the number stored on
            // each rule and zone is its 1-based position in sourceName.
            ++lineNumber;
            if (r.e(inputLine, r.a)) {
                continue;
            }
            final i<String> tokens = zbli.a(inputLine, -1);
            if (tokens == null || tokens.size() == 0) {
                continue;
            }
            // continuation lines belong to the zone opened before
            if (isInZone) {
                final zboc[] valueHolder = { activeZone };
                isInZone = zbli.a(tokens, valueHolder, true);
                activeZone = valueHolder[0];
            }
            else {
                // The value defaultZone.a returns for the first token picks the kind of line. Any
                // value other than 0, 1 or 2 drops the line.
                switch (ZoneResolver.defaultZone.a((String)tokens.get_Item(0))) {
                    case 0: {
                        // A rule line must split into exactly ten tokens, and the result of that
                        // test is passed to znf.a.
                        znf.a(tokens.size() == 10);
                        final zbcm recurrence = zbli.a(tokens);
                        recurrence.b(sourceName);
                        recurrence.e(lineNumber);
                        // The list for a rule-set name is created with its first rule, so later
                        // rules with the same f() are added to that same list.
                        if (!ZoneResolver.ruleSetsByZone.containsKey(recurrence.f())) {
                            ZoneResolver.ruleSetsByZone.addItem(recurrence.f(), new i<zbcm>());
                        }
                        ZoneResolver.ruleSetsByZone.get_Item(recurrence.f()).addItem(recurrence);
                        continue;
                    }
                    case 1: {
                        znf.a(tokens.size() == 3);
                        ZoneResolver.aliasMap.addItem((String)tokens.get_Item(2), (String)tokens.get_Item(1));
                        continue;
                    }
                    case 2: {
                        final zboc[] valueHolder2 = { new zboc() };
                        valueHolder2[0].b(sourceName);
                        valueHolder2[0].a(lineNumber);
                        // The false argument marks a header line, unlike the true passed for
                        // continuations. The zone is registered under a() right after, so this
                        // call must set its id.
                        isInZone = zbli.a(tokens, valueHolder2, false);
                        activeZone = valueHolder2[0];
                        ZoneResolver.zonesById.addItem(activeZone.a(), activeZone);
                        continue;
                    }
                }
            }
        }
    }

    private static void parseRuleLines(final m reader) {
        if (reader == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            if (r.e(inputLine, r.a)) {
                continue;
            }
            // Only lines split into exactly two segments count. The first segment names a zkw,
            // found by a linear search over zoneRules and created and appended when absent. The
            // second segment is passed to its a(String).
            final i<String> segments = zbli.a(inputLine, 2);
            if (segments != null && segments.size() == 2) {
                zkw byName = null;
                for (final zkw candidate : ZoneResolver.zoneRules) {
                    if (r.e(candidate.a(), (String)segments.get_Item(0))) {
                        byName = candidate;
                        break;
                    }
                }
                if (byName == null) {
                    (byName = new zkw((String)segments.get_Item(0))).a((String)segments.get_Item(1));
                    ZoneResolver.zoneRules.addItem(byName);
                }
                else {
                    byName.a((String)segments.get_Item(1));
                }
            }
        }
    }

    private static void parseRuleSetLines(final m reader) {
        if (reader == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            if (r.e(inputLine, r.a)) {
                continue;
            }
            // At least three segments are required. The zkw is found or created as in
            // parseRuleLines, and segments 2, 1 and 3 are passed to a in that order, with r.a
            // passed when there is no fourth segment.
            final i<String> segments = zbli.a(inputLine, 4);
            if (segments == null || segments.size() < 3) {
                continue;
            }
            zkw byName = null;
            for (final zkw candidate : ZoneResolver.zoneRules) {
                if (r.e(candidate.a(), (String)segments.get_Item(0))) {
                    byName = candidate;
                    break;
                }
            }
            if (byName == null) {
                byName = new zkw((String)segments.get_Item(0));
                ZoneResolver.zoneRules.addItem(byName);
            }
            byName.a((String)segments.get_Item(2), (String)segments.get_Item(1), (segments.size() > 3) ? ((String)segments.get_Item(3)) : r.a);
        }
    }

    private static void parseIanaAliases(final m reader) {
        if (reader == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            if (r.e(inputLine, r.a)) {
                continue;
            }
            final i<String> segments = zbli.a(inputLine, 2);
            // Skips lines with fewer than two segments and any key already present, so the first
            // line for a key wins.
            if (segments == null || segments.size() < 2 || ZoneResolver.ianaAliases.containsKey(segments.get_Item(1))) {
                continue;
            }
            ZoneResolver.ianaAliases.addItem(segments.get_Item(1), segments.get_Item(0));
        }
    }

    private static void parseLegacyAliases(final m reader) {
        if (reader == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            if (r.e(inputLine, r.a)) {
                continue;
            }
            final i<String> segments = zbli.a(inputLine, 2);
            // Follows the same rules as parseIanaAliases, but fills legacyAliases.
            if (segments == null || segments.size() < 2 || ZoneResolver.legacyAliases.containsKey(segments.get_Item(1))) {
                continue;
            }
            ZoneResolver.legacyAliases.addItem(segments.get_Item(1), segments.get_Item(0));
        }
    }

    private static void resolveZoneRules() {
        for (final zboc activeZone : ZoneResolver.zonesById.getValues()) {
            // activeRule starts at zbof.a and is then replaced by each entry's g(), so each entry
            // starts from where the previous entry of the same zone ended. nextZoneOffset is
            // created per zone and does not carry over to the next one.
            zbof activeRule = zbof.a;
            final x nextZoneOffset = x.dRm.bBj();
            // Copies a and c of the first zbit whose b equals the zone id into the zone. The loop
            // condition stops scanning groups once activeZone.c() no longer passes r.a.
            for (int groupIndex = 0; groupIndex < ZoneResolver.zoneRules.size() && r.a(activeZone.c()); ++groupIndex) {
                for (final zbit candidate : ZoneResolver.zoneRules.get_Item(groupIndex).b()) {
                    if (r.e(candidate.b, activeZone.a())) {
                        activeZone.c(candidate.a);
                        activeZone.d(candidate.c);
                        break;
                    }
                }
            }
            for (final zboe recurrenceState : activeZone.e()) {
                // An entry that names neither "-" nor a known rule set gets its b() from zbli.a of
                // its c(). A result that r.j matches against "%" throws d, with the zone's a(),
                // b() and d() in the message.
                if (!"-".equals(recurrenceState.c()) && !ZoneResolver.ruleSetsByZone.containsKey(recurrenceState.c())) {
                    recurrenceState.b(zbli.a(recurrenceState.c()).bBj());
                    if (r.j(recurrenceState.b(), "%")) {
                        throw new d(r.a(new String[] { zbno.a(new byte[]{}), activeZone.a(), "(", activeZone.b(), ",", ab.b(activeZone.d()), ")" }));
                    }
                }
                recurrenceState.a(activeRule.e());
                // The branches choose the offset used for the entry's zbof. If e() is null,
                // zbof.b.e() is used; "-" takes x.dRm; a c() with no rule set takes d(), which is
                // handed on through nextZoneOffset; otherwise the zbcm that zboc.a picks from that
                // rule set supplies g() when one is found.
                if (recurrenceState.e() == null) {
                    recurrenceState.b(zbof.b.e());
                }
                else if ("-".equals(recurrenceState.c())) {
                    x.dRm.i(nextZoneOffset);
                    recurrenceState.b(new zbof(zbli.a(recurrenceState.e(), recurrenceState.e().e(), recurrenceState.a().bBj(), nextZoneOffset.bBj(), 1L).bAZ(), recurrenceState.a().bBj(), nextZoneOffset.bBj()));
                }
                else if (!ZoneResolver.ruleSetsByZone.containsKey(recurrenceState.c())) {
                    recurrenceState.b(new zbof(zbli.a(recurrenceState.e(), recurrenceState.e().e(), recurrenceState.a().bBj(), recurrenceState.d().bBj(), 1L).bAZ(), recurrenceState.a().bBj(), recurrenceState.d().bBj()));
                    recurrenceState.d().i(nextZoneOffset);
                }
                else {
                    // When zboc.a finds no rule, nextZoneOffset keeps the value left by an earlier
                    // entry of this zone.
                    final zbcm linkedRule = zboc.a(ZoneResolver.ruleSetsByZone.get_Item(recurrenceState.c()), recurrenceState.e(), recurrenceState.f(), recurrenceState.a().bBj());
                    if (linkedRule != null) {
                        linkedRule.g().i(nextZoneOffset);
                    }
                    recurrenceState.b(new zbof(zbli.a(recurrenceState.e(), recurrenceState.e().e(), recurrenceState.a().bBj(), nextZoneOffset.bBj(), 1L).bAZ(), recurrenceState.a().bBj(), nextZoneOffset.bBj()));
                }
                activeRule = recurrenceState.g();
            }
        }
    }

    public static zboc findZone(final String zoneId) {
        // An id that r.a flags throws before any lookup.
        if (r.a(zoneId)) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }
        zboc zone = findCachedZone(zoneId);
        if (zone == null) {
            // After a miss, the id is mapped through aliasMap and looked up once more. The alias
            // result is not itself aliased again.
            final String resolvedId = lookupAlias(zoneId, ZoneResolver.aliasMap);
            if (!r.a(resolvedId)) {
                zone = findCachedZone(resolvedId);
            }
        }
        return zone;
    }

    public static zboc findZoneLenient(final String zoneId) {
        // Runs the same chain as findZoneWithFallback, and a zone found through an alias is
        // wrapped under the requested id.
        return findZoneWithFallback(zoneId, true);
    }

    public static zboc findZoneWithFallback(final String zoneId, final boolean deriveName) {
        if (r.a(zoneId)) {
            throw new d("");
        }
        // Tries findZone, then the ianaAliases target, then the legacyAliases target, and stops at
        // the first zone found.
        zboc zone = findZone(zoneId);
        if (zone == null) {
            final String mappedId = lookupAlias(zoneId, ZoneResolver.ianaAliases);
            if (!r.a(mappedId)) {
                zone = findZone(mappedId);
            }
            if (zone == null) {
                final String legacyId = lookupAlias(zoneId, ZoneResolver.legacyAliases);
                if (!r.a(legacyId)) {
                    zone = findZone(legacyId);
                }
            }
            // Only on this fallback path, and only when deriveName is set, is a zone found under a
            // different id wrapped in zboh with the requested id. A zone that findZone returns
            // directly is never wrapped.
            if (deriveName && zone != null && !r.e(zone.a(), zoneId)) {
                zone = new zboh(zone, zoneId);
            }
        }
        return zone;
    }

    private static String lookupAlias(final String searchValue, final l<String, String> aliasSource) {
        return lookupAliasOrSubstring(searchValue, aliasSource, true);
    }

    private static String lookupAliasOrSubstring(final String searchValue, final l<String, String> aliasSource, final boolean exactOnly) {
        final String[] mappedHolder = { null };
        // An exact key hit returns at once. Otherwise every entry is scanned in map order.
        final boolean found = aliasSource.tryGetValue(searchValue, mappedHolder);
        final String mappedValue = mappedHolder[0];
        if (found) {
            return mappedValue;
        }
        final String collapsedSearch = r.a(searchValue, zbno.a(new byte[]{}), zbno.a(new byte[]{}));
        // Hyphens become underscores, so a search for A-B also tries A_B.
        final String underscoreSearch = r.a(searchValue, "-", "_");
        // match either side of an entry against the original and the normalized search forms
        for (final h<String, String> current : aliasSource) {
            final String aliasKey = (String)current.getKey();
            final String aliasValue = (String)current.getValue();
            if (zbfx.a(aliasKey, searchValue, exactOnly) || zbfx.a(aliasKey, collapsedSearch, exactOnly) || zbfx.a(aliasKey, underscoreSearch, exactOnly) || zbfx.a(aliasValue, searchValue, exactOnly) || zbfx.a(aliasValue, collapsedSearch, exactOnly) || zbfx.a(aliasValue, underscoreSearch, exactOnly)) {
                // The entry's value is returned whether the match was on its key or on its value.
                // A result of null means no entry matched.
                return aliasValue;
            }
        }
        return null;
    }

    private static zboc findCachedZone(final String cacheKey) {
        final zboc[] cachedHolder = { null };
        // Tries the exact key, then the recorded misses, then a scan of all keys with zbfx.b
        // against the id and its underscore form.
        final boolean found = ZoneResolver.zonesById.tryGetValue(cacheKey, cachedHolder);
        final zboc cachedZone = cachedHolder[0];
        if (found) {
            return cachedZone;
        }
        final Boolean failedProbeBoolean = ZoneResolver.unresolvedZoneIds.b(cacheKey);
        final boolean failedProbe = failedProbeBoolean != null && failedProbeBoolean;
        if (failedProbe) {
            return null;
        }
        final String underscoreSearch = r.a(cacheKey, "-", "_");
        for (final String zoneKey : ZoneResolver.zonesById.getKeys()) {
            if (zbfx.b(zoneKey, cacheKey) || zbfx.b(zoneKey, underscoreSearch)) {
                // A hit from the scan is returned without being cached, so the same id is scanned
                // again on the next call.
                return ZoneResolver.zonesById.get_Item(zoneKey);
            }
        }
        // remember the miss so later lookups skip the scan
        ZoneResolver.unresolvedZoneIds.a(cacheKey, Boolean.valueOf(true));
        return null;
    }

    static {
        // Runs once when the class is initialized, and resolveZoneRules relies on every resource
        // having been parsed first.
        loadZoneFiles();
        resolveZoneRules();
    }
}
