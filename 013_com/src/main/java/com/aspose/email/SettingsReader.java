/*
 * Parses a settings record out of a response. readSettings consumes an outer and an inner start
 * element, then steps through the nodes until the inner element ends. Each start element is
 * offered to tryReadSettings, and unmatched ones are skipped. getSettings returns the last record
 * stored, or null if none matched.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.system.collections.generic.List;

abstract class SettingsReader
{
	private PropertyRecord2 settings;

	/**
	 * Stores the record only when the element name matches; a later match replaces an earlier one.
	 * Returning false makes readSettings skip the element.
	 */
	boolean tryReadSettings(ProtoReader reader)
	{
		if (StringConstants3.decodedString41.equals(reader.getElementName()))
		{
			PropertyRecord2 settings = PropertyRecord2.readFrom(reader);
			this.settings = settings;
			return true;
		}
		return false;
	}

	final void readSettings(ProtoReader reader)
	{
		reader.readStartElement(0, StringConstants3.decodedString11);
		reader.readStartElement(0, StringConstants3.decodedString13);

		// The reader advances before each end check, so the loop stops once the inner element's
		// end is reached, and the outer end is read after it.
		do
		{
			reader.read();
			if (reader.isStartElement())
			{
				if (!tryReadSettings(reader))
				{
					reader.skip();
				}
			}
		}
		while (!reader.isEndElement(0, StringConstants3.decodedString13));

		reader.readEndElement(0, StringConstants3.decodedString11);
	}

	abstract String getTag();

	abstract void writeTo(RequestContext context);

	abstract int getVersion();

	abstract String getNamespace();

	abstract GetUserSettingsResponse requestSettings(String kind, List<Integer> verbs);


	final PropertyRecord2 getSettings()
	{
		return this.settings;
	}
}
