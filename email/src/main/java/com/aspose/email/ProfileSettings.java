/*
 * Parses a user profile XML element into many string and boolean fields plus two name/value lists,
 * then exposes them as integer-keyed settings in a GetUserSettingsResponse. readFrom dispatches
 * each child element by its position in fieldTable, and one element sets the mode through
 * indexOfKey. applyTo uses that mode to choose a group: mode 0 gives core plus basic settings,
 * mode 1 core plus extended, mode 2 the two lists, and any other mode nothing. Many basic and
 * extended values join baseUrl with another field through combineWithBase. readFrom must run
 * before applyTo; until then mode is 0 and the string fields are null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class ProfileSettings {
	/**
	 * These three strings are the only inputs indexOfKey maps to modes 0, 1 and 2, in that order.
	 */
	private static final String primaryKey = ResourceStringReader.decodeString(new byte[] {});
	private static final String secondaryKey = ResourceStringReader.decodeString(new byte[] {});
	private static final String tertiaryKey = ResourceStringReader.decodeString(new byte[] {});
	private java.lang.String userId;
	private java.lang.String userName;
	/**
	 * Used for keys 20 and 58 only when language is null.
	 */
	private java.lang.String fallbackValue;
	private java.lang.String baseUrl;
	private java.lang.String host;
	private java.lang.String path;
	private java.lang.String queryString;
	private java.lang.String fragment;
	private java.lang.String label;
	private java.lang.String scheme;
	private java.lang.String port;
	private java.lang.String prefix;
	private java.lang.String suffix;
	private java.lang.String realm;
	private java.lang.String domain;
	private java.lang.String zone;
	private java.lang.String region;
	private java.lang.String token;
	private java.lang.String language;
	private java.lang.String timeZone;
	private java.lang.String culture;
	private java.lang.String country;
	private java.lang.String currency;
	private java.lang.String secret;
	private java.lang.String format;
	private java.lang.String mailbox;
	private java.lang.String displayName;
	private java.lang.String nickname;
	/**
	 * These flags are stored as formatted values by the builders, not as raw booleans.
	 */
	private boolean enabled;
	private boolean verified;
	private boolean active;
	private java.lang.String avatarUrl;
	private java.lang.String thumbnailUrl;
	/**
	 * Both lists are created once in the constructor and only filled by readCollection;
	 * buildCollections exposes them under keys 63 and 25.
	 */
	private final NameValueList favorites;
	private final NameValueList settings;
	/**
	 * Chooses the group returned by selectSettings; readFrom sets it from the element at
	 * fieldTable position 0.
	 */
	private int mode;

	/**
	 * Raw field values under keys 32 to 43 and 82; this group is part of both the mode 0 and the
	 * mode 1 results.
	 */
	private Dictionary<Integer, Object> buildCoreSettings() {
		Dictionary<Integer, Object> output = new Dictionary<Integer, Object>();
		output.addItem(Integer.valueOf(35), this.path);
		output.addItem(Integer.valueOf(33), this.host);
		output.addItem(Integer.valueOf(37), this.queryString);
		output.addItem(Integer.valueOf(38), this.fragment);
		output.addItem(Integer.valueOf(36), this.scheme);
		output.addItem(Integer.valueOf(34), this.port);
		output.addItem(Integer.valueOf(32), this.prefix);
		output.addItem(Integer.valueOf(39), this.label);
		output.addItem(Integer.valueOf(40), this.suffix);
		output.addItem(Integer.valueOf(41), this.realm);
		output.addItem(Integer.valueOf(42), this.domain);
		output.addItem(Integer.valueOf(43), this.token);
		output.addItem(Integer.valueOf(82), this.region);
		return output;
	}

	/**
	 * Most entries prefix a field with baseUrl, for example baseUrl "A" and path "B" give key 10
	 * the value "AB", while key 6 carries baseUrl itself.
	 */
	private Dictionary<Integer, Object> buildBasicSettings() {
		Dictionary<Integer, Object> output = new Dictionary<Integer, Object>();
		output.addItem(Integer.valueOf(28), this.userId);
		output.addItem(Integer.valueOf(64), BoolFormat.format(this.enabled));
		output.addItem(Integer.valueOf(6), this.baseUrl);
		output.addItem(Integer.valueOf(10), combineWithBase(this.path));
		output.addItem(Integer.valueOf(8), combineWithBase(this.host));
		output.addItem(Integer.valueOf(12), combineWithBase(this.queryString));
		output.addItem(Integer.valueOf(13), combineWithBase(this.fragment));
		output.addItem(Integer.valueOf(11), combineWithBase(this.scheme));
		output.addItem(Integer.valueOf(9), combineWithBase(this.port));
		output.addItem(Integer.valueOf(7), combineWithBase(this.prefix));
		output.addItem(Integer.valueOf(14), combineWithBase(this.label));
		output.addItem(Integer.valueOf(15), combineWithBase(this.suffix));
		output.addItem(Integer.valueOf(16), combineWithBase(this.realm));
		output.addItem(Integer.valueOf(17), combineWithBase(this.domain));
		output.addItem(Integer.valueOf(18), combineWithBase(this.zone));
		output.addItem(Integer.valueOf(19), combineWithBase(this.token));
		// language wins over fallbackValue; when both are null the entry is null and applyTo skips
		// it.
		java.lang.String elemt = fallbackValue;
		if (this.language != null){
			elemt = this.language;
		}
		output.addItem(Integer.valueOf(20), elemt);
		output.addItem(Integer.valueOf(21), this.timeZone);
		output.addItem(Integer.valueOf(5), this.displayName);
		output.addItem(Integer.valueOf(4), this.mailbox);
		output.addItem(Integer.valueOf(22), this.country);
		output.addItem(Integer.valueOf(24), this.nickname);
		output.addItem(Integer.valueOf(26), this.culture);
		output.addItem(Integer.valueOf(27), this.format);
		output.addItem(Integer.valueOf(74), TypeHelper.fromBoolean(this.active));
		return output;
	}

	/**
	 * Mirrors the basic group under a separate key range, again prefixing most fields with baseUrl
	 * and adding extra fields such as currency and the two image URLs.
	 */
	private Dictionary<Integer, Object> buildExtendedSettings() {
		Dictionary<Integer, Object> output = new Dictionary<Integer, Object>();
		output.addItem(Integer.valueOf(48), combineWithBase(this.scheme));
		output.addItem(Integer.valueOf(46), combineWithBase(this.host));
		output.addItem(Integer.valueOf(50), combineWithBase(this.queryString));
		output.addItem(Integer.valueOf(51), combineWithBase(this.fragment));
		output.addItem(Integer.valueOf(49), combineWithBase(this.scheme));
		output.addItem(Integer.valueOf(47), combineWithBase(this.port));
		output.addItem(Integer.valueOf(44), this.baseUrl);
		output.addItem(Integer.valueOf(45), combineWithBase(this.prefix));
		output.addItem(Integer.valueOf(52), combineWithBase(this.label));
		output.addItem(Integer.valueOf(53), combineWithBase(this.suffix));
		output.addItem(Integer.valueOf(54), combineWithBase(this.realm));
		output.addItem(Integer.valueOf(55), combineWithBase(this.domain));
		output.addItem(Integer.valueOf(56), combineWithBase(this.zone));
		output.addItem(Integer.valueOf(57), combineWithBase(this.token));
		java.lang.String elemt = fallbackValue;
		if (this.language != null){
			elemt = this.language;
		}
		output.addItem(Integer.valueOf(58), elemt);
		output.addItem(Integer.valueOf(59), this.timeZone);
		output.addItem(Integer.valueOf(29), this.mailbox);
		output.addItem(Integer.valueOf(31), this.userName);
		output.addItem(Integer.valueOf(30), BoolFormat.format(this.verified));
		output.addItem(Integer.valueOf(60), this.country);
		output.addItem(Integer.valueOf(62), this.nickname);
		output.addItem(Integer.valueOf(87), this.currency);
		output.addItem(Integer.valueOf(94), this.secret);
		output.addItem(Integer.valueOf(86), BoolFormat.format(this.active));
		output.addItem(Integer.valueOf(95), this.avatarUrl);
		output.addItem(Integer.valueOf(96), this.thumbnailUrl);
		return output;
	}

	/**
	 * Core and basic keys do not overlap, so each key is added once; keep it so when adding keys
	 * to either builder.
	 */
	private Dictionary<Integer, Object> buildProfileSettings() {
		Dictionary<Integer, Object> output = new Dictionary<Integer, Object>();
		for (KeyValuePair<Integer, Object> core : buildCoreSettings()) {
			output.addItem(core.getKey(), core.getValue());
		}
		for (KeyValuePair<Integer, Object> basic : buildBasicSettings()) {
			output.addItem(basic.getKey(), basic.getValue());
		}
		return output;
	}

	/**
	 * Core and extended keys do not overlap, so merging them adds each key once.
	 */
	private Dictionary<Integer, Object> buildFullSettings() {
		Dictionary<Integer, Object> output = new Dictionary<Integer, Object>();
		for (KeyValuePair<Integer, Object> core : buildCoreSettings()) {
			output.addItem(core.getKey(), core.getValue());
		}
		for (KeyValuePair<Integer, Object> extended : buildExtendedSettings()) {
			output.addItem(extended.getKey(), extended.getValue());
		}
		return output;
	}

	/**
	 * The list objects themselves are stored, not their contents; since they are never null,
	 * applyTo always writes them when requested.
	 */
	private Dictionary<Integer, Object> buildCollections() {
		Dictionary<Integer, Object> output = new Dictionary<Integer, Object>();
		output.addItem(Integer.valueOf(25), this.settings);
		output.addItem(Integer.valueOf(63), this.favorites);
		return output;
	}

	/**
	 * Concatenates the keys of all four groups whatever the mode; as the groups share no keys, no
	 * key appears twice.
	 */
	private List<Integer> getAllKeys() {
		List<Integer> keys = new List<Integer>();
		keys.addRange(buildCoreSettings().getKeys());
		keys.addRange(buildBasicSettings().getKeys());
		keys.addRange(buildExtendedSettings().getKeys());
		keys.addRange(buildCollections().getKeys());
		return keys;
	}

	/**
	 * Rebuilt on every call, so indexOfKey builds it twice per lookup.
	 */
	private Dictionary<java.lang.String, Integer> getKeyIndexMap() {
		final Dictionary<java.lang.String, Integer> output = new Dictionary<java.lang.String, Integer>();
		output.addItem(primaryKey, Integer.valueOf(0));
		output.addItem(secondaryKey, Integer.valueOf(1));
		output.addItem(tertiaryKey, Integer.valueOf(2));
		return output;
	}

	/**
	 * Creating both lists here keeps readCollection and buildCollections from ever meeting a null
	 * list.
	 */
	ProfileSettings() {
		this.settings = new NameValueList();
		this.favorites = new NameValueList();
	}

	final void readFrom(XmlReader reader) {
		Preconditions.requireNonNull(reader, ResourceStringReader.decodeString(new byte[] {}));
		while (true) {
			reader.read();
			if (reader.getNodeType() == 1) {
				// The position of the element's name in fieldTable picks the case, so reordering
				// that table changes which field receives which element.
				switch (fieldTable.indexOf(reader.getLocalName())) {
				case 0:
					// The element text is turned into a mode number, so a later applyTo call picks
					// its group from this value.
					setMode(indexOfKey(reader.readElementString()));
					break;
				case 1:
					this.userName = reader.readElementString();
					break;
				case 2:
					this.mailbox = reader.readElementString();
					break;
				case 3:
					this.displayName = reader.readElementString();
					break;
				case 4:
					// The text is read and discarded here only to consume the element so the loop
					// moves on.
					reader.readElementString();
					break;
				case 5:
					this.userId = reader.readElementString();
					break;
				case 6:
					this.culture = reader.readElementString();
					break;
				case 7:
					this.language = reader.readElementString();
					break;
				case 8:
					this.timeZone = reader.readElementString();
					break;
				case 9:
					this.fallbackValue = reader.readElementString();
					break;
				case 10:
					reader.readElementString();
					break;
				case 11:
					this.nickname = reader.readElementString();
					break;
				case 12:
					this.country = reader.readElementString();
					break;
				case 13:
					this.format = reader.readElementString();
					break;
				case 14:
					// The current element's own name is passed as the terminator, so
					// readCollection stops at this element's end tag.
					readCollection(reader, this.settings, reader.getLocalName());
					break;
				case 15:
					readCollection(reader, this.favorites, reader.getLocalName());
					break;
				case 16:
					this.verified = StringHelper.areEqual(reader.readElementString(), "", StringComparison.OrdinalIgnoreCase);
					break;
				case 17:
					// Any non-empty text sets enabled to true; an empty element sets it to false.
					this.enabled = reader.readElementString().length() > 0;
					break;
				case 18:
					this.baseUrl = reader.readElementString();
					break;
				case 19:
					this.prefix = reader.readElementString();
					break;
				case 20:
					this.host = reader.readElementString();
					break;
				case 21:
					this.port = reader.readElementString();
					break;
				case 22:
					this.path = reader.readElementString();
					break;
				case 23:
					this.scheme = reader.readElementString();
					break;
				case 24:
					this.queryString = reader.readElementString();
					break;
				case 25:
					this.fragment = reader.readElementString();
					break;
				case 26:
					this.currency = reader.readElementString();
					break;
				case 27:
					this.secret = reader.readElementString();
					break;
				case 28:
					this.label = reader.readElementString();
					break;
				case 29:
					this.suffix = reader.readElementString();
					break;
				case 30:
					this.realm = reader.readElementString();
					break;
				case 31:
					this.domain = reader.readElementString();
					break;
				case 32:
					this.zone = reader.readElementString();
					break;
				case 33:
					this.region = reader.readElementString();
					break;
				case 34:
					this.token = reader.readElementString();
					break;
				case 35:
					this.active = StringHelper.areEqual(reader.readElementString(), "", StringComparison.OrdinalIgnoreCase);
					break;
				case 36:
					this.avatarUrl = reader.readElementString();
					break;
				case 37:
					this.thumbnailUrl = reader.readElementString();
					break;
				default:
					reader.skip();
				}
			}
			// The loop ends only at this end element; nested collection elements were already
			// consumed by readCollection.
			if (reader.isEndElement(0, EncodedStrings.encodedString022)) {
				break;
			}
			
		}
	}

	// Unknown keys map to mode 3, which selects no settings.
	private int indexOfKey(java.lang.String key) {
		// A listed key returns its stored index, for example tertiaryKey gives 2 and selects the
		// two lists.
		return !getKeyIndexMap().containsKey(key) ? 3 : getKeyIndexMap().get_Item(key);

	}

	/**
	 * Only child elements at fieldTable position 38 become entries; all others are skipped, and
	 * reading stops at the end element named by terminator.
	 */
	private static void readCollection(XmlReader reader, NameValueList target, java.lang.String terminator) {
		while (true) {
			reader.read();
			if (reader.getNodeType() == 1) {
				switch (fieldTable.indexOf(reader.getLocalName())) {
				case 38:
					// The entry name comes from an attribute and must be read before
					// readElementString moves the reader past the start tag.
					java.lang.String name = reader.getAttribute(EncodedStrings.encodedString001);
					java.lang.String value = reader.readElementString();
					NameValuePair2 setting = new NameValuePair2(name, value);
					// Entries are appended in document order, and duplicate names are kept as
					// separate entries.
					target.getEntries().addItem(setting);
					break;
				default:
					reader.skip();
				}
			}
			if (reader.isEndElement(0, terminator)) {
				break;
			}
		}
	}

	/**
	 * Returns null when either baseUrl or the part is null or empty, so such a setting is dropped
	 * by applyTo instead of being written as a partial URL.
	 */
	private java.lang.String combineWithBase(java.lang.String part) {
		return StringHelper.isNullOrEmpty(this.baseUrl) || StringHelper.isNullOrEmpty(part) ? null
				: StringHelper.concat(new java.lang.String[] { this.baseUrl, part });
	}

	/**
	 * Writes only keys that are both requested and present in the selected group; later writes
	 * replace earlier values for the same key in the response.
	 */
	final void applyTo(List<Integer> requestedKeys, GetUserSettingsResponse response) {
		Iterable<KeyValuePair<Integer, Object>> source = selectSettings();
		// selectSettings returns null for modes outside 0 to 2, in which case nothing is written.
		if (source != null) {
			for (KeyValuePair<Integer, Object> setting : source) {
				if (requestedKeys.containsItem(setting.getKey())) {
					Object val = setting.getValue();
					// Unlike AccountSettings, empty strings are still written; only null values
					// are skipped.
					if (val != null) {
						((IGenericDictionary) response.getSettings()).set_Item(setting.getKey(), val);
					}
				}
			}
		}
	}

	final int getMode() {
		return mode;
	}

	/**
	 * No range check is made; any value other than 0, 1 or 2 makes applyTo write nothing.
	 */
	final void setMode(int value) {
		mode = value;
	}

	// Chooses the settings group for the current mode.
	private Dictionary<Integer, Object> selectSettings() {
		switch (this.getMode()) {
		case 0:
			return buildProfileSettings();
		case 1:
			return buildFullSettings();
		case 2:
			return buildCollections();
		// Mode 3, which indexOfKey returns for unrecognised text, ends up here.
		default:
			return null;
		}
	}

	/**
	 * Uses a fresh instance because only keys are needed, and returns every group's keys
	 * regardless of mode.
	 */
	static List<Integer> getSettingKeys() {
		ProfileSettings local = new ProfileSettings();
		return local.getAllKeys();
	}

	/**
	 * Positions 0 to 37 are the readFrom cases and position 38 is the entry element read by
	 * readCollection, so the switch statements depend on this exact order.
	 */
	private static final DayNameTable fieldTable = new DayNameTable(
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			"",
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));
}
