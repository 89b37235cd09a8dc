/*
 * The base for a settings section read from XML. readBlock expects two nested start elements and
 * walks the children of the inner one. It keeps the child that tryReadInfo accepts as a
 * ProtocolSetting and passes every other child element to readUntilEnd. Finally it expects the
 * outer end element. Subclasses supply naming, writing and response building.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

abstract class SettingsBlock
{
    private ProtocolSetting info;

	/**
	 * Not final, so subclasses can accept more elements; returning false makes readBlock skip the
	 * element.
	 */
	boolean tryReadInfo(XmlNodeReader reader)
	{
		if (StringConstants.text41.equals(reader.getLocalName()))
		{
			info = ProtocolSetting.parse(reader);
			return true;
		}

		return false;
	}

	final void readBlock(XmlNodeReader reader)
	{
		reader.expectStartElement(
			0, StringConstants.text11);

		reader.expectStartElement(
			0, StringConstants.text13);

		while (true)
		{
			// Advances first so each pass sees a new node; the end check comes after so that the
			// inner end element ends the loop.
			reader.advance();
			if (reader.isStartElement() && !tryReadInfo(reader))
			{
				reader.readUntilEnd();
			}

			if (reader.isEndElementNs(0, StringConstants.text13))
			{
				break;
			}
		}

		reader.expectEndElement(0, StringConstants.text11);
	}

	abstract String getName();
	abstract void writeContent(com.aspose.email.internal.core.EncodingInfo enInf);
	abstract int getKind();
	abstract String getDisplayName();
	abstract GetUserSettingsResponse buildResponse(String message, List missingSettings);
	
	/**
	 * Null until a matching element is read; a later matching element replaces an earlier one.
	 */
	final ProtocolSetting getInfo() { return info; }
}
