package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;
import java.util.TimeZone;

/// <summary>
/// Loads zoneinfo data from embedded resources and resolves time zones.
/// </summary>
class TimeZoneResolver {
	/// <summary>
	/// Lookup of the keywords that start zoneinfo lines.
	/// </summary>

	private static final com.aspose.email.internal.collections.KeywordLookup lookupTable = new com.aspose.email.internal.collections.KeywordLookup(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	private static final LookupCache lock;

	private static final String reservedName = StringDecoder.decode(new byte[] {});

	private static final String reservedLabel = StringDecoder.decode(new byte[] {});

	private static final String reservedText = StringDecoder.decode(new byte[] {});
	/// <summary>
	/// Zone aliases map.
	/// </summary>

	private static final SortedList aliasMap = new SortedList(com.aspose.email.internal.core.ComparerFactory.getDefault());
	/// <summary>
	/// Zone names loaded from links and groups.
	/// </summary>

	private static final List zoneLinks = new List();
	private static final SortedList zoneAliases;
	private static final SortedList zoneCache;
	private static final SortedList linkAliases;
	private static final SortedList countryAliases;

	static SortedList getZoneAliases() {
		return zoneAliases;
	}

	/// <summary>
	/// Gets current time zone.
	/// </summary>
	/// <returns>Informations about local timezone.</returns>

	public static TimeZoneInfo getLocalZone() {
		TimeZoneInfo info = null;
		// determine user timezone by first method
		TimeZone timezone = TimeZoneUtils.findMatchingTimeZone();
		info = findZone(timezone.getID());
		// retreat to second method if first fails.
		if (info == null) {
			timezone = TimeZoneUtils.getDefaultTimeZone();
			info = findZone(timezone.getID());
		}
		// if all fails, throw
		if (info == null) {
			throw new ArgumentException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
					TimeSpan.fromMilliseconds(timezone.getRawOffset()).toString(), TimeZone.getDefault().getID() }));
		}
		return info;
	}

	private static void loadZoneData() {
		Stream stream = ResourceLoader.openResource(ResourceLoader.resourceName);
		try {
			for (final ArchiveReader.ArchiveEntry entry : (Iterable<ArchiveReader.ArchiveEntry>) ResourceLoader
					.enumerateEntries(stream)) {

				StreamReader reader = new StreamReader(entry.getStream());
				try {
					String Path = entry.getPath();

					if (StringHelper.isNullOrEmpty(com.aspose.email.internal.io.PathHelper.getExtension(Path))) {
						readZoneEntries(reader, Path);
					} else if (StringHelper.compare(com.aspose.email.internal.io.PathHelper.getFileName(Path),
							StringDecoder.decode(new byte[] {}), true) == 0) {
						readZoneGroups(reader);
					} else if (StringHelper.compare(com.aspose.email.internal.io.PathHelper.getFileName(Path),
							StringDecoder.decode(new byte[] {}), true) == 0) {
						readRuleLines(reader);
					} else if (StringHelper.compare(com.aspose.email.internal.io.PathHelper.getFileName(Path),
							StringDecoder.decode(new byte[] {}), true) == 0) {
						readLinkLines(reader);
					} else if (StringHelper.compare(com.aspose.email.internal.io.PathHelper.getFileName(Path),
							StringDecoder.decode(new byte[] {}), true) == 0) {
						readCountryLines(reader);
					}
				} finally {
					reader.dispose();
				}
			}
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}

	private static void readZoneEntries(com.aspose.email.internal.io.TextReader reader, String path) {
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		String line;
		TimeZoneInfo zone = null;
		boolean ruleLine = false;
		int lineNumber = 0;
		while ((line = reader.readLine()) != null) {
			// increment current line number.
			lineNumber++;
			// skip empty lines.
			if (StringHelper.isNullOrEmpty(line))
				continue;
			// split line.
			List tokens = TimeZoneRules.splitTokens(line, -1);
			// skip tokens if no valid data present.
			if (tokens == null || tokens.size() == 0)
				continue;

			// parse current zoneinfo line. Check if this line is a continuation of
			// previous zone.
			if (ruleLine) {
				TimeZoneInfo[] arr = { zone };
				ruleLine = TimeZoneRules.parseLine(tokens, arr, true);
				zone = arr[0];
			} else {
				// parse keyword.
				switch (lookupTable.indexOf((String) tokens.get_Item(0))) {
				case 0: {
					com.aspose.email.internal.diagnostics.Logger.check(tokens.size() == 10);
					StatusInfo rule = TimeZoneRules.parseRule(tokens);
					rule.setPath(path);
					rule.setPriority(lineNumber);
					// add rule list if not exists.
					if (!zoneAliases.containsKey(rule.getName()))
						zoneAliases.addItem(rule.getName(), new List());
					((List) zoneAliases.get_Item(rule.getName())).addItem(rule);
					break;
				}
				case 1: {
					com.aspose.email.internal.diagnostics.Logger.check(tokens.size() == 3);
					aliasMap.addItem(tokens.get_Item(2), tokens.get_Item(1));
					break;
				}
				case 2: {
					zone = new TimeZoneInfo();
					zone.setPath(path);
					zone.setLineNumber(lineNumber);

					TimeZoneInfo[] arr = { zone };
					ruleLine = TimeZoneRules.parseLine(tokens, arr, false);
					zone = arr[0];

					zoneCache.addItem(zone.getName(), zone);
					break;
				}
				default: {
					break;
				}
				}
			}
		}
	}

	private static void readZoneGroups(com.aspose.email.internal.io.TextReader reader) {
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		String line;
		// parse zone info
		while ((line = reader.readLine()) != null) {
			// skip empty lines.
			if (StringHelper.isNullOrEmpty(line))
				continue;
			// split line.
			List tokens = TimeZoneRules.splitTokens(line, 2);
			// skip tokens if no valid data present.
			if (tokens == null || tokens.size() != 2)
				continue;
			PropertyListBuilder group = null;
			// attempt to find zone links object.
			for (final Object zonee : zoneLinks) {
				{
					PropertyListBuilder gr = (PropertyListBuilder) zonee;
					if (StringHelper.areEqual(gr.getName(), (String) tokens.get_Item(0))) {
						group = gr;
						break;
					}
				}
			}
			// create groups if not exists.
			if (group == null) {
				group = new PropertyListBuilder((String) tokens.get_Item(0));
				group.setDescription((String) tokens.get_Item(1));
				zoneLinks.addItem(group);
			} else {
				group.setDescription((String) tokens.get_Item(1));
			}
		}
	}

	private static void readRuleLines(com.aspose.email.internal.io.TextReader reader) {
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String line;
		// parse zone rule data.
		while ((line = reader.readLine()) != null) {
			// skip empty lines.
			if (StringHelper.isNullOrEmpty(line))
				continue;
			// split line.
			List tokens = TimeZoneRules.splitTokens(line, 4);
			// skip tokens if no valid data present.
			if (tokens == null || tokens.size() < 3)
				continue;
			// attempt to locate zone links.
			PropertyListBuilder group = null;
			for (final Object zonee : zoneLinks) {
				{
					PropertyListBuilder gr = (PropertyListBuilder) zonee;
					if (StringHelper.areEqual(gr.getName(), (String) tokens.get_Item(0))) {
						group = gr;
						break;
					}
				}
			}
			// create zone links if not exist.
			if (group == null) {
				group = new PropertyListBuilder((String) tokens.get_Item(0));
				zoneLinks.addItem(group);
			}
			// create zone links values.
			group.addItem((String) tokens.get_Item(2), (String) tokens.get_Item(1),
					tokens.size() > 3 ? (String) tokens.get_Item(3) : StringHelper.EMPTY);
		}
	}

	private static void readLinkLines(com.aspose.email.internal.io.TextReader reader) {
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String line;
		// parse aliases list.
		while ((line = reader.readLine()) != null) {
			// skip empty line.
			if (StringHelper.isNullOrEmpty(line))
				continue;
			// split line to parts.
			List tokens = TimeZoneRules.splitTokens(line, 2);
			// skip tokens if no valid data present.
			if (tokens == null || tokens.size() < 2)
				continue;
			// add aliases only when not exist.
			if (!linkAliases.containsKey(tokens.get_Item(1)))
				linkAliases.addItem(tokens.get_Item(1), tokens.get_Item(0));
		}
	}

	private static void readCountryLines(com.aspose.email.internal.io.TextReader reader) {
		if (reader == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String line;
		// parse country line
		while ((line = reader.readLine()) != null) {
			// skip empty line.
			if (StringHelper.isNullOrEmpty(line))
				continue;
			// split line to parts.
			List tokens = TimeZoneRules.splitTokens(line, 2);
			// skip tokens if no valid data present.
			if (tokens == null || tokens.size() < 2)
				continue;
			// add aliases only when not exist.
			if (!countryAliases.containsKey(tokens.get_Item(1)))
				countryAliases.addItem(tokens.get_Item(1), tokens.get_Item(0));
		}
	}

	private static void buildTransitions() {
		for (final TimeZoneInfo zoneInfo : (Iterable<TimeZoneInfo>) zoneCache.getValues()) {

			TimeRange startRange = TimeRange.minRange;
			TimeSpan offset = TimeSpan.Zero.Clone();
			// try to find timezones by standard between aliases table.
			for (int i = 0; i < zoneLinks.size() && StringHelper.isNullOrEmpty(zoneInfo.getStandardName()); i++) {
				PropertyListBuilder l = (PropertyListBuilder) zoneLinks.get_Item(i);
				for (final Object alias : l.getItems()) {
					if (StringHelper.areEqual(((ZoneMapping) alias).zoneId, zoneInfo.getName())) {
						zoneInfo.setStandardName(((ZoneMapping) alias).standardName);
						zoneInfo.setTerritory(((ZoneMapping) alias).territory);
						break;
					}
				}
			}
			for (final ScheduleInfo attr : (Iterable<ScheduleInfo>) zoneInfo.getEntries()) {
				// if not simple time shift, or rule reference...
				if (!"-".equals(attr.getLocation()) && !zoneAliases.containsKey(attr.getLocation())) {
					// parse offset value.
					attr.setEndOffset(TimeZoneRules.parseOffset(attr.getLocation()).Clone());
					// check for unparsable rules.
					if (StringHelper.contains(attr.getTitle(), "%"))
					// throw if there's unparsable rule.
					{
						throw new ArgumentException(
								StringHelper.concat(new String[] {
										StringDecoder.decode(new byte[] {}), zoneInfo.getName(), "(", zoneInfo.getPath(), ",",
										IntConverter.toText(zoneInfo.getLineNumber()), ")" }));
					}
				}
				// save and calculate date ranges.
				attr.setStart(startRange.copy());
				if (attr.getRecurrence() == null)
					attr.setEnd(TimeRange.maxRange.copy());
				else if ("-".equals(attr.getLocation()) != false) {
					TimeSpan.Zero.CloneTo(offset);
					attr.setEnd(new TimeRange(TimeZoneRules.convertRuleTime(attr.getRecurrence(),
							attr.getRecurrence().getKind(), attr.getStartOffset().Clone(), offset.Clone(), 1).Clone(), attr
							.getStartOffset().Clone(), offset.Clone()));
				} else if (!zoneAliases.containsKey(attr.getLocation()) != false) {
					// calculate utc equivalent of time rule.
					attr.setEnd(new TimeRange(TimeZoneRules.convertRuleTime(attr.getRecurrence(),
							attr.getRecurrence().getKind(), attr.getStartOffset().Clone(), attr.getEndOffset().Clone(), 1)
							.Clone(), attr.getStartOffset().Clone(), attr.getEndOffset().Clone()));

					// advance time range.
					offset = attr.getEndOffset().Clone();
				} else {

					// find matching rule entry.
					StatusInfo daylightRule = TimeZoneInfo.findRule(
							(List) zoneAliases.get_Item(attr.getLocation()), attr.getRecurrence(), attr.getRecurrenceMode(),
							attr.getStartOffset().Clone());
					// advance daylight offset.
					if (daylightRule != null)
						offset = daylightRule.getDuration().Clone();
					// calculate utc equivalent of time rule.
					attr.setEnd(new TimeRange(TimeZoneRules.convertRuleTime(attr.getRecurrence(),
							attr.getRecurrence().getKind(), attr.getStartOffset().Clone(), offset.Clone(), 1).Clone(), attr
							.getStartOffset().Clone(), offset.Clone()));
				}
				// get next time range.
				startRange = attr.getEnd();
			}
		}
	}

	/// <summary>
	/// Finds particular zoneinfo by name. The discovery include resolution of alias and related zones names.
	/// </summary>
	/// <param name="name">Name of timezone.</param>
	/// <returns>The timezone information of specified timezone when found, otherwise null.</returns>

	public static TimeZoneInfo findZone(String name) {
		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		TimeZoneInfo timezone = null;
		// try to find zone in local zones
		timezone = findZoneCached(name);
		// try to resolve possible alias...
		if (timezone == null) {
			String alias = lookupAlias(name, aliasMap);
			if (!StringHelper.isNullOrEmpty(alias))
				timezone = findZoneCached(alias);
		}
		return timezone;
	}

	/// <summary>
	/// Finds timezone by name, resolving link and country aliases.
	/// </summary>
	/// <param name="name">Name of timezone, may be partial of full name.</param>
	/// <returns>The timezone information when resolved, otherwise null.</returns>

	public static TimeZoneInfo findZoneOrDefault(String name) {
		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentException("");
		TimeZoneInfo timezone = findZone(name);
		if (timezone == null) {
			// attempt to resolve zone alias.
			String alias = lookupAlias(name, linkAliases);
			if (!StringHelper.isNullOrEmpty(alias))
				timezone = findZone(alias);
			// attempt to resolve country.
			if (timezone == null) {
				String country = lookupAlias(name, countryAliases);
				if (!StringHelper.isNullOrEmpty(country))
					timezone = findZone(country);
			}
		}
		return timezone;
	}

	private static String lookupAlias(String name, SortedList table) {
		String[] values = { null };

		boolean found = table.tryGetValue(name, values);
		String result = values[0];
		if (found)
			return result;

		String custom = StringHelper.replace(name, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		String space = StringHelper.replace(name, "-", "_");

		for (final Iterator iterator = table.iterator(); iterator.hasNext();) {
			KeyValuePair<String, String> entry = (KeyValuePair<String, String>) iterator.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			if (StringMatcher.equalsIgnoreCase(key, name) || StringMatcher.equalsIgnoreCase(key, custom)
					|| StringMatcher.equalsIgnoreCase(key, space) || StringMatcher.equalsIgnoreCase(value, name)
					|| StringMatcher.equalsIgnoreCase(value, custom) || StringMatcher.equalsIgnoreCase(value, space))
				return value;
		}
		return null;
	}

	private static TimeZoneInfo findZoneCached(String name) {
		TimeZoneInfo[] zones = { null };

		boolean found = zoneCache.tryGetValue(name, zones);
		TimeZoneInfo result = zones[0];
		if (found)
			return result;
		Boolean notexists = (Boolean) lock.get(name);
		if (notexists != null && notexists)
			return null;

		String custom = StringHelper.replace(name, "-", "_");
		for (final Object key : zoneCache.getKeys()) {
			if (StringMatcher.equalsIgnoreCase((String) key, name) || StringMatcher.equalsIgnoreCase((String) key, custom))
				return (TimeZoneInfo) zoneCache.get_Item((String) key);
		}

		lock.put(name, true);
		return null;
	}

	static {
		lock = new LookupCache();
		zoneAliases = new SortedList(com.aspose.email.internal.core.ComparerFactory.getDefault());
		zoneCache = new SortedList(com.aspose.email.internal.core.ComparerFactory.getDefault());
		linkAliases = new SortedList(com.aspose.email.internal.core.ComparerFactory.getDefault());
		countryAliases = new SortedList(com.aspose.email.internal.core.ComparerFactory.getDefault());
		loadZoneData();
		buildTransitions();
	}
}
