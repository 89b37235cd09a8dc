package com.aspose.email;

import com.aspose.email.internal.common.XmlWriter;
import com.aspose.email.system.collections.generic.List;

abstract class UserSettingsHandler
{
	/**
	 * The service error read from the response, if any.
	 */
	private ServiceError settings;

	/**
	 * Reads a setting.
	 * 
	 * @param reader The reader.
	 * @return Returns true if a setting is read and recognized in the reader.
	 */
	boolean readSetting(XmlReader reader)
	{
		if (StringTable.errorElementName.equals(reader.getLocalName()))
		{
			this.settings = ServiceError.readFrom(reader);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Writes the request.
	 * 
	 * @param writer The writer.
	 */
	abstract void writeTo(XmlWriter writer);

	/**
	 * Gets the method name.
	 * 
	 * @return Returns the method name that is sent to the server.
	 */
	abstract String getMethodName();

	/**
	 * Gets the version.
	 * 
	 * @return Returns the version.
	 */
	abstract int getVersion();

	/**
	 * Parses the response.
	 * 
	 * @param name The name.
	 * @param settings The settings.
	 * @return Returns the user settings response.
	 */
	abstract GetUserSettingsResponse parseResponse(String name, List settings);

	/**
	 * Gets the name of the element.
	 * 
	 * @return Returns the element name of the response.
	 */
	abstract String getElementName();

	/**
	 * Reads the settings.
	 * 
	 * @param reader The reader.
	 */
	final void readSettings(XmlReader reader)
	{
		reader.readStartElement(0, StringTable.responseElementName);
		reader.readStartElement(0, StringTable.settingsElementName);

		do
		{
			reader.read();
			if (reader.isStartElement() && !this.readSetting(reader))
			{
				reader.skip();
			}
		}
		while (!reader.isEndElement(0, StringTable.settingsElementName));

		reader.readEndElement(0, StringTable.responseElementName);
	}

	/**
	 * Returns the service error read from the response.
	 * 
	 * @return The settings.
	 */
	final ServiceError getSettings()
	{
		return this.settings;
	}
}
