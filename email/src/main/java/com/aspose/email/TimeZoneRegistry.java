/*
 * Loads the bundled tz resource once at class load and keeps what it parses in static sorted
 * tables: zones, rule sets, Link aliases, region groups and two Windows name maps. loadTzData
 * hands each container entry to a parser chosen by its name. linkZones then walks every parsed
 * zone to attach a daylight name and label and to compute each zone rule's start and end
 * transitions. getZone looks a name up directly or through an alias, getLocalZone applies it to
 * the JVM default zone, and findZone first translates Windows-style names into zone names.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.io.StringEncoder;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.util.TimeZone;

class TimeZoneRegistry
{
	/**
	 * Keyed by the third field of each Link line, with the second field as value. getZone consults
	 * it only when a name is not itself a zone.
	 */
	private static final SortedList<String , String> zoneAliases = new SortedList<String , String>(StringComparer.ordinal());
    /**
     * Region groups, at most one per distinct name, created by whichever of parseCountryLine and
     * parseZoneTab sees the name first, and found by linear search.
     */
    private static final List<EntryGroup> rules = new List<EntryGroup>();
    /**
     * Every Rule line, grouped by rule name in file order. In linkZones, a zone rule whose display
     * name is a key here takes its saving from a matching entry.
     */
    private static final SortedList<String , List<DaylightRule>> ruleSets = new SortedList<String , List<DaylightRule>>(StringComparer.ordinal());
    /**
     * Zones keyed by getTimeZoneId, added as soon as the first line of a Zone is parsed.
     */
    private static final SortedList<String , TimeZoneInfo> zones = new SortedList<String , TimeZoneInfo>(StringComparer.ordinal());
	// Windows Zones Info
    private static final SortedList<String , String> windowsZoneIds = new SortedList<String , String>(StringComparer.ordinal());
	// Windows Zones-UTC mapping Info
    private static final SortedList<String , String> windowsTimeIds = new SortedList<String , String>(StringComparer.ordinal());
	
    /**
     * Positions 0, 1 and 2 select the Rule, Link and Zone cases of the switch in parseZoneLine.
     */
    private static final StringIndexMap lineKeywords = new StringIndexMap("Rule", "Link", "Zone");

	static
	{

		loadTzData();

		// Must follow loadTzData, because it reads zones, rules and ruleSets, which only loading
		// fills.
		linkZones();

    }

	static SortedList<String, List<DaylightRule>>getRuleSets()
	{
		return ruleSets;
	}


	public static TimeZoneInfo getLocalZone()
	{
		// The default ID goes through getZone, so a Link alias resolves too. An unresolved ID
		// throws ArgumentException naming the raw offset and the default zone's ID.
		TimeZone tz = TimeZoneUtils.getDefaultTimeZone();
		TimeZoneInfo ret = getZone(tz.getID());
		if (ret == null)
		{
			String format = TimeSpan.fromMilliseconds(tz.getRawOffset()).toString();
			throw new ArgumentException(StringArrayUtil.format("Given TimeZone cannot be understood.\r\nIncorrect RawOffset:\"{0}\" or unknown ID:\"{1}\"", new Object[]{format, TimeZone.getDefault().getID()}));
		}
		return ret;
	}

	private static void loadTzData()
	{
		// The resource and each entry's reader are disposed in finally blocks, so they are
		// released even when a parser throws.
		Stream resource = TzDataResource.openResource(TzDataResource.resourceName);
		try
		{
			for (ResourceContainerReader.ContainerEntry entry : TzDataResource.readEntries(resource))
			{
				StreamReader stringReader = new StreamReader(entry.getStream());
				try
				{

					String name = entry.getName();

					// Files without an extension hold the zone and rule lines
					if (StringArrayUtil.isNullOrEmpty(StringEncoder.getExtension(name)))
					{
						parseZoneLine(stringReader, name);
					}
					else if (StringArrayUtil.compare(StringEncoder.getFileName(name),"iso3166.tab",true) == 0)
					{
						parseCountryLine(stringReader);
					}
					else if (StringArrayUtil.compare(StringEncoder.getFileName(name),"zone.tab",true) == 0)
					{
						parseZoneTab(stringReader);
					}
					else if (StringArrayUtil.compare(StringEncoder.getFileName(name),"windowsZones.tab",true) == 0)
					{
						parseWindowsZones(stringReader);
					}
					else if (StringArrayUtil.compare(StringEncoder.getFileName(name),"windowsTimes.tab",true) == 0)
					{
						parseWindowsTimes(stringReader);
					}

				}
				finally
				{
					if(stringReader != null)
						stringReader.dispose();
				}

			}
		}
		finally
		{
			if(resource != null)
				resource.dispose();
		}
	}

	private static void parseZoneLine(TextReader reader, String zoneName)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		String entry = null;
		boolean parsingZoneLine = false;
		TimeZoneInfo zone = null;
		// Counts every line, blank ones included, so each rule records its position in the source
		// file.
		int lineNumber = 0;
		while ((entry = reader.readLine()) != null)
		{
			lineNumber++;
			if (StringArrayUtil.isNullOrEmpty(entry))
			{
				continue;
			}
			List<String> fields = ZoneRuleParser.splitFields(entry,-1);
			if (fields == null || fields.size() == 0)
			{
				continue;
			}
			// While a Zone is open, each non-empty line is treated as its continuation whatever
			// its first field. The parser's return value says whether more continuation lines
			// follow.
			if (parsingZoneLine)
			{
				// Continuation line of the current zone
				TimeZoneInfo[] hzone = new TimeZoneInfo[1];
				hzone[0] = zone;
				
				parsingZoneLine = ZoneRuleParser.parseZoneLine(fields, hzone, true);
				zone = hzone[0];
				continue;
			}

			switch (lineKeywords.indexOf(fields.get_Item(0)))
			{
				case 0:
					Logger.assertTrue(fields.size() == 10);
					DaylightRule rule = ZoneRuleParser.parseRule(fields);
					rule.setZoneName(zoneName);
					rule.setLineNumber(lineNumber);
					// The first rule of a given name creates its list; later ones append to it,
					// keeping file order.
					if (!ruleSets.containsKey(rule.getRuleName()))
					{
						ruleSets.addItem(rule.getRuleName(), new List<DaylightRule>());
					}
					ruleSets.get_Item(rule.getRuleName()).addItem(rule);
					break;
				case 1:
					Logger.assertTrue(fields.size() == 3);
					zoneAliases.addItem(fields.get_Item(2), fields.get_Item(1));
					break;
				case 2:
					zone = new TimeZoneInfo();
					zone.setStandardName(zoneName);
					zone.setBaseUtcOffset(lineNumber);
					TimeZoneInfo[] tzone = new TimeZoneInfo[1];
					tzone[0] = zone;
					parsingZoneLine = ZoneRuleParser.parseZoneLine(fields,tzone, false);
					zone = tzone[0];

					zones.addItem(zone.getTimeZoneId(), zone);
					break;
			}
		}
	}

	/// <param name="reader">Input stream.</param>
	private static void parseCountryLine(TextReader reader)
	{
		// Each line is split into at most two fields, a group name and its label, and lines
		// without exactly two fields are skipped. A name already in rules, for instance one
		// created by parseZoneTab, keeps its entries and has its label replaced, so the last line
		// for a name wins.
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringArrayUtil.isNullOrEmpty(line))
			{
				continue;
			}
			List<String> keys = ZoneRuleParser.splitFields(line,2);

			if (keys == null || keys.size() != 2)
			{
				continue;
			}

			EntryGroup group = null;

			for (EntryGroup currGroup : rules)
			{
				if (StringArrayUtil.areEqual(currGroup.getName(), keys.get_Item(0)))
				{
					group = currGroup;
					break;
				}
			}

			if (group == null)
			{
				group = new EntryGroup(keys.get_Item(0));
				group.setGroup(keys.get_Item(1));
				rules.addItem(group);
			}
			else
			{
				group.setGroup(keys.get_Item(1));
			}
		}

	}

	/// <param name="reader">Input stream.</param>
	private static void parseZoneTab(TextReader reader)
	{
		// Lines split into at most four fields, and fewer than three skips the line. The group
		// named by the first field is found or created. The third field, the second field and the
		// optional fourth field, empty when absent, then become one entry.
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringArrayUtil.isNullOrEmpty(line))
			{
				continue;
			}
			List<String> keys = ZoneRuleParser.splitFields(line,4);

			if (keys == null || keys.size() < 3
					)
			{
				continue;
			}

			EntryGroup group = null;

			for (EntryGroup currGroup : rules)
			{
				if (StringArrayUtil.areEqual(currGroup.getName(), keys.get_Item(0)))
				{
					group = currGroup;
					break;
				}
			}

			if (group == null)
			{
				group = new EntryGroup(keys.get_Item(0));
				rules.addItem(group);
			}

			String isoCodes = keys.get_Item(2);
			String coords = keys.get_Item(1);
			String regDef = (keys.size() > 3) ? keys.get_Item(3) : StringArrayUtil.EMPTY;

			group.addEntry(isoCodes, coords, regDef);

		}

	}

	/// <param name="reader">Input stream.</param>
	private static void parseWindowsZones(TextReader reader)
	{
		// Each usable line maps its second field to its first in windowsZoneIds, which findZone
		// consults before any other map.
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringArrayUtil.isNullOrEmpty(line))
			{
				continue;
			}
			List<String> keys = ZoneRuleParser.splitFields(line,2);
			if (keys == null || keys.size() < 2)
			{
				continue;
			}

			windowsZoneIds.addItem(keys.get_Item(1), keys.get_Item(0));
		}
	}

	/// <param name="reader">Input stream.</param>
	private static void parseWindowsTimes(TextReader reader)
	{
		// Same layout as parseWindowsZones, filling windowsTimeIds for the UTC/GMT lookups in
		// findZone.
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringArrayUtil.isNullOrEmpty(line))
			{
				continue;
			}
			List<String> keys = ZoneRuleParser.splitFields(line,2);
			if (keys == null || keys.size() < 2)
			{
				continue;
			}

			windowsTimeIds.addItem(keys.get_Item(1), keys.get_Item(0));
		}
	}

	private static void linkZones()
	{
		// Each zone is handled on its own, and its transition chain restarts at MIN_TRANSITION.
		for (TimeZoneInfo zone : zones.getValues())
		{

			ZoneTransition lastTransition = ZoneTransition.MIN_TRANSITION;
			// timeOfRule carries over between a zone's rules. It is reset only for rules named "-"
			// and set after the end is computed for fixed offsets. It is left as is when a named
			// set has no matching DaylightRule.
			TimeSpan timeOfRule = TimeSpan.Zero.Clone();

			// The group scan stops once a daylight name is set. Within a group, the first entry
			// whose name equals the zone id wins.
			for (int i = 0; i < rules.size() && StringArrayUtil.isNullOrEmpty(zone.getDaylightName()); i++)
			{
				EntryGroup zoneInfoGroup = rules.get_Item(i);

				for (ListEntry zoneInfo : zoneInfoGroup.getEntries())
				{
					if (StringArrayUtil.areEqual(zoneInfo.name, zone.getTimeZoneId()))
					{
						zone.setDaylightName(zoneInfo.value);
						zone.setLabel(zoneInfo.type);
						break;
					}
				}
			}

			for (ZoneRule2 zoneRule : zone.getRules())
			{
				// A rule name that is neither "-" nor a known rule set is a fixed offset
				if (!("-".equals(zoneRule.getDisplayName())) && !(ruleSets.containsKey(zoneRule.getDisplayName())))
				{
					zoneRule.setDstOffset(ZoneRuleParser.parseOffset(zoneRule.getDisplayName()).Clone());
					// A fixed-offset rule whose zone id contains % throws, naming the zone, its
					// standard name and its base offset.
					if (StringArrayUtil.contains(zoneRule.getZoneId(),"%"))
					{
						throw new ArgumentException(new StringBuilder().append(StringArrayUtil.concat(new String[]{"%s in ruleless zone ", zone.getTimeZoneId(), "(", zone.getStandardName(), ",", StringFormatter.format(zone.getBaseUtcOffset()), ")"})).toString());
					}

				}

				// Each rule starts where the previous rule of the same zone ended.
				zoneRule.setStart((ZoneTransition)lastTransition.deepClone());
				// A rule without an until rule runs open-ended to MAX_TRANSITION.
				if (zoneRule.getRule() == null)
				{
					zoneRule.setEnd((ZoneTransition)ZoneTransition.MAX_TRANSITION.deepClone());
				}
				else if ("-".equals(zoneRule.getDisplayName()))
				{
					// A "-" rule has no saving, so its end is computed with a zero save.
					TimeSpan.Zero.CloneTo(timeOfRule);
					zoneRule.setEnd(new ZoneTransition(ZoneRuleParser.convertRuleTime(zoneRule.getRule(), zoneRule.getRule().getYear(), zoneRule.getOffset().Clone(), timeOfRule.Clone(), 1L).Clone(), zoneRule.getOffset().Clone(), timeOfRule.Clone()));
				}
				else if (!(ruleSets.containsKey(zoneRule.getDisplayName())))
				{
					// The end uses the fixed offset as its save. Copying that offset into
					// timeOfRule afterwards makes it the carried value for the next rule.
					zoneRule.setEnd(new ZoneTransition(ZoneRuleParser.convertRuleTime(zoneRule.getRule(), zoneRule.getRule().getYear(), zoneRule.getOffset().Clone(), zoneRule.getDstOffset().Clone(), 1L).Clone(), zoneRule.getOffset().Clone(), zoneRule.getDstOffset().Clone()));
					zoneRule.getDstOffset().CloneTo(timeOfRule);
				}
				else
				{
					// Looks up a DaylightRule from the named set using this rule's until rule,
					// start and offset. When none is found, the previous timeOfRule stays in use.
					DaylightRule dstRule = TimeZoneInfo.findMatchingRule(ruleSets.get_Item(zoneRule.getDisplayName()), zoneRule.getRule(), zoneRule.getStart(), zoneRule.getOffset().Clone());
					if (dstRule != null)
					{
						dstRule.getSave().CloneTo(timeOfRule);
					}
					zoneRule.setEnd(new ZoneTransition(ZoneRuleParser.convertRuleTime(zoneRule.getRule(), zoneRule.getRule().getYear(), zoneRule.getOffset().Clone(), timeOfRule.Clone(), 1L).Clone(), zoneRule.getOffset().Clone(), timeOfRule.Clone()));
				}

				lastTransition = zoneRule.getEnd();
			}

		}
	}

	public static TimeZoneInfo getZone(String zoneName)
	{
		// A null or empty name throws. Otherwise a direct zone hit wins, then an alias whose
		// target is loaded. An alias to a missing zone, or an unknown name, yields null.
		if (StringArrayUtil.isNullOrEmpty(zoneName))
			throw new ArgumentNullException("zoneName");

		if (zones.containsKey(zoneName))
			return zones.get_Item(zoneName);
		if (zoneAliases.containsKey(zoneName))
			if (zones.containsKey(zoneAliases.get_Item(zoneName)))
				return zones.get_Item(zoneAliases.get_Item(zoneName));

		return null;
	}


	/**
	 * Find timezone by ID.
	 *
	 * @param id
	 *     The timezone ID.
	 * @return The timezone or null if not found.
	 */
	public static TimeZoneInfo findZone(String id) {
		// Unlike getZone, an empty id throws ArgumentException. Lookup order is windowsZoneIds by
		// the exact id, then windowsTimeIds by the id with UTC replaced by GMT, then a substring
		// scan. Each hit is resolved with getZone, and no hit returns null.
		if (StringArrayUtil.isNullOrEmpty(id))
			throw new ArgumentException("id");
		TimeZoneInfo ret = null;
		String aux = null;
		if (windowsZoneIds.containsKey(id))
		{
			aux = windowsZoneIds.get_Item(id);
			ret = getZone(aux);
		}
		else if (windowsTimeIds.containsKey(StringArrayUtil.replace(id,"UTC","GMT")))
		{
			aux = windowsTimeIds.get_Item(StringArrayUtil.replace(id,"UTC","GMT"));
			ret = getZone(aux);
		}
		else
		{
			// Fall back to a looser match against the Windows UTC names
			String ignoreCase = findZoneIgnoreCase(id);
			if (!StringArrayUtil.isNullOrEmpty(ignoreCase))
				ret = getZone(ignoreCase);
		}
		return ret;
	}
	private static String findZoneIgnoreCase(String id)
	{
		// Tests each key, in the list's ordinal key order, against the id with UTC replaced by
		// GMT. The loop does not stop on a match, so the last matching key's value is returned, or
		// null when none match.
		String ret = null;
		
		for (String windowsTime:windowsTimeIds.getKeys())
		{
			if (StringArrayUtil.contains(windowsTime, StringArrayUtil.replace(id,"UTC","GMT")))
				ret = windowsTimeIds.get_Item(windowsTime);
		}
		
		return ret;
	}
}
