/*
 * Parses a user-settings XML section into string, flag and list fields, then publishes a
 * mode-dependent subset of them into a response's settings dictionary under fixed integer keys.
 * readFrom must run first: one element picks the mode through lookupSection, most others fill
 * fields, and the two list elements fill ItemLists through readItems. applyTo then asks
 * selectSettings for the map that matches the mode and copies the requested non-null entries. Mode
 * 0 merges the primary map with the secondary one, mode 1 merges it with the tertiary one, and
 * mode 2 gives the two lists. getAllKeys lists every key that any mode can produce.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsMapper 
{
/**
 * These three section names are mapped by buildSectionIndex to modes 0, 1 and 2.
 */
private static final String keyFirst = StringDecoder.decode(new byte[] {});

private static final String keySecond = StringDecoder.decode(new byte[] {});

private static final String keyThird = StringDecoder.decode(new byte[] {});

private String messageId; 

private String from; 

/**
 * Used for keys 20 and 58 only when altId is null.
 */
private String fallbackId; 

/**
 * Prefix that combineWith puts before the connection fields for the secondary and tertiary maps.
 */
private String group; 

private String host; 

private String hostAlias; 

private String port; 

private String protocol; 

private String label; 

private String region; 

private String nickname; 

private String owner; 

private String path; 

private String query; 

private String reference; 

private String scope; 

private String tag; 

private String uri; 

private String altId; 

private String version; 

private String extra; 

private String zone; 

private String secondaryTag; 

private String secondaryLabel; 

private String notes; 

private String kind; 

private String title; 

private String address; 

/**
 * True when the matching element had any text; published under key 64 after formatting.
 */
private boolean isEnabled; 

private boolean isHidden; 

private boolean isLocked; 

private String detail; 

private String summary; 

/**
 * Filled by readItems and published under key 63 only in mode 2; recipients is published likewise
 * under key 25.
 */
private final ItemList attachments; 

private final ItemList recipients = new ItemList(); 

/**
 * Mode chosen by readFrom; it starts at 0, so without a section element the primary and secondary
 * maps are used.
 */
private int state; 


/**
 * Plain field values shared by modes 0 and 1, under keys 32 to 43 and 82, none of which appear in
 * the other maps.
 */
private Dictionary<Integer, Object> buildPrimarySettings()
{
	Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
	settings.addItem(35, this.hostAlias);
	settings.addItem(33, this.host);
	settings.addItem(37, this.port);
	settings.addItem(38, this.protocol);
	settings.addItem(36, this.region);
	settings.addItem(34, this.nickname);
	settings.addItem(32, this.owner);
	settings.addItem(39, this.label);
	settings.addItem(40, this.path);
	settings.addItem(41, this.query);
	settings.addItem(42, this.reference);
	settings.addItem(43, this.uri);
	settings.addItem(82, this.tag);
	return settings;
}

/**
 * Mode 0 extras under keys 4 to 28, 64 and 74: most connection fields appear again with the group
 * prefix, so with group "ab" and host "cd" key 8 holds "abcd" while key 33 from the primary map
 * holds "cd". Flags pass through formatting helpers before storage.
 */
