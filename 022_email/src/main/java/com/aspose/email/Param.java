/*
 * Reads one name and value pair from a ResponseReader. read advances node by node until the reader
 * reports node type 10 on the param element; for each node of type 1, the element's local name is
 * looked up in ENTRY_KEYS, index 0 filling the name and index 1 the value, and other names are
 * skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;

final class Param
{
	private String name;

	private String value;

	private Param()
	{
	}

	Param(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	static Param read(ResponseReader reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		final Param param = new Param();
		do
		{
			reader.read();
			if (reader.getNodeType() == 1)
			{
				switch (ENTRY_KEYS.indexOf(reader.getLocalName()))
				{
					case 0:
						param.setName(reader.readElementContentAs(String.class));
						break;
					case 1:
						param.setValue(reader.readElementContentAs(String.class));
						break;
				}
			}
		}
		while (!reader.isAt(10, StringConstants.paramElementName));

		return param;
	}

	final void setName(String value)
	{
		name = value;
	}

	final void setValue(String value)
	{
		this.value = value;
	}

	private static final ColorIndex ENTRY_KEYS = new ColorIndex(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
