/*
 * Applies one named property of a colour JSON object to a Colors held in a shared one-element
 * array, creating it on the first call. Index 0 of the name in the owner's fieldNames sets the
 * background, and index 1 sets the foreground. Every call returns true.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ColorsPropertyHandler extends Predicate
{
	final Colors[] color;
	final StreamReader reader;
	final ColorsReader owner;
	
	ColorsPropertyHandler(ColorsReader owner, Colors[] color, StreamReader reader)
	{
		this.owner = owner;
		this.color = color;
		this.reader = reader;
	}

	public boolean applyColorProperty(String name)
    {
        String[] value = new String[1];
		if (color[0] == null)
        {
			color[0] = new Colors();
        }

		// Read before the switch so the stream moves past values whose names are not handled.
		owner.readString(reader, value);
		switch (owner.fieldNames.indexOf(name)){
			case 0:
				color[0].setBackground(value[0]);
				break;
			case 1:
				color[0].setForeground(value[0]);
				break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object param1) {
        return applyColorProperty((String)param1);
    }
}
