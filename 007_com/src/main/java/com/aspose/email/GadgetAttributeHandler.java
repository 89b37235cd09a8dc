/*
 * Reads gadget attributes: each attribute name given to invoke selects one value to read from the
 * shared StreamReader through the owning ItemStreamReader. The value is stored on the Gadget in
 * slot 0 of the shared array, which the caller reads back after the pass. The name's position in
 * ItemStreamReader.keyTable picks the setter, and positions without a case read nothing.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class GadgetAttributeHandler extends Predicate
{
	GadgetAttributeHandler(ItemStreamReader owner, Gadget[] gadgets, StreamReader reader)
	{
		this.owner = owner;
		this.gadgets = gadgets;
		this.reader = reader;
	}

	final ItemStreamReader owner;

	final Gadget[] gadgets;
	final StreamReader reader;

	public boolean handleAttribute(String attrName)
	{
		// One-element arrays act as out parameters: readString and readInt write the parsed value
		// into slot 0, which is then passed to the setter.
		int[] intVal = new int[]
		{
			0
		};
		String[] sVal = new String[]
		{
			null
		};

		// The gadget is created lazily on the first attribute, so the caller sees it through the
		// shared array even if no case matches.
		if (gadgets[0] == null)
		{
			gadgets[0] = new Gadget();
		}
		switch (ItemStreamReader.keyTable.indexOf(attrName))
		{
			case 3:
				owner.readString(reader, sVal);
				gadgets[0].setTitle(sVal[0]);
				break;
			case 5:
				owner.readString(reader, sVal);
				gadgets[0].setType(sVal[0]);
				break;
			case 6:
				owner.readString(reader, sVal);
				gadgets[0].setLink(sVal[0]);
				break;
			case 7:
				owner.readString(reader, sVal);
				gadgets[0].setIconLink(sVal[0]);
				break;
			case 8:
				owner.readInt(reader, intVal);
				gadgets[0].setWidth(intVal[0]);
				break;
			case 9:
				owner.readInt(reader, intVal);
				gadgets[0].setHeight(intVal[0]);
				break;
			case 10:
				owner.readString(reader, sVal);
				gadgets[0].setDisplay(sVal[0]);
				break;
			case 11:
				// Preferences are filled in place in the gadget's existing dictionary rather than
				// replaced through a setter.
				owner.readDictionary(reader, gadgets[0].getPreferences());
				break;
		}

		// Returns true after every attribute, known or not.
		return true;
	}

	@Override
	public boolean invoke(Object attribute)
	{
		return this.handleAttribute(((String)attribute));
	}
}
