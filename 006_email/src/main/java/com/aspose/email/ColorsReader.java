/*
 * Reads colour data from a JSON stream by passing a handler predicate to the inherited
 * readObjectEntries, which the handlers answer per property name. readColorsMap fills a dictionary
 * keyed by property name, with each value read through readColors. readColorsInfo builds a
 * ColorsInfo object. The read and readColors results come back through one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader extends JsonStreamParser
{
	static final com.aspose.email.internal.runtime.StringSwitchMap lookupTable = new com.aspose.email.internal.runtime.StringSwitchMap(
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    public final void readColors(StreamReader reader, Colors[] retV)
    {
    	// The handler creates the Colors only when it sees a property, so an object with no
    	// properties leaves null here and null is copied out.
    	Colors[] color = new Colors[] { null };
		readObjectEntries(reader, new ColorsPropertyHandler(this, color, reader));
		retV[0] = color[0];
    }
    
    public final void readColorsMap(StreamReader reader, Dictionary map)
    {
		readObjectEntries(reader, new ColorsMapEntryHandler(this, reader, map));
    }

    public final void readColorsInfo(StreamReader reader, ColorsInfo[] retV)
    {
    	ColorsInfo[] info = { null };
		readObjectEntries(reader, new ColorsInfoPropertyHandler(this, info, reader));
		retV[0] = info[0];
    }
}
