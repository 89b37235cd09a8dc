/*
 * Reads four string settings from an XML section and copies the requested non-empty ones into a
 * response's settings dictionary under fixed integer keys. readFrom must run first to fill the
 * fields. applyTo then builds a key-to-value map from them and filters it by the caller's
 * requested key set. getSettingKeys builds the same map from a blank instance only to expose the
 * fixed keys.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class BasicUserSettings
{
    
private String first; 

private String second; 

private String third; 

private String fourth; 

/**
 * Rebuilt from the current fields on every call, so the fields filled by lookup positions 0, 1, 2
 * and 3 in readFrom land under keys 0, 1, 2 and 89.
 */
private Dictionary<Integer, String> buildSettings()
{
	Dictionary<Integer, String> settings = new Dictionary<Integer, String>();
	settings.addItem(0, this.first);
	settings.addItem(1, this.second);
	settings.addItem(2, this.third);
	settings.addItem(89, this.fourth);
	return settings;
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
			// Element names that are not among the four lookup entries are skipped whole, so the
			// loop resumes after them until the section's end element.
			switch (tagLookup.indexOf(reader.getLocalName()))
			{
				case 0:
					this.first = reader.readStartElementName();
					break;
				case 1:
					this.second = reader.readStartElementName();
					break;
				case 2:
					this.third = reader.readStartElementName();
					break;
				case 3:
					this.fourth = reader.readStartElementName();
					break;
				default:
					reader.skipElement();
					break;
			}
		}
	}
	while (reader.isEndElementOfType(0, ReaderTokens.basicSettingsEndElement) == false);
}

final void applyTo(List<Integer> targetSet, GetUserSettingsResponse output)
{
	for (KeyValuePair<Integer, String> entry : (Iterable<KeyValuePair<Integer, String>>)buildSettings())
	{
		if (targetSet.containsItem(entry.getKey()) == false)
		{
			continue;
		}

		String foundValue = entry.getValue();
		// Null and empty strings are both dropped, so an element read as empty never overwrites an
		// entry already in the response.
		if (StringHelper.isNullOrEmpty(foundValue))
		{
			continue;
		}

		((IGenericDictionary) output.getSettings()).set_Item(entry.getKey(), foundValue);
	}
}

 static IGenericEnumerable<Integer> getSettingKeys()
 {
     // All values of a fresh instance are null; only the keys 0, 1, 2 and 89 are used.
     return new BasicUserSettings().buildSettings().getKeys();
 }

 private static final ContactSchema tagLookup = new ContactSchema(new String[] {
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    }); 
}
