/*
 * Collects account setting values from an XML reader into fields, then publishes the requested
 * ones into a GetUserSettingsResponse under integer keys. readFrom walks elements until the
 * closing account settings element. It dispatches each element name through keywordLookup to a
 * field and hands nested lists to readEntries. The version read from the document picks the
 * dictionary applySettings uses: string plus default settings, string plus extended settings, or
 * the two entry lists. The dictionaries are rebuilt from the fields on every call, so readFrom
 * must run before applySettings for read values to appear. getSettingKeys returns every key any
 * version can produce.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;
import com.aspose.email.ms.System.StringComparison;

final class AccountSettingsReader
{
	/**
	 * keyZero, keyOne and keyTwo are the version names that getTypeIndexMap maps to 0, 1 and 2.
	 */
	private static final String keyZero = StringDecoder.decode(new byte[]{});
	private static final String keyOne = StringDecoder.decode(new byte[]{});
	private static final String keyTwo = StringDecoder.decode(new byte[]{});
	/**
	 * Local name of the end element that stops the readFrom loop.
	 */
	private static final String accountSettingsElement = StringDecoder.decode(new byte[]{});
	/**
	 * Attribute whose value becomes the key of each entry collected by readEntries.
	 */
	private static final String entryKeyAttribute = StringDecoder.decode(new byte[]{});
	private String displayName;
	private String userEmail;
	/**
	 * Used as the login value in both the default and extended settings when loginName is null.
	 */
	private String fallbackName;
	/**
	 * Prepended to most server values by combineWithPrefix; when it is null or empty, those
	 * combined values are null and dropped by applySettings.
	 */
	private String domainPrefix;
	private String incomingServer;
	private String imapServer;
	private String pop3Server;
	private String smtpServer;
	private String exchangeServer;
	private String webmailUrl;
	private String activeSyncUrl;
	private String oabUrl;
	private String portNumber;
	private String sslPort;
	private String authType;
	private String securityMode;
	private String encodingName;
	private String certificateName;
	private String loginName;
	private String domainName;
	private String timeZone;
	private String protocolVersion;
	private String responseTimeout;
	private String retryCount;
	private String serverVersion;
	private String languageTag;
	private String localeName;
	private String lastUpdated;
	/**
	 * Set by readFrom from whether the element text is non-empty, so any text, whatever it says,
	 * makes it true.
	 */
	private boolean useSsl;
	private boolean allowInsecure;
	private boolean autoConfig;
	private String extraInfoOne;
	private String extraInfoTwo;
	/**
	 * Entries read under keyword 15; assigned once in the constructor, so never null.
	 */
	private final PairList fallbackEntries;
	/**
	 * Entries read under keyword 14; both lists are published only when the version is 2.
	 */
	private final PairList primarySettings = new PairList();
	/**
	 * Selects the settings set: selectSettingsByVersion handles 0, 1 and 2, and any other value
	 * publishes nothing.
	 */
	private int version;
	/**
	 * Position in this list is the index readFrom switches on. Entries 0 to 37 map to fields, and
	 * entry 38 is the list item name used only by readEntries, so inserting or reordering names
	 * shifts every case.
	 */
	private static final KeywordLookup keywordLookup = new KeywordLookup(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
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

	/**
	 * Raw server values without the prefix, shared by versions 0 and 1. Its keys do not overlap
	 * those of the default or extended sets, so merging never adds a key twice.
	 */
	private Dictionary buildStringSettings()
	{
		Dictionary dictionary;
		(dictionary = new Dictionary()).addItem(Integer.valueOf(35), this.imapServer);
		dictionary.addItem(Integer.valueOf(33), this.incomingServer);
		dictionary.addItem(Integer.valueOf(37), this.pop3Server);
		dictionary.addItem(Integer.valueOf(38), this.smtpServer);
		dictionary.addItem(Integer.valueOf(36), this.webmailUrl);
		dictionary.addItem(Integer.valueOf(34), this.activeSyncUrl);
		dictionary.addItem(Integer.valueOf(32), this.oabUrl);
		dictionary.addItem(Integer.valueOf(39), this.exchangeServer);
		dictionary.addItem(Integer.valueOf(40), this.portNumber);
		dictionary.addItem(Integer.valueOf(41), this.sslPort);
		dictionary.addItem(Integer.valueOf(42), this.authType);
		dictionary.addItem(Integer.valueOf(43), this.certificateName);
		dictionary.addItem(Integer.valueOf(82), this.encodingName);
		return dictionary;
	}

	/**
	 * Version 0 values: most server values go through combineWithPrefix, so each is null unless
	 * both the prefix and the value are set, while the prefix itself is stored raw under key 6.
	 */
	private Dictionary buildDefaultSettings()
	{
		Dictionary dictionary;
		(dictionary = new Dictionary()).addItem(Integer.valueOf(28), this.displayName);
		dictionary.addItem(Integer.valueOf(64), BooleanHelper.format(this.useSsl));
		dictionary.addItem(Integer.valueOf(6), this.domainPrefix);
		dictionary.addItem(Integer.valueOf(10), this.combineWithPrefix(this.imapServer));
		dictionary.addItem(Integer.valueOf(8), this.combineWithPrefix(this.incomingServer));
		dictionary.addItem(Integer.valueOf(12), this.combineWithPrefix(this.pop3Server));
		dictionary.addItem(Integer.valueOf(13), this.combineWithPrefix(this.smtpServer));
		dictionary.addItem(Integer.valueOf(11), this.combineWithPrefix(this.webmailUrl));
		dictionary.addItem(Integer.valueOf(9), this.combineWithPrefix(this.activeSyncUrl));
		dictionary.addItem(Integer.valueOf(7), this.combineWithPrefix(this.oabUrl));
		dictionary.addItem(Integer.valueOf(14), this.combineWithPrefix(this.exchangeServer));
		dictionary.addItem(Integer.valueOf(15), this.combineWithPrefix(this.portNumber));
		dictionary.addItem(Integer.valueOf(16), this.combineWithPrefix(this.sslPort));
		dictionary.addItem(Integer.valueOf(17), this.combineWithPrefix(this.authType));
		dictionary.addItem(Integer.valueOf(18), this.combineWithPrefix(this.securityMode));
		dictionary.addItem(Integer.valueOf(19), this.combineWithPrefix(this.certificateName));
		String login;
		// Only a null loginName falls back; an empty one is kept and still published.
		if((login = this.loginName) == null)
		{
			login = this.fallbackName;
		}

		dictionary.addItem(Integer.valueOf(20), login);
		dictionary.addItem(Integer.valueOf(21), this.domainName);
		dictionary.addItem(Integer.valueOf(5), this.localeName);
		dictionary.addItem(Integer.valueOf(4), this.languageTag);
		dictionary.addItem(Integer.valueOf(22), this.protocolVersion);
		dictionary.addItem(Integer.valueOf(24), this.lastUpdated);
		dictionary.addItem(Integer.valueOf(26), this.timeZone);
		dictionary.addItem(Integer.valueOf(27), this.serverVersion);
		dictionary.addItem(Integer.valueOf(74), ResponseCodeFormatter.format(this.autoConfig));
		return dictionary;
	}

	/**
	 * Version 1 values: mostly the same prefixed server values as the default set but under
	 * different keys, with the prefix stored raw under key 44, plus user email, timeout, retry
	 * count and the two extra info strings.
	 */
	private Dictionary buildExtendedSettings()
	{
		Dictionary dictionary;
		(dictionary = new Dictionary()).addItem(Integer.valueOf(48), this.combineWithPrefix(this.imapServer));
		dictionary.addItem(Integer.valueOf(46), this.combineWithPrefix(this.incomingServer));
		dictionary.addItem(Integer.valueOf(50), this.combineWithPrefix(this.pop3Server));
		dictionary.addItem(Integer.valueOf(51), this.combineWithPrefix(this.smtpServer));
		dictionary.addItem(Integer.valueOf(49), this.combineWithPrefix(this.webmailUrl));
		dictionary.addItem(Integer.valueOf(47), this.combineWithPrefix(this.activeSyncUrl));
		dictionary.addItem(Integer.valueOf(44), this.domainPrefix);
		dictionary.addItem(Integer.valueOf(45), this.combineWithPrefix(this.oabUrl));
		dictionary.addItem(Integer.valueOf(52), this.combineWithPrefix(this.exchangeServer));
		dictionary.addItem(Integer.valueOf(53), this.combineWithPrefix(this.portNumber));
		dictionary.addItem(Integer.valueOf(54), this.combineWithPrefix(this.sslPort));
		dictionary.addItem(Integer.valueOf(55), this.combineWithPrefix(this.authType));
		dictionary.addItem(Integer.valueOf(56), this.combineWithPrefix(this.securityMode));
		dictionary.addItem(Integer.valueOf(57), this.combineWithPrefix(this.certificateName));
		String login;
		// Same null-only login fallback as in buildDefaultSettings.
		if((login = this.loginName) == null)
		{
			login = this.fallbackName;
		}

		dictionary.addItem(Integer.valueOf(58), login);
		dictionary.addItem(Integer.valueOf(59), this.domainName);
		dictionary.addItem(Integer.valueOf(29), this.languageTag);
		dictionary.addItem(Integer.valueOf(31), this.userEmail);
		dictionary.addItem(Integer.valueOf(30), BooleanHelper.format(this.allowInsecure));
		dictionary.addItem(Integer.valueOf(60), this.protocolVersion);
		dictionary.addItem(Integer.valueOf(62), this.lastUpdated);
		dictionary.addItem(Integer.valueOf(87), this.responseTimeout);
		dictionary.addItem(Integer.valueOf(94), this.retryCount);
		dictionary.addItem(Integer.valueOf(86), BooleanHelper.format(this.autoConfig));
		dictionary.addItem(Integer.valueOf(95), this.extraInfoOne);
		dictionary.addItem(Integer.valueOf(96), this.extraInfoTwo);
		return dictionary;
	}

	/**
	 * Builds a new dictionary by copying the string settings first and the default settings
	 * second; both are rebuilt from the current fields on each call.
	 */
	private Dictionary getSettingsForVersion0()
	{
		Dictionary dictionary = new Dictionary();
		Iterator iterator = this.buildStringSettings().iterator();

		KeyValuePair pair;
		while(iterator.hasNext())
		{
			pair = (KeyValuePair)iterator.next();
			dictionary.addItem(pair.getKey(), pair.getValue());
		}

		iterator = this.buildDefaultSettings().iterator();

		while(iterator.hasNext())
		{
			pair = (KeyValuePair)iterator.next();
			dictionary.addItem(pair.getKey(), pair.getValue());
		}

		return dictionary;
	}

	/**
	 * Same merge as version 0, with the extended settings in place of the default ones.
	 */
	private Dictionary getSettingsForVersion1()
	{
		Dictionary dictionary = new Dictionary();
		Iterator iterator = this.buildStringSettings().iterator();

		KeyValuePair pair;
		while(iterator.hasNext())
		{
			pair = (KeyValuePair)iterator.next();
			dictionary.addItem(pair.getKey(), pair.getValue());
		}

		iterator = this.buildExtendedSettings().iterator();

		while(iterator.hasNext())
		{
			pair = (KeyValuePair)iterator.next();
			dictionary.addItem(pair.getKey(), pair.getValue());
		}

		return dictionary;
	}

	/**
	 * Version 2 publishes the two entry lists themselves rather than strings. Both are never null,
	 * so requested keys 25 and 63 are always set in the response.
	 */
	private Dictionary buildListSettings()
	{
		Dictionary dictionary;
		(dictionary = new Dictionary()).addItem(Integer.valueOf(25), this.primarySettings);
		dictionary.addItem(Integer.valueOf(63), this.fallbackEntries);
		return dictionary;
	}

	/**
	 * Union of the keys from all four builders; because the sets are disjoint, the list holds each
	 * key once. Values are ignored, so this works on an instance that has read nothing.
	 */
	private List getSettingKeys2()
	{
		List keys;
		(keys = new List()).addRange(this.buildStringSettings().getKeys());
		keys.addRange(this.buildDefaultSettings().getKeys());
		keys.addRange(this.buildExtendedSettings().getKeys());
		keys.addRange(this.buildListSettings().getKeys());
		return keys;
	}

	/**
	 * Rebuilt on each call; typeIndexOf builds it twice per lookup.
	 */
	private Dictionary getTypeIndexMap()
	{
		Dictionary dictionary;
		(dictionary = new Dictionary()).addItem(keyZero, Integer.valueOf(0));
		dictionary.addItem(keyOne, Integer.valueOf(1));
		dictionary.addItem(keyTwo, Integer.valueOf(2));
		return dictionary;
	}

	AccountSettingsReader()
	{
		this.fallbackEntries = new PairList();
	}

	/**
	 * Each pass calls read() first, so the node the reader starts on is never dispatched. Only
	 * nodes of type 1 are matched; a name with no case, including the entry item name at index 38,
	 * is skipped whole. When an element repeats, the last value wins.
	 */
	final void readFrom(XmlReader reader)
	{
		Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));

		do
		{
			reader.read();
			if(reader.getNodeType() == 1)
			{
				switch(keywordLookup.indexOf(reader.getLocalName()))
				{
				case 0:
					// Maps the text to 0, 1, 2 or 3 via typeIndexOf; for example, text equal to
					// keyTwo sets version 2, so applySettings then publishes only the entry lists.
					this.setVersion(this.typeIndexOf(reader.readString()));
					break;
				case 1:
					this.userEmail = reader.readString();
					break;
				case 2:
					this.languageTag = reader.readString();
					break;
				case 3:
					this.localeName = reader.readString();
					break;
				case 4:
					// The text is read and discarded, so the element is consumed without storing
					// anything.
					reader.readString();
					break;
				case 5:
					this.displayName = reader.readString();
					break;
				case 6:
					this.timeZone = reader.readString();
					break;
				case 7:
					this.loginName = reader.readString();
					break;
				case 8:
					this.domainName = reader.readString();
					break;
				case 9:
					this.fallbackName = reader.readString();
					break;
				case 10:
					// As for keyword 4, the text is consumed and dropped.
					reader.readString();
					break;
				case 11:
					this.lastUpdated = reader.readString();
					break;
				case 12:
					this.protocolVersion = reader.readString();
					break;
				case 13:
					this.serverVersion = reader.readString();
					break;
				case 14:
					// The current element's name is passed as the end marker, so readEntries stops
					// at this element's own end and the outer loop resumes after it.
					readEntries(reader, this.primarySettings, reader.getLocalName());
					break;
				case 15:
					readEntries(reader, this.fallbackEntries, reader.getLocalName());
					break;
				case 16:
					// True only when the text equals a fixed literal compared ordinally ignoring
					// case; any other text gives false.
					this.allowInsecure = StringHelper.equalsWithComparison(reader.readString(), "", StringComparison.OrdinalIgnoreCase);
					break;
				case 17:
					this.useSsl = reader.readString().length() > 0;
					break;
				case 18:
					this.domainPrefix = reader.readString();
					break;
				case 19:
					this.oabUrl = reader.readString();
					break;
				case 20:
					this.incomingServer = reader.readString();
					break;
				case 21:
					this.activeSyncUrl = reader.readString();
					break;
				case 22:
					this.imapServer = reader.readString();
					break;
				case 23:
					this.webmailUrl = reader.readString();
					break;
				case 24:
					this.pop3Server = reader.readString();
					break;
				case 25:
					this.smtpServer = reader.readString();
					break;
				case 26:
					this.responseTimeout = reader.readString();
					break;
				case 27:
					this.retryCount = reader.readString();
					break;
				case 28:
					this.exchangeServer = reader.readString();
					break;
				case 29:
					this.portNumber = reader.readString();
					break;
				case 30:
					this.sslPort = reader.readString();
					break;
				case 31:
					this.authType = reader.readString();
					break;
				case 32:
					this.securityMode = reader.readString();
					break;
				case 33:
					this.encodingName = reader.readString();
					break;
				case 34:
					this.certificateName = reader.readString();
					break;
				case 35:
					// Same ignore-case literal comparison as for allowInsecure.
					this.autoConfig = StringHelper.equalsWithComparison(reader.readString(), "", StringComparison.OrdinalIgnoreCase);
					break;
				case 36:
					this.extraInfoOne = reader.readString();
					break;
				case 37:
					this.extraInfoTwo = reader.readString();
					break;
				default:
					// Skipping an unmatched element moves past its whole subtree, so its children
					// are never matched against the keyword names.
					reader.skip();
				}
			}
		}
		while(!reader.isEndElement(0, accountSettingsElement));

	}

	// Unknown type names map to 3, for which no settings are selected.
	private int typeIndexOf(String typeName)
	{
		return !this.getTypeIndexMap().containsKey(typeName) ? 3 : ((Integer)this.getTypeIndexMap().get_Item(typeName)).intValue();
	}

	/**
	 * Static, so it touches only the list it is given. It appends one StringPair2 per item
	 * element, in document order, until the end element named endElementName. Repeated keys are
	 * kept as separate entries.
	 */
	private static void readEntries(XmlReader reader, PairList entries, String endElementName)
	{
		do
		{
			reader.read();
			if(reader.getNodeType() == 1)
			{
				switch(keywordLookup.indexOf(reader.getLocalName()))
				{
				case 38:
					String key = reader.getAttribute(entryKeyAttribute);
					String value = reader.readString();
					StringPair2 entry = new StringPair2(key, value);
					entries.getItems().addItem(entry);
					break;
				default:
					reader.skip();
				}
			}
		}
		while(!reader.isEndElement(0, endElementName));

	}

	// Returns null unless both the prefix and the value are non-empty.
	private String combineWithPrefix(String value)
	{
		// For example, prefix "A" and value "B" give "AB", while prefix "A" with an empty value
		// gives null.
		return !StringHelper.isNullOrEmpty(this.domainPrefix) && !StringHelper.isNullOrEmpty(value) ? StringHelper.concat(new String[]{this.domainPrefix, value}) : null;
	}

	/**
	 * For each key of the chosen set that appears in requestedSettings, the value is written into
	 * response.getSettings(). Null values are left out, but empty strings are published. An
	 * unknown version yields null, and nothing is set.
	 */
	final void applySettings(List requestedSettings, GetUserSettingsResponse response)
	{
		Iterable settings;
		if((settings = this.selectSettingsByVersion()) != null)
		{
			Iterator iterator = settings.iterator();

			while(iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair)iterator.next();
				if(requestedSettings.containsItem(pair.getKey()))
				{
					Object value = pair.getValue();
					if(value != null)
					{
						// The cast to Integer holds because every builder uses Integer keys.
						response.getSettings().set_Item((Integer)pair.getKey(), value);
					}
				}
			}
		}

	}

	final int getVersion()
	{
		return this.version;
	}

	/**
	 * Package-visible, so a caller may replace the version readFrom stored; calling it after
	 * readFrom changes which set applySettings publishes.
	 */
	final void setVersion(int version)
	{
		this.version = version;
	}

	private Dictionary selectSettingsByVersion()
	{
		switch(this.getVersion())
		{
		case 0:
			return this.getSettingsForVersion0();
		case 1:
			return this.getSettingsForVersion1();
		case 2:
			return this.buildListSettings();
		default:
			return null;
		}
	}

	/**
	 * Uses keys only, so the fresh instance's unread fields do not matter.
	 */
	static List getSettingKeys()
	{
		AccountSettingsReader reader;
		return (reader = new AccountSettingsReader()).getSettingKeys2();
	}
}
