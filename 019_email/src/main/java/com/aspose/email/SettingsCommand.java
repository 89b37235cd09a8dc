/*
 * Base for settings commands. parseAll walks the items container of the response XML and offers
 * each child element to tryReadSettings, which subclasses may override. The settings it reads stay
 * available through getSettings.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.system.collections.generic.List;

abstract class SettingsCommand
{
	static final String ROOT_ELEMENT = StringDecoder.decode(new byte[]{});
	static final String ITEMS_ELEMENT = StringDecoder.decode(new byte[]{});
	static final String SERVER_INFO_ELEMENT = StringDecoder.decode(new byte[]{});
	/**
	 * Consumes the server-info element into settings and returns true; any other element returns
	 * false, leaving settings unchanged (null if never matched).
	 */
	boolean tryReadSettings(XmlReaderWrapper reader)
	{
		if (SERVER_INFO_ELEMENT.equals(reader.getLocalName()))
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

	/**
	 * Requires the root element, then the items element. It skips children that tryReadSettings
	 * does not claim, stops at the items end tag and then requires the root end tag.
	 */
	final void parseAll(XmlReaderWrapper reader)
	{
		reader.expectElementNs(0, ROOT_ELEMENT);
		reader.expectElementNs(0, ITEMS_ELEMENT);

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

			if (reader.isEndElementOfType(0, ITEMS_ELEMENT))
			{
				break;
			}
		}

		reader.expectEndElementNs(0, ROOT_ELEMENT);
	}

	abstract String getCommandText();

	abstract GetUserSettingsResponse execute(String protocol, List<Integer> imapRevisionSupported);

	private ServerInfo settings;

	final ServerInfo getSettings()
	{
		return settings;
	}
}