private Dictionary<Integer, Object> buildSecondarySettings()
{
	Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
	settings.addItem(28, this.messageId);
	settings.addItem(64, com.aspose.email.internal.b.BooleanHelper.format(this.isEnabled));
	settings.addItem(6, this.group);
	settings.addItem(10, this.combineWith(this.hostAlias));
	settings.addItem(8, this.combineWith(this.host));
	settings.addItem(12, this.combineWith(this.port));
	settings.addItem(13, this.combineWith(this.protocol));
	settings.addItem(11, this.combineWith(this.region));
	settings.addItem(9, this.combineWith(this.nickname));
	settings.addItem(7, this.combineWith(this.owner));
	settings.addItem(14, this.combineWith(this.label));
	settings.addItem(15, this.combineWith(this.path));
	settings.addItem(16, this.combineWith(this.query));
	settings.addItem(17, this.combineWith(this.reference));
	settings.addItem(18, this.combineWith(this.scope));
	settings.addItem(19, this.combineWith(this.uri));
	// altId is used whenever it is non-null, even if empty; fallbackId only fills in when no altId
	// element was read.
	settings.addItem(20, (this.altId != null) ? this.altId : this.fallbackId);
	settings.addItem(21, this.version);
	settings.addItem(5, this.title);
	settings.addItem(4, this.kind);
	settings.addItem(22, this.zone);
	settings.addItem(24, this.address);
	settings.addItem(26, this.extra);
	settings.addItem(27, this.notes);
	settings.addItem(74, com.aspose.email.internal.util.BooleanConverter.convert(this.isLocked));
	return settings;
}

/**
 * Mode 1 extras, built like the secondary map but under keys 29 to 31, 44 to 62 and 86 to 96,
 * adding the from, hidden, secondary tag and label, detail and summary fields.
 */
private Dictionary<Integer, Object> buildTertiarySettings()
{
	Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
	settings.addItem(48, this.combineWith(this.region));
	settings.addItem(46, this.combineWith(this.host));
	settings.addItem(50, this.combineWith(this.port));
	settings.addItem(51, this.combineWith(this.protocol));
	settings.addItem(49, this.combineWith(this.region));
	settings.addItem(47, this.combineWith(this.nickname));
	settings.addItem(44, this.group);
	settings.addItem(45, this.combineWith(this.owner));
	settings.addItem(52, this.combineWith(this.label));
	settings.addItem(53, this.combineWith(this.path));
	settings.addItem(54, this.combineWith(this.query));
	settings.addItem(55, this.combineWith(this.reference));
	settings.addItem(56, this.combineWith(this.scope));
	settings.addItem(57, this.combineWith(this.uri));
	settings.addItem(58, (this.altId != null) ? this.altId : this.fallbackId);
	settings.addItem(59, this.version);
	settings.addItem(29, this.kind);
	settings.addItem(31, this.from);
	settings.addItem(30, com.aspose.email.internal.b.BooleanHelper.format(this.isHidden));
	settings.addItem(60, this.zone);
	settings.addItem(62, this.address);
	settings.addItem(87, this.secondaryTag);
	settings.addItem(94, this.secondaryLabel);
	settings.addItem(86, com.aspose.email.internal.b.BooleanHelper.format(this.isLocked));
	settings.addItem(95, this.detail);
	settings.addItem(96, this.summary);
	return settings;
}

/**
 * The primary and secondary key sets are disjoint, so each entry is added exactly once.
 */
private Dictionary<Integer, Object> buildMergedA()
{
	Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
	for (KeyValuePair<Integer, Object> entry : buildPrimarySettings())
	{
		settings.addItem(entry.getKey(), entry.getValue());
	}

	for (KeyValuePair<Integer, Object> entry : buildSecondarySettings())
	{
		settings.addItem(entry.getKey(), entry.getValue());
	}

	return settings;
}

/**
 * Same merge with the tertiary map instead, used for mode 1.
 */
private Dictionary<Integer, Object> buildMergedB()
{
	Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
	for (KeyValuePair<Integer, Object> entry : buildPrimarySettings())
	{
		settings.addItem(entry.getKey(), entry.getValue());
	}

	for (KeyValuePair<Integer, Object> entry : buildTertiarySettings())
	{
		settings.addItem(entry.getKey(), entry.getValue());
	}

	return settings;
}

/**
 * Mode 2 publishes the two ItemList objects themselves rather than strings.
 */
private Dictionary<Integer, Object> buildLists()
{
	Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
	settings.addItem(25, this.recipients);
	settings.addItem(63, this.attachments);
	return settings;
}

/**
 * Concatenates the keys of all four maps; because their key sets do not overlap, each key appears
 * once. Field values are never read here, so a blank instance is enough.
 */
