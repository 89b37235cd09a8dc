package com.aspose.email;

import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.system.collections.generic.List;

abstract class SettingsCommand
{
	boolean tryReadSettings(XmlReaderWrapper reader)
	{
		if (StringConstants.SERVER_INFO_ELEMENT.equals(reader.getLocalName()))
		{
			settings = ServerInfo.read(reader);
			return true;
		}
		else
		{
			return false;
		}
	}

	abstract String getName();

	abstract void writeTo(StringWrapper sb);

	abstract int getCode();

	final void parseAll(XmlReaderWrapper reader)
	{
		reader.expectElementNs(0, StringConstants.ROOT_ELEMENT);
		reader.expectElementNs(0, StringConstants.ITEMS_ELEMENT);

		while (true)
		{
			reader.advance();

			if (reader.isAtStartElement())
			{
				if (!tryReadSettings(reader))
				{
					reader.skipElement();
				}
			}

			if (reader.isEndElementOfType(0, StringConstants.ITEMS_ELEMENT))
			{
				break;
			}
		}

		reader.expectEndElementNs(0, StringConstants.ROOT_ELEMENT);
	}

	abstract String getCommandText();

	abstract GetUserSettingsResponse execute(String protocol, List<Integer> imapRevisionSupported);

	private ServerInfo settings;

	final ServerInfo getSettings()
	{
		return settings;
	}
}
