/*
 * Reads four server values from XML into fields and copies the requested, non-empty ones into a
 * GetUserSettingsResponse under integer keys. readFrom loops on read() until the server settings
 * end element, mapping element names by their position in keywords to fields and skipping any
 * other element whole. applySettings then walks the dictionary that buildSettings rebuilds from
 * those fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

final class ServerSettingsReader
{
	private String serverName;
	private String serverPort;
	private String serverSecurity;
	private String serverLogin;
	private static final String serverSettingsElement = StringDecoder.decode(new byte[]{});
	private static final KeywordLookup keywords = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	private Dictionary buildSettings()
	{
		Dictionary dictionary;
		(dictionary = new Dictionary()).addItem(Integer.valueOf(0), this.serverName);
		dictionary.addItem(Integer.valueOf(1), this.serverPort);
		dictionary.addItem(Integer.valueOf(2), this.serverSecurity);
		dictionary.addItem(Integer.valueOf(89), this.serverLogin);
		return dictionary;
	}

	final void readFrom(XmlReader reader)
	{
		Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));

		do
		{
			reader.read();
			if(reader.getNodeType() == 1)
			{
				switch(keywords.indexOf(reader.getLocalName()))
				{
				case 0:
					this.serverName = reader.readString();
					break;
				case 1:
					this.serverPort = reader.readString();
					break;
				case 2:
					this.serverSecurity = reader.readString();
					break;
				case 3:
					this.serverLogin = reader.readString();
					break;
				default:
					reader.skip();
				}
			}
		}
		while(!reader.isEndElement(0, serverSettingsElement));

	}

	/**
	 * The innermost loop skips keys missing from requestedSettings and the next skips null or
	 * empty values, so unlike AccountSettingsReader an empty string is never published. The method
	 * returns once the iterator is exhausted.
	 */
	final void applySettings(List requestedSettings, GetUserSettingsResponse response)
	{
		Iterator iterator = this.buildSettings().iterator();

		while(true)
		{
			KeyValuePair pair;
			String value;
			do
			{
				do
				{
					if(!iterator.hasNext())
					{
						return;
					}

					pair = (KeyValuePair)iterator.next();
				}
				while(!requestedSettings.containsItem(pair.getKey()));
			}
			while(StringHelper.isNullOrEmpty(value = (String)pair.getValue()));

			response.getSettings().set_Item((Integer)pair.getKey(), value);
		}
	}

	/**
	 * Keys only, taken from an unread instance: 0, 1, 2 and 89.
	 */
	static IGenericEnumerable getSettingKeys()
	{
		ServerSettingsReader reader;
		return (reader = new ServerSettingsReader()).buildSettings().getKeys();
	}
}