private List<Integer> collectKeys()
{
	List<Integer> allKeysData = new List<Integer>();
	allKeysData.addRange(buildPrimarySettings().getKeys());
	allKeysData.addRange(buildSecondarySettings().getKeys());
	allKeysData.addRange(buildTertiarySettings().getKeys());
	allKeysData.addRange(buildLists().getKeys());
	return allKeysData;
}

/**
 * Rebuilt on every call; lookupSection builds it twice for each lookup.
 */
private Dictionary<String, Integer> buildSectionIndex()
{
	Dictionary<String, Integer> sections = new Dictionary<String, Integer>();
	sections.addItem(keyFirst, 0);
	sections.addItem(keySecond, 1);
	sections.addItem(keyThird, 2);
	return sections;
}

UserSettingsMapper()
{
	this.attachments = new ItemList();
}

final void readFrom(XmlReaderWrapper reader)
{
	XmlReaderChecks.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
	do
	{
		reader.read();
		// only element nodes carry settings
		if (reader.getNodeType() == 1)
		{
			// The lookup position of the element's local name picks the target: positions 14 and
			// 15 hand off to readItems, and unknown names are skipped so the loop continues after
			// them.
			switch (tagLookup.indexOf(reader.getLocalName()))
			{
				case 0:
					// This element sets the mode rather than a field; a name missing from the
					// section index gives mode 3, for which applyTo writes nothing.
					setMode(lookupSection(reader.readStartElementName()));
					break;
				case 1:
					this.from = reader.readStartElementName();
					break;
				case 2:
					this.kind = reader.readStartElementName();
					break;
				case 3:
					this.title = reader.readStartElementName();
					break;
				case 4:
				{
					// value is consumed but not kept
					reader.readStartElementName();
					break;
				}
				case 5:
					this.messageId = reader.readStartElementName();
					break;
				case 6:
					this.extra = reader.readStartElementName();
					break;
				case 7:
					this.altId = reader.readStartElementName();
					break;
				case 8:
					this.version = reader.readStartElementName();
					break;
				case 9:
					this.fallbackId = reader.readStartElementName();
					break;
				case 10:
				{
					// value is consumed but not kept
					reader.readStartElementName();
					break;
				}
				case 11:
					this.address = reader.readStartElementName();
					break;
				case 12:
					this.zone = reader.readStartElementName();
					break;
				case 13:
					this.notes = reader.readStartElementName();
					break;
				case 14:
					// The list element's own local name is passed so that readItems stops at its
					// closing tag and not at the outer section's.
					readItems(reader, this.recipients, reader.getLocalName());
					break;
				case 15:
					readItems(reader, this.attachments, reader.getLocalName());
					break;
				case 16:
					this.isHidden = StringHelper.matches(reader.readStartElementName(), "", (short)5);
					break;
				case 17:
					// Any non-empty text counts as enabled, whatever it says.
					this.isEnabled = reader.readStartElementName().length() > 0;
					break;
				case 18:
					this.group = reader.readStartElementName();
					break;
				case 19:
					this.owner = reader.readStartElementName();
					break;
				case 20:
					this.host = reader.readStartElementName();
					break;
				case 21:
					this.nickname = reader.readStartElementName();
					break;
				case 22:
					this.hostAlias = reader.readStartElementName();
					break;
				case 23:
					this.region = reader.readStartElementName();
					break;
				case 24:
					this.port = reader.readStartElementName();
					break;
				case 25:
					this.protocol = reader.readStartElementName();
					break;
				case 26:
					this.secondaryTag = reader.readStartElementName();
					break;
				case 27:
					this.secondaryLabel = reader.readStartElementName();
					break;
				case 28:
					this.label = reader.readStartElementName();
					break;
				case 29:
					this.path = reader.readStartElementName();
					break;
				case 30:
					this.query = reader.readStartElementName();
					break;
				case 31:
					this.reference = reader.readStartElementName();
					break;
				case 32:
					this.scope = reader.readStartElementName();
					break;
				case 33:
					this.tag = reader.readStartElementName();
					break;
				case 34:
					this.uri = reader.readStartElementName();
					break;
				case 35:
					this.isLocked = StringHelper.matches(reader.readStartElementName(), "", (short)5);
					break;
				case 36:
					this.detail = reader.readStartElementName();
					break;
				case 37:
					this.summary = reader.readStartElementName();
					break;
				default:
					reader.skipElement();
					break;
			}
		}
	}
	while (reader.isEndElementOfType(0, ReaderTokens.userSettingsEndElement) == false);
}

