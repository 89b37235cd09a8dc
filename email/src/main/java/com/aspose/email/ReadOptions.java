/*
 * Holds values read from one XML element: three strings, a list of strings and four booleans. The
 * constructor is private, so only readFrom creates instances. readFrom fills the fields by
 * matching each child's local name against fieldIds, and the matching position selects the field.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class ReadOptions
{
	private String label;

	private void setLabel(String value)
	{
		label = value;
	}

	private String location;

	private void setLocation(String value)
	{
		location = value;
	}

	private String reference;

	private void setReference(String value)
	{
		reference = value;
	}

	private IGenericEnumerable items;

	private void setItems(IGenericEnumerable value)
	{
		items = value;
	}

	private boolean enabled;

	private void setEnabled(boolean value)
	{
		enabled = value;
	}

	private boolean flagB;

	private void setFlagB(boolean value)
	{
		flagB = value;
	}

	private boolean flagC;

	private void setFlagC(boolean value)
	{
		flagC = value;
	}

	private boolean flagD;

	private void setFlagD(boolean value)
	{
		flagD = value;
	}

	private ReadOptions()
	{
	}

	/**
	 * A name's position in this map is its case number in readFrom, so the order of the names must
	 * match the switch.
	 */
	private static final StringSwitchMap fieldIds = new StringSwitchMap(beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}));

	// Reads the element's child values until its end element is reached.
	static ReadOptions readFrom(XmlReader reader)
	{
		Checks.checkNotNull(reader, beg.a(new byte[]{}));
		ReadOptions result = new ReadOptions();
		// The loop reads before it tests, so the first node examined is the one after the reader's
		// current position. It stops once the reader is at node type 10 with the given name.
		do
		{
			reader.read();
			// Nodes of other types are skipped. Names absent from the map match no case and set
			// nothing.
			if (reader.getNodeType() == 1)
			{
				switch (fieldIds.indexOf(reader.getLocalName()))
				{
					case 0:
						result.setLabel(reader.readValue(String.class));
						break;

					case 1:
						result.setLocation(reader.readValue(String.class));
						break;

					case 2:
						result.setReference(reader.readValue(String.class));
						break;

					case 3:
						// Gathers string values from successive nodes until the reader reaches
						// node type 10 with the given name, then stores them as a single list.
						List items = new List();
						reader.read();
						while (reader.isNotAt(10, beg.a(new byte[]{})))
						{
							items.addItem(reader.readValue(String.class));
							reader.read();
						}

						result.setItems(items);
						break;

					case 4:
						result.setEnabled(reader.readValue(Boolean.class).booleanValue());
						break;

					case 5:
						result.setFlagB(reader.readValue(Boolean.class).booleanValue());
						break;

					case 6:
						result.setFlagC(reader.readValue(Boolean.class).booleanValue());
						break;

					case 7:
						result.setFlagD(reader.readValue(Boolean.class));
						break;
				}

			}

		}
		while (!reader.isAt(10, beg.a(new byte[]{})));
		return result;
	}


}
