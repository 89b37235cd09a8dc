/*
 * A name/value pair read from an XML item element. read walks the child elements and uses SCHEMA
 * to send the first entry's element to name and the second's to value, stopping at the item end
 * element.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;

final class VCardItemProperty
{
	private VCardItemProperty()
	{
	}
	VCardItemProperty(String name, String value)
	{
		setName(name);
		setValue(value);
	}

	static VCardItemProperty read(XmlElementReader reader)
	{
		ArgumentCheck.notNull(reader, StringDecoder.decode(new byte[]{}));
		VCardItemProperty result = new VCardItemProperty();
		// The reader is advanced before each check, so the call must start on the item start
		// element.
		do
		{
			reader.advance();
			if(reader.getNodeType() == 1)
			{
				// Elements not in SCHEMA are ignored, and a repeated element overwrites the value
				// read earlier.
				switch(SCHEMA.lookup(reader.getLocalName()))
				{
					case 0:
						result.setName((reader.readOptionalElement(String.class)));
						break;
					case 1:
						result.setValue((reader.readOptionalElement(String.class)));
						break;
				}
			}
		} while(!reader.isEndElementOfType(10, ElementNames.ITEM));
		return result;
	}

	private String name;
	final void setName(String value)
	{
		this.name = value;
	}

	private String value;
	final void setValue(String value)
	{
		this.value = value;
	}

	private static final CodeMap SCHEMA = new CodeMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