// Returns 3 for an unknown section name.
private int lookupSection(String key)
{
	if (buildSectionIndex().containsKey(key) == false)
	{
		return 3;
	}

	return buildSectionIndex().get_Item(key);
}

// Reads key/value entries into the list until the closing element named endTag.
private static void readItems(XmlReaderWrapper reader, ItemList targetList, String endTag)
{
	// Only children at lookup position 38 become entries, each taking its key from the element's
	// key attribute and its value from the element's text; other children are skipped.
	do
	{
		reader.read();
		if (reader.getNodeType() == 1)
		{
			switch (tagLookup.indexOf(reader.getLocalName()))
			{
				case 38:
				{
					String key = reader.getAttributeValue(ReaderTokens.keyAttribute);
					String value = reader.readStartElementName();
					NameValuePair item = new NameValuePair(key, value);
					targetList.getItems().addItem(item);
					break;
				}
				default:
					reader.skipElement();
					break;
			}
		}
	}
	while (reader.isEndElementOfType(0, endTag) == false);
}

// Prefixes the value with the group, or gives null when either is empty.
private String combineWith(String suffix)
{
	// Example: group "ab" with suffix "cd" yields "abcd"; an empty group leaves out every combined
	// key in the secondary and tertiary maps.
	if (StringHelper.isNullOrEmpty(this.group) || StringHelper.isNullOrEmpty(suffix))
	{
		return null;
	}

	return StringHelper.concat(new String[] { this.group, suffix });
}

final void applyTo(List<Integer> targetSet, GetUserSettingsResponse output)
{
	// A null map means the mode is outside 0 to 2, so nothing is written and the response keeps
	// its previous settings.
	Iterable<KeyValuePair<Integer, Object>> selectedSource = selectSettings();
	if (selectedSource == null)
	{
		return;
	}

	for (KeyValuePair<Integer, Object> entry : selectedSource)
	{
		if (targetSet.containsItem(entry.getKey()) == false)
		{
			continue;
		}

		Object foundValue = entry.getValue();
		// Only null is skipped here, unlike BasicUserSettings.applyTo, so empty strings and empty
		// lists are still written.
		if (foundValue == null)
		{
			continue;
		}

		((IGenericDictionary) output.getSettings()).set_Item(entry.getKey(), foundValue);
	}
}

final int getMode()
{
	return this.state;
}

final void setMode(int value)
{
	this.state = value;
}

private Dictionary<Integer, Object> selectSettings()
{
	// The maps are built fresh from the current fields on each call, so field changes made after
	// readFrom show up in the next applyTo.
	switch (this.getMode())
	{
		case 0:
			return buildMergedA();
		case 1:
			return buildMergedB();
		case 2:
			return buildLists();
		default:
			return null;
	}

}

 static List<Integer> getAllKeys()
 {
     // A blank instance is enough because only the keys are read; the result covers every mode.
     return new UserSettingsMapper().collectKeys();
 }
 /**
  * Entry positions are the case numbers used in readFrom (0 to 37) and readItems (38, the item
  * element inside a list).
  */
 private static final ContactSchema tagLookup = new ContactSchema(new String[] {
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), "",
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    });
}
