/*
 * Builds a summary of one stored message from its property entries and tests it against filter
 * trees. Each constructor copies the entries into the shared properties collection once, and both
 * change the raw data of two keys on the way in. The getters and the matchers then only read that
 * collection. matchesFilter walks a CalendarProperty tree: group nodes combine their children's
 * results as all-of or any-of, and leaf nodes compare one field against an operator and value
 * through MessageFilters. String getters try one key decoded as Unicode, then the key one lower
 * decoded as ANSI, and return an empty string when neither is present.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.runtime.ByteConverter;
import com.aspose.email.internal.runtime.LongConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.CalendarProperty;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Represents MessageInfo for the given Folder.
*/
public final class MessageInfo
{
	private byte[] entryId;

	/** 
	 Gets entry id for the given record
	 
	 @return byte array
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}

	/** 
	 Gets string representation of EntryId property.
	*/
	public final String getEntryIdString()
	{
		// A MessageInfo made with the public no-argument constructor has no entry id, so this
		// returns an empty string instead of failing in the hex conversion.
		if (entryId == null)
		{
			return "";
		}
		return ByteConverter.toHexString(entryId);
	}

	/** 
	 Gets the message subject.
	*/
	public final String getSubject()
	{
		if (getProperties().containsKey(3604511))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(3604511).getData());
		}
		else if (getProperties().containsKey(3604510))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(3604510).getData());
		}
		else
		{
			return "";
		}
	}

	/** 
	 Gets message class.
	*/
	public final String getMessageClass()
	{
		if (getProperties().containsKey(1703967))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(1703967).getData());
		}
		else if (getProperties().containsKey(1703966))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(1703966).getData());
		}
		else
		{
			return "";
		}
	}

	/** 
	 Gets importance.
	*/
	public final int getImportance()
	{
		// When the key is absent the importance defaults to 1, not 0. matchInt reads the same key
		// but returns false when it is absent, rather than using this default.
		if (properties.containsKey(1507331))
		{
			return properties.get_Item(1507331).getInt32();
		}

		return 1;
	}

	/** 
	 Gets the sensitivity level of Outlook message.
	*/
	public final int getSensitivity()
	{
		// When the key is absent the sensitivity defaults to 0.
		if (properties.containsKey(3538947))
		{
			return properties.get_Item(3538947).getInt32();
		}
		else
		{
			return 0;
		}
	}

	/** 
	 Gets the Display User Name of Message Sender
	*/
	public final String getSenderRepresentativeName()
	{
		if (getProperties().containsKey(4325407))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(4325407).getData());
		}
		else if (getProperties().containsKey(4325406))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(4325406).getData());
		}
		else
		{
			return "";
		}
	}

	/** 
	 Gets the recipient's CC names for the message
	*/
	public final String getDisplayCC()
	{
		if (getProperties().containsKey(235077663))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(235077663).getData());
		}
		else if (getProperties().containsKey(235077662))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(235077662).getData());
		}
		else
		{
			return "";
		}
	}

	/** 
	 Gets the recipient's To names for the message
	*/
	public final String getDisplayTo()
	{
		if (getProperties().containsKey(235143199))
		{
			return TextEncoding.unicode().decode(getProperties().get_Item(235143199).getData());
		}
		else if (getProperties().containsKey(235143198))
		{
			return TextEncoding.ansi().decode(getProperties().get_Item(235143198).getData());
		}
		else
		{
			return "";
		}
	}

	private StorageKey parentKey;

	final StorageKey getParentKey()
	{
		return parentKey;
	}

	private StorageKey key;
	/** 
	 Gets the storage key of the message.
	*/
	final StorageKey getKey()
	{
		return key;
	}

	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	/** 
	 Get properties of the message info.
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	private String folderPath;
	/** 
	 Gets containing folder path.
	*/
	final String getFolderPath()
	{
		// A null path is read as an empty string, so the folder-path case in matchesField never
		// passes null to the string matcher.
		return this.folderPath != null ? this.folderPath : "";
	}
	/** 
	 Sets containing folder path.
	*/
	final void setFolderPath(String value)
	{
		folderPath = value;
	}


	/**
	 * Leaves the keys, the entry id and the folder path null and the properties collection empty,
	 * so every getter returns its default.
	 */
	public MessageInfo()
	{
	}

	/**
	 * The storage key is built from the dictionary's length, and the entry id is derived from that
	 * key together with firstKey. Entries with null data are skipped.
	 */
	MessageInfo(PropertyStore dictionary, StorageKey parentKey, byte[] firstKey, CalendarProperty calFilter)
	{
		ArgumentChecks.notNull(dictionary, StringDecoder.decode(new byte[]{}));

		this.parentKey = parentKey;
		key = new StorageKey(dictionary.getLength());
		entryId = MessageFilters.computeEntryId(key, firstKey);

		PropertyEntry prop;
		for (Object entry : dictionary)
		{
			prop = (PropertyEntry) entry;
			if (prop.getData() != null)
			{
				MapiProperty prop2 = prop.toMapiProperty();
				normalize(prop2);
				// Keyed by the entry's tag. The other constructor keys by the converted property's
				// own tag.
				properties.add(prop.getPropertyTag(), prop2);
			}
		}

		// With no filter, only the entries copied by the loop are kept.
		if (calFilter == null)
		{
			return;
		}

		// When the filter text equals a fixed decoded string, the entry that matchDate reads is
		// fetched straight from the dictionary, but only if the loop did not already add it.
		if (!properties.containsKey(3735616) && StringHelper.isEqual(calFilter.getText(), StringDecoder.decode(new byte[]{})))
		{
			prop = dictionary.getEntry(3735616);
			if (prop != null)
			{
				properties.add(prop.getPropertyTag(), prop.toMapiProperty());
			}
		}
		// Under the same filter text, the entry 268435486 is fetched, falling back to 268435487.
		// The first one found is added without normalize.
		if (StringHelper.isEqual(calFilter.getText(), StringDecoder.decode(new byte[]{})))
		{
			prop = dictionary.getEntry(268435486);
			if (prop == null)
			{
				prop = dictionary.getEntry(268435487);
			}
			if (prop != null)
			{
				properties.add(prop.getPropertyTag(), prop.toMapiProperty());
			}
		}
	}

	/**
	 * Uses the caller's storage key instead of building one from a length, and computes the entry
	 * id from it in the same way.
	 */
	MessageInfo(IGenericEnumerator<PropertyEntry> dictionary, StorageKey storageKey, StorageKey parentKey, byte[] firstKey)
	{
		this.parentKey = parentKey;
		this.key = storageKey;
		entryId = MessageFilters.computeEntryId(storageKey, firstKey);

		PropertyEntry localProp;
		while (dictionary.hasNext())
		{
			if (dictionary.next() == null)
			{
				continue;
			}
			localProp = dictionary.next();
			MapiProperty prop2 = localProp.toMapiProperty();
			normalize(prop2);
			properties.add(prop2.getTag(), prop2);
		}
	}

	/**
	 * Only the two keys that getSubject reads are changed here. Their raw bytes go through
	 * MessageFilters.decodeText in mode 0 for the Unicode key and mode 1 for the ANSI key. All
	 * other properties keep their data unchanged.
	 */
	private void normalize(MapiProperty prop)
	{
		if (prop.getTag() == 3604511)
		{
			prop.setData(MessageFilters.decodeText(prop.getData(), 0));
		}
		else if (prop.getTag() == 3604510)
		{
			prop.setData(MessageFilters.decodeText(prop.getData(), 1));
		}
	}

	/**
	 * A null filter, or one with no fields, never matches. A group-operator field wins over a
	 * plain field. An operator whose valueMapper index is neither 0 nor 1 falls through and
	 * returns false.
	 */
	final boolean matchesFilter(CalendarProperty f)
	{
		if (f == null || f.getFields() == null)
		{
			return false;
		}

		if (f.getFields().get(StringTable.GROUP_OPERATOR) != null)
		{
			String op = f.getFields().get(StringTable.GROUP_OPERATOR).getValue();
			switch (valueMapper.indexOf(op))
			{
				case 0:
					return matchesAll(f);
				case 1:
					return matchesAny(f);
				default:
					break;
			}
		}
		else if (f.getFields().get(StringTable.FIELD) != null)
		{
			return matchesField(f);
		}

		return false;
	}

	/**
	 * Returns true at the first matching child. A group with no children gives false.
	 */
	private boolean matchesAny(CalendarProperty f)
	{
		for (Object child : f.getChildren())
		{
			if (matchesFilter((CalendarProperty) child))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Stops at the first child that fails. A group with no children gives true. Like matchesAny,
	 * it recurses through matchesFilter, so recursion depth follows the tree depth.
	 */
	private boolean matchesAll(CalendarProperty f)
	{
		for (Object child : f.getChildren())
		{
			if (!matchesFilter((CalendarProperty) child))
			{
				return false;
			}
		}

		return true;
	}

	private boolean matchesField(CalendarProperty f)
	{
		if (f.getFields() == null)
		{
			return false;
		}

		// requireValue throws ArgumentNullException when the field, operator or value entry is
		// missing. This happens before the empty check below, so a missing entry throws while an
		// empty one returns false.
		String field = requireValue(f, StringTable.FIELD);
		String op = requireValue(f, StringTable.OPERATOR);
		String value = requireValue(f, StringTable.VALUE);

		boolean not = false;
		if (f.getFields().get(StringTable.NEGATE) != null)
		{
			not = BooleanConverter.parse(f.getFields().get(StringTable.NEGATE).getValue());
		}

		if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(op))
		{
			return false;
		}

		// The field name is mapped to an index. Indices 2–7 compare string getters, 8 compares
		// text, 9–11 compare numbers and dates, 12 compares body text, and 13–22 each test one
		// flag bit. Only cases 2–8 pass the negate flag on. Any other index throws
		// NotSupportedException.
		switch (valueMapper.indexOf(field))
		{
			case 2:
				return MessageFilters.matchString(getSubject(), op, value, not);
			case 3:
				return MessageFilters.matchString(getFolderPath(), op, value, not);
			case 4:
				return MessageFilters.matchString(getDisplayTo(), op, value, not);
			case 5:
				return MessageFilters.matchString(getDisplayCC(), op, value, not);
			case 6:
				return MessageFilters.matchString(getSenderRepresentativeName(), op, value, not);
			case 7:
				return MessageFilters.matchString(getMessageClass(), op, value, not);
			case 8:
				return matchText(op, value, not);
			case 9:
				return matchLong(op, value);
			case 10:
				return matchInt(op, value);
			case 11:
				return matchDate(op, value);
			case 12:
			{
				String fullBody;
				// Null body text gives false. Otherwise the body is matched without negation.
				if ((fullBody = PropertyTextReader.readText(getProperties())) != null && MessageFilters.matchString(fullBody, op, value, false))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			case 13:
				// Each flag case passes its own single bit to matchFlag: 1, 16, 8, 2, 32, 64, 128,
				// 256, 512 and 1024, in order of index.
				return matchFlag(1, op, value);
			case 14:
				return matchFlag(16, op, value);
			case 15:
				return matchFlag(8, op, value);
			case 16:
				return matchFlag(2, op, value);
			case 17:
				return matchFlag(32, op, value);
			case 18:
				return matchFlag(64, op, value);
			case 19:
				return matchFlag(128, op, value);
			case 20:
				return matchFlag(256, op, value);
			case 21:
				return matchFlag(512, op, value);
			case 22:
				return matchFlag(1024, op, value);
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
		}
	}

	/**
	 * Throws when the filter has no fields or lacks the named field. Otherwise returns that
	 * field's value, which may itself be null or empty.
	 */
	private static String requireValue(CalendarProperty f, String field)
	{
		if (f.getFields() == null || f.getFields().get(field) == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return f.getFields().get(field).getValue();
	}

	/**
	 * A message without this date property never matches. containsTime is 1 when the filter string
	 * is longer than 12 characters, and 0 otherwise. For example, a 10-character value gives 0 and
	 * a 19-character value gives 1.
	 */
	private boolean matchDate(String operator, String z)
	{
		if (!properties.containsKey(3735616))
		{
			return false;
		}

		DateTime lhs = properties.get_Item(3735616).getDateTime().Clone();
		DateTime rhs = DateTime.parse(z, Cultures.invariant()).Clone();
		int containsTime = z.length() > 12 ? 1 : 0;
		return MessageFilters.matchDate(lhs.Clone(), operator, rhs.Clone(), containsTime);
	}

	/**
	 * Compares the long property at key 235405315 with the parsed filter value. A missing property
	 * gives false.
	 */
	private boolean matchLong(String operator, String z)
	{
		if (!properties.containsKey(235405315))
		{
			return false;
		}
		long lhs = properties.get_Item(235405315).getLong();
		// the parsed number is returned in parsed[0]
		long[] parsed = {0L};
		LongConverter.parseIntoArray(z, parsed);
		long rhs = parsed[0];
		// Non-positive values on either side never match. Since parsed starts at 0, a parse that
		// leaves it unchanged makes rhs 0 and the result false.
		if (lhs <= 0 || rhs <= 0)
		{
			return false;
		}
		return MessageFilters.matchLong(lhs, operator, rhs);
	}

	/**
	 * Compares the importance property with the parsed value. Either side outside 0 to 2 gives
	 * false: for example, a stored 1 against a value of "3" returns false before MessageFilters is
	 * called.
	 */
	private boolean matchInt(String operator, String z)
	{
		if (!properties.containsKey(1507331))
		{
			return false;
		}
		int lhs = properties.get_Item(1507331).getInt32();
		long[] parsed = {0L};
		LongConverter.parseIntoArray(z, parsed);
		long rhs = parsed[0];
		if (lhs < 0 || lhs > 2 || rhs < 0 || rhs > 2)
		{
			return false;
		}
		return MessageFilters.matchInt(lhs, operator, rhs);
	}

	/**
	 * Prefers key 271908895 over 271908894 and returns false when neither is present.
	 */
	private boolean matchText(String operator, String value, boolean not)
	{
		String lhsStr;
		String rhsStr;

		if (properties.containsKey(271908895))
		{
			lhsStr = properties.get_Item(271908895).getString();
		}
		else if (properties.containsKey(271908894))
		{
			lhsStr = properties.get_Item(271908894).getString();
		}
		else
		{
			return false;
		}

		// Both sides go through the same trim and lower-casing, so the comparison sees matching
		// normal forms.
		lhsStr = StringHelper.lowerCase(StringHelper.trimChars(lhsStr, new char[0]), new char[0]);
		rhsStr = StringHelper.lowerCase(StringHelper.trimChars(value, new char[0]), new char[0]);
		return MessageFilters.matchString(lhsStr, operator, rhsStr, not);
	}

	/**
	 * value is the single bit chosen by the caller. The stored flags at key 235339779 must be
	 * present and non-negative, or the match is false. The bit and the raw filter string then go
	 * to MessageFilters.matchRange.
	 */
	private boolean matchFlag(long value, String operator, String z)
	{
		long lhs;

		if (!properties.containsKey(235339779))
		{
			return false;
		}

		lhs = properties.get_Item(235339779).getLong();
		if (lhs < 0)
		{
			return false;
		}

		return MessageFilters.matchRange(lhs, operator, value, z);
	}

	// Indices 0-1 are group operators, 2-22 are the filterable fields and flags.
	private static final StringSwitchMap valueMapper = new StringSwitchMap(
		StringDecoder.decode(new byte[]{}),
		"",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		"",
		"",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
