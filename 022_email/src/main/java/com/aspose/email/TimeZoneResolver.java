package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.runtime.StringSwitchMap;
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
 Loads the embedded time zone data and looks up zones by name.
*/

class TimeZoneResolver
{
	/**
	 Maps the first token of a zone file line to the kind of record it starts.
	*/
	private static final StringSwitchMap actionNames = new StringSwitchMap(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
	/**
	 Avoids repeated lookups of zones which are not in the dataset.
	*/
	private static final LruCache<String, Boolean> zoneCacheFlags = new LruCache<String, Boolean>();
	private static final String defaultZoneName = ByteStringDecoder.decode(new byte[]{});
	private static final String fallbackZoneName = ByteStringDecoder.decode(new byte[]{});
	private static final String localZoneName = ByteStringDecoder.decode(new byte[]{});
	
	static SortedList<String, List<DeliveryInfo>> getZoneMapping() {
		return zoneRulesByName;
	}

	/**
	 Finds the zone record matching the local system time zone.
	 @return The matching zone record.
	 @exception ArgumentException Thrown if no zone record matches.
	*/
	public static TimeZoneRecord findLocalZone()
	{
		TimeZone zone = SystemTimeZones.getLocal();
		TimeZoneRecord result = findZone(zone.getID());
		if (result == null)
		{
			zone = SystemTimeZones.getFallback();
			result = findZone(zone.getID());
		}
		if (result == null)
		{
			String name = TimeZone.getDefault().getID();
			if (name.startsWith(ByteStringDecoder.decode(new byte[]{})) || name.startsWith(ByteStringDecoder.decode(new byte[]{})))
			{
				if (name.startsWith(ByteStringDecoder.decode(new byte[]{})))
				{
					name = "(" + name;
				}
				String id = lookupAliasFuzzy(name, ianaAliases, false);
				if (!StringUtil.isNullOrEmpty(id))
				{
					result = findZone(id);
				}
			}
		}
		if (result == null)
		{
			result = findZoneMatching(ByteStringDecoder.decode(new byte[]{}), false);
		}
		if (result == null)
		{
			String span = TimeSpan.fromMilliseconds(zone.getRawOffset()).toString();
			throw new ArgumentException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{span, TimeZone.getDefault().getID()}));
		}
		return result;
	}

	/**
	 Read the zone data from the embedded archive and fill the lookup tables.
	*/
	private static void loadZoneFiles()
	{
		Stream stream = ResourceLoader.open(ResourceLoader.resourcePath);
		try
		{
			for (ArchiveReader.ArchiveEntry entry : ResourceLoader.listEntries(stream))
			{
				StreamReader reader = new StreamReader(entry.getStream());
				try
				{
					String host = entry.getName();
					if (StringUtil.isNullOrEmpty(PathUtil.getExtension(host)))
					{
						parseZoneSection(reader, host);
					}
					else if (StringUtil.compareIgnoreCase(PathUtil.getFileName(host), ByteStringDecoder.decode(new byte[]{}), true) == 0)
					{
						parseAliasLines(reader);
					}
					else if (StringUtil.compareIgnoreCase(PathUtil.getFileName(host), ByteStringDecoder.decode(new byte[]{}), true) == 0)
					{
						parseZoneLinks(reader);
					}
					else if (StringUtil.compareIgnoreCase(PathUtil.getFileName(host), ByteStringDecoder.decode(new byte[]{}), true) == 0)
					{
						parseWindowsAliases(reader);
					}
					else if (StringUtil.compareIgnoreCase(PathUtil.getFileName(host), ByteStringDecoder.decode(new byte[]{}), true) == 0)
					{
						parseIanaAliases(reader);
					}
				}
				finally
				{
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
	 Extract rule, link and zone records from a zone file.
	 @param host The name of the file being read.
	*/
	private static void parseZoneSection(LineReader reader, String host)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		boolean iterating = false;
		TimeZoneRecord city = null;
		int code = 0;
		String line;
		while ((line = reader.readLine()) != null)
		{
			code++;
			if (StringUtil.equals(line, StringUtil.empty))
			{
				continue;
			}
			List<String> tokens = TimeZoneRuleParser.splitTokens(line, -1);
			if (tokens == null || tokens.size() == 0)
			{
				continue;
			}
			// Continuation lines of the previous zone record
			if (iterating)
			{
				TimeZoneRecord[] tempRef_city = new TimeZoneRecord[]{
					city
				};
				iterating = TimeZoneRuleParser.parseRuleLine(tokens, tempRef_city, true);
				city = tempRef_city[0];
				continue;
			}
			switch (actionNames.getIndex(tokens.get_Item(0)))
			{
				case 0:
				{
					DebugAssert.assertCondition(tokens.size() == 10);
					DeliveryInfo rule = TimeZoneRuleParser.parseRule(tokens);
					rule.setHost(host);
					rule.setCode(code);
					if (!zoneRulesByName.containsKey(rule.getName()))
					{
						zoneRulesByName.addItem(rule.getName(), new List<DeliveryInfo>());
					}
					zoneRulesByName.get_Item(rule.getName()).addItem(rule);
					break;
				}
				case 1:
				{
					DebugAssert.assertCondition(tokens.size() == 3);
					aliasMap.addItem(tokens.get_Item(2), tokens.get_Item(1));
					break;
				}
				case 2:
				{
					city = new TimeZoneRecord();
					city.setHost(host);
					city.setCode(code);
					TimeZoneRecord[] tempRef_city2 = new TimeZoneRecord[]{
						city
					};
					iterating = TimeZoneRuleParser.parseRuleLine(tokens, tempRef_city2, false);
					city = tempRef_city2[0];
					zoneByName.addItem(city.getName(), city);
					break;
				}
			}
		}
	}

	/**
	 Read two-column lines and set the label of the matching alias record.
	 @param reader
	*/
	private static void parseAliasLines(LineReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		String line;
		while ((line = reader.readLine()) != null)
		{
			if (StringUtil.equals(line, StringUtil.empty))
			{
				continue;
			}
			List<String> tokens = TimeZoneRuleParser.splitTokens(line, 2);
			if (tokens == null || tokens.size() != 2)
			{
				continue;
			}
			ParameterList record = null;
			for (ParameterList item : zoneAliases)
			{
				if (StringUtil.equals(item.getName(), tokens.get_Item(0)))
				{
					record = item;
					break;
				}
			}
			if (record == null)
			{
				record = new ParameterList(tokens.get_Item(0));
				record.setLabel(tokens.get_Item(1));
				zoneAliases.addItem(record);
			}
			else
			{
				record.setLabel(tokens.get_Item(1));
			}
		}
	}

	/**
	 Read lines of three or four columns and add them as entries of the matching alias record.
	 @param reader
	*/
	private static void parseZoneLinks(LineReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		String line;
		while ((line = reader.readLine()) != null)
		{
			if (StringUtil.equals(line, StringUtil.empty))
			{
				continue;
			}
			List<String> tokens = TimeZoneRuleParser.splitTokens(line, 4);
			if (tokens == null || tokens.size() < 3)
			{
				continue;
			}
			ParameterList record = null;
			for (ParameterList item : zoneAliases)
			{
				if (StringUtil.equals(item.getName(), tokens.get_Item(0)))
				{
					record = item;
					break;
				}
			}
			if (record == null)
			{
				record = new ParameterList(tokens.get_Item(0));
				zoneAliases.addItem(record);
			}
			record.addEntry(tokens.get_Item(2), tokens.get_Item(1), tokens.size() > 3 ? tokens.get_Item(3) : StringUtil.empty);
		}
	}

	/**
	 Read the Windows zone name aliases; the first occurrence of a name wins.
	*/
	private static void parseWindowsAliases(LineReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		String line;
		while ((line = reader.readLine()) != null)
		{
			if (StringUtil.equals(line, StringUtil.empty))
			{
				continue;
			}
			List<String> tokens = TimeZoneRuleParser.splitTokens(line, 2);
			if (tokens == null || tokens.size() < 2)
			{
				continue;
			}
			if (!((SortedList)windowsAliases).containsKey(tokens.get_Item(1)))
			{
				((SortedList)windowsAliases).addItem(tokens.get_Item(1), tokens.get_Item(0));
			}
		}
	}

	/**
	 Read further zone name aliases; the first occurrence of a name wins.
	*/
	private static void parseIanaAliases(LineReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		String line;
		while ((line = reader.readLine()) != null)
		{
			if (StringUtil.equals(line, StringUtil.empty))
			{
				continue;
			}
			List<String> tokens = TimeZoneRuleParser.splitTokens(line, 2);
			if (tokens == null || tokens.size() < 2)
			{
				continue;
			}
			if (!((SortedList)ianaAliases).containsKey(tokens.get_Item(1)))
			{
				((SortedList)ianaAliases).addItem(tokens.get_Item(1), tokens.get_Item(0));
			}
		}
	}

	/**
	 Fill in the alias of each zone and compute the start and end
	 range of each of its periods.
	*/
	private static void resolveZoneRules()
	{
		for (TimeZoneRecord city : zoneByName.getValues())
		{
			DateTimeRange checkRange = DateTimeRange.MINIMUM;
			TimeSpan follow = TimeSpan.Zero.Clone();
			for (int i = 0; i < zoneAliases.size() && StringUtil.isNullOrEmpty(city.getAlias()); i++)
			{
				for (StringTriple record : zoneAliases.get_Item(i).getItems())
				{
					if (StringUtil.equals(record.middle, city.getName()))
					{
						city.setAlias(record.left);
						city.setAliasComment(record.right);
						break;
					}
				}
			}
			for (DateRangeInfo range : city.getPeriods())
			{
				if (!"-".equals(range.getDescription()) && !zoneRulesByName.containsKey(range.getDescription()))
				{
					range.setInterval(TimeZoneRuleParser.parseTimeSpan(range.getDescription()).Clone());
					if (StringUtil.contains(range.getTitle(), "%"))
					{
						throw new ArgumentException(StringUtil.join(new String[]{ByteStringDecoder.decode(new byte[]{}), city.getName(), "(", city.getHost(), ",", com.aspose.email.internal.core.Int32Parser.format(city.getCode()), ")"}));
					}
				}
				range.setStartRange(checkRange.copy());
				if (range.getKind() == null)
				{
					range.setEndRange(DateTimeRange.MAXIMUM.copy());
				}
				else if ("-".equals(range.getDescription()))
				{
					TimeSpan.Zero.CloneTo(follow);
					range.setEndRange(new DateTimeRange(TimeZoneRuleParser.convertRule(range.getKind(), range.getKind().getKind(), range.getDuration().Clone(), follow.Clone(), 1L).Clone(), range.getDuration().Clone(), follow.Clone()));
				}
				else if (!zoneRulesByName.containsKey(range.getDescription()))
				{
					range.setEndRange(new DateTimeRange(TimeZoneRuleParser.convertRule(range.getKind(), range.getKind().getKind(), range.getDuration().Clone(), range.getInterval().Clone(), 1L).Clone(), range.getDuration().Clone(), range.getInterval().Clone()));
					range.getInterval().CloneTo(follow);
				}
				else
				{
					DeliveryInfo rule = TimeZoneRecord.findRule(zoneRulesByName.get_Item(range.getDescription()), range.getKind(), range.getStartRange(), range.getDuration().Clone());
					if (rule != null)
					{
						rule.getDuration().CloneTo(follow);
					}
					range.setEndRange(new DateTimeRange(TimeZoneRuleParser.convertRule(range.getKind(), range.getKind().getKind(), range.getDuration().Clone(), follow.Clone(), 1L).Clone(), range.getDuration().Clone(), follow.Clone()));
				}
				checkRange = range.getEndRange();
			}
		}
	}

	/**
	 Find a zone record by name, directly or through the link aliases.
	 @param name A zone name.
	 @return The matching zone record, or null.
	 @exception ArgumentNullException Thrown if the name is null or empty.
	*/
	public static TimeZoneRecord findZone(String name)
	{
		if (StringUtil.isNullOrEmpty(name))
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		TimeZoneRecord city = findCachedZone(name);
		if (city == null)
		{
			String alias = lookupAlias(name, aliasMap);
			if (!StringUtil.isNullOrEmpty(alias))
			{
				city = findCachedZone(alias);
			}
		}
		return city;
	}

	/**
	 Find a zone record for the given name, wrapping it under that name if it differs.
	 @param name A zone name.
	 @return A zone record that matches the given name.
	*/
	public static TimeZoneRecord findZoneLenient(String name)
	{
		return findZoneMatching(name, true);
	}

	/**
	 Find a zone record by name, also trying the Windows and further aliases.
	 @param name A (possibly non-standard) zone name.
	 @param lenient True to wrap a record found through an alias
	 so that it carries the given name.
	 @return The matching zone record, or null.
	*/
	public static TimeZoneRecord findZoneMatching(String name, boolean lenient)
	{
		if (StringUtil.isNullOrEmpty(name))
		{
			return null;
		}
		TimeZoneRecord result = findZone(name);
		if (result == null)
		{
			String alias = lookupAlias(name, windowsAliases);
			if (!StringUtil.isNullOrEmpty(alias))
			{
				result = findZone(alias);
			}
			if (result == null)
			{
				String otherAlias = lookupAlias(name, ianaAliases);
				if (!StringUtil.isNullOrEmpty(otherAlias))
				{
					result = findZone(otherAlias);
				}
			}
			if (lenient && result != null && !StringUtil.equals(result.getName(), name))
			{
				result = new NamedDelegate(result, name);
			}
		}
		return result;
	}

	/**
	 Returns the value mapped to the given name, or to a key or value
	 resembling it.
	 @param name The alias to check.
	 @param map An alias map.
	 @return The matching value, or null.
	*/
	private static String lookupAlias(String name, SortedList<String, String> map)
	{
		return lookupAliasFuzzy(name, map, true);
	}

	private static String lookupAliasFuzzy(String name, SortedList<String, String> map, boolean ignoreCase)
	{
		String[] tempOut_value = new String[]{null};
		boolean hit = map.tryGetValue(name, tempOut_value);
		String found = tempOut_value[0];
		if (hit)
		{
			return found;
		}
		String converted = StringUtil.replace(name, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		String dashed = StringUtil.replace(name, "-", "_");
		for (KeyValuePair pair : map)
		{
			String key = (String) pair.getKey();
			String value = (String) pair.getValue();
			if (CaseInsensitiveStrings.matchesIgnoreCase(key, name, ignoreCase) || CaseInsensitiveStrings.matchesIgnoreCase(key, converted, ignoreCase) || CaseInsensitiveStrings.matchesIgnoreCase(key, dashed, ignoreCase) || CaseInsensitiveStrings.matchesIgnoreCase(value, name, ignoreCase) || CaseInsensitiveStrings.matchesIgnoreCase(value, converted, ignoreCase) || CaseInsensitiveStrings.matchesIgnoreCase(value, dashed, ignoreCase))
			{
				return value;
			}
		}
		return null;
	}

	/**
	 Select the zone record with the given name, or with a name
	 differing only by case or by '-' in place of '_'.
	 @param name The name of a time zone.
	 @return The matching zone record, or null.
	*/
	private static TimeZoneRecord findCachedZone(String name)
	{
		TimeZoneRecord city;
		TimeZoneRecord[] tempOut_city = new TimeZoneRecord[]{null};
		boolean hit = zoneByName.tryGetValue(name, tempOut_city);
		city = tempOut_city[0];
		if (hit)
		{
			return city;
		}
		Boolean cached = zoneCacheFlags.get(name);
		if (cached != null && cached)
		{
			return null;
		}
		String dashed = StringUtil.replace(name, "-", "_");
		for (String key : zoneByName.getKeys())
		{
			if (CaseInsensitiveStrings.equalsIgnoreCase(key, name) || CaseInsensitiveStrings.equalsIgnoreCase(key, dashed))
			{
				return zoneByName.get_Item(key);
			}
		}
		zoneCacheFlags.put(name, Boolean.valueOf(true));
		return null;
	}

	/**
	 Maps link names to the names of the zones they refer to.
	*/
	private static final SortedList<String, String> aliasMap = new SortedList<String, String>(com.aspose.email.internal.core.StringComparers.getDefault());
	/**
	 Alias records used to fill in the alias of each zone.
	*/
	private static final List<ParameterList> zoneAliases = new List<ParameterList>();
	/**
	 Maps each rule name to its rule records.
	*/
	private static final SortedList<String, List<DeliveryInfo>> zoneRulesByName = new SortedList<String, List<DeliveryInfo>>(com.aspose.email.internal.core.StringComparers.getDefault());
	/**
	 Maps each known zone name to its zone record.
	*/
	private static final SortedList<String, TimeZoneRecord> zoneByName = new SortedList<String, TimeZoneRecord>(com.aspose.email.internal.core.StringComparers.getDefault());
	/**
	 Maps each known Windows name to a zone name.
	*/
	private static final SortedList<String, String> windowsAliases = new SortedList<String, String>(com.aspose.email.internal.core.StringComparers.getDefault());
	/**
	 Maps further known names to zone names.
	*/
	private static final SortedList<String, String> ianaAliases = new SortedList<String, String>(com.aspose.email.internal.core.StringComparers.getDefault());
	
	static
	{
		loadZoneFiles();
		resolveZoneRules();
	}
}
