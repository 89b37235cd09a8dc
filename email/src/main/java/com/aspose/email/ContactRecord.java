/*
 * Builds a ContactRecord from an XML reader by advancing node by node until isEndElementOfType
 * reports the closing element, and keeps six optional string values. Each element node's local
 * name is looked up in nameTable, and its position there picks which of the six fields receives
 * the element's value.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;

final class ContactRecord
{
	private ContactRecord()
	{
	}

	/**
	 * The first advance comes before any check, so the reader's current node is never itself
	 * matched. Names missing from nameTable are ignored, and a repeated name overwrites the
	 * earlier value.
	 */
	static ContactRecord parse(XmlElementReader reader)
	{
		ArgumentChecks.notNull(reader, StringDecoder.decode(new byte[] {}));
		ContactRecord record = new ContactRecord();
		do
		{
			reader.advance();
			if (reader.getNodeType() == 1)
			{
				switch (nameTable.indexOf(reader.getLocalName()))
				{
					case 0:
						record.setPrimary(reader.readOptionalElement(String.class));
						break;
					case 1:
						record.setSecondary(reader.readOptionalElement(String.class));
						break;
					case 2:
						record.setTertiary(reader.readOptionalElement(String.class));
						break;
					case 3:
						record.setQuaternary(reader.readOptionalElement(String.class));
						break;
					case 4:
						record.setQuinary(reader.readOptionalElement(String.class));
						break;
					case 5:
						record.setSenary(reader.readOptionalElement(String.class));
						break;
				}
			}
		}
		while (!reader.isEndElementOfType(10, EncodedStringConstants.Db));

		return record;
	}

	private String primary;

	final void setPrimary(String value)
	{
		primary = value;
	}

	private String secondary;

	final void setSecondary(String value)
	{
		secondary = value;
	}

	private String tertiary;

	final void setTertiary(String value)
	{
		tertiary = value;
	}

	private String quaternary;

	final void setQuaternary(String value)
	{
		quaternary = value;
	}

	private String quinary;

	final void setQuinary(String value)
	{
		quinary = value;
	}

	private String senary;

	final void setSenary(String value)
	{
		senary = value;
	}

	/**
	 * The order of names here matches the case numbers in parse; reordering it changes which field
	 * each element fills.
	 */
	private static final CodeMap nameTable = new CodeMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
