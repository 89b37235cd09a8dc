/*
 * For each property of a JSON object, reads the value as a Colors object through the owner and
 * adds it to the dictionary under the property name. Every call returns true.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsMapEntryHandler extends Predicate
{
	final StreamReader reader;
	final Dictionary map;
	final ColorsReader owner;

    ColorsMapEntryHandler(ColorsReader owner, StreamReader reader, Dictionary map)
	{
		this.owner = owner;
		this.reader = reader;
		this.map = map;
	}

	public boolean addColorEntry(String name)
	{
		Colors[] color = new Colors[] { null };
		owner.readColors(reader, color);
		// readColors leaves null when the object had no properties, so such entries are not added.
		if (color[0] != null)
        {
			map.addItem(name, color[0]);
        }

        return true;
	}

    @Override
    public boolean invoke(Object param1) {
        return addColorEntry((String)param1);
    }
}
