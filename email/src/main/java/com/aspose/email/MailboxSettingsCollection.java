package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

// <summary>
// Containes collection of the <see cref="com.aspose.email.MailboxSettings"/> nodes.
// </summary>
final class MailboxSettingsCollection
{
	private List<MailboxSettings> settings;

	// <summary>
	// Initializes a new instance of the <see cref="com.aspose.email.MailboxSettingsCollection"/> class.
	// </summary>
	MailboxSettingsCollection()
	{
		setSettings(new List<MailboxSettings>());
	}

	// <summary>
	// Reads the collection from the reader.
	// </summary>
	// <param name="reader">The reader.</param>
	// <returns>Collection of the <see cref="com.aspose.email.MailboxSettings"/>.</returns>
	static MailboxSettingsCollection read(XmlElementReader reader)
	{
		ArgumentGuard.checkNotNull(reader, StringDecoder.decode(new byte[] {}));
		MailboxSettingsCollection result = new MailboxSettingsCollection();
		do
		{
			reader.advance();
			if (reader.getNodeType() == 1 && ElementNames.SETTINGS_ENTRY.equals(reader.getLocalName()))
			{
				MailboxSettings data = MailboxSettings.read(reader);
				result.getSettings().addItem(data);
			}
		} while (!reader.isEndElementOfType(10, ElementNames.SETTINGS_LIST));
		return result;
	}

	// <summary>
	// Gets the settings read so far.
	// </summary>
	List<MailboxSettings> getSettings()
	{
		return settings;
	}
	private void setSettings(List<MailboxSettings> value)
	{
		settings = value;
	}
}
