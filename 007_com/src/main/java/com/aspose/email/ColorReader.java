/*
 * Reads color data from a StreamReader by passing it to the inherited readObject together with a
 * handler. The handler puts the parsed value into a holder or a caller-supplied dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorReader extends JsonReader
{
	static final KeywordLookup colorTable = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public final void readColors(StreamReader reader, Colors[] result)
	{
		// The handler gets this one-element holder and can store the parsed value in it. If it
		// stores nothing, result[0] is set to null.
		Colors[] holder = new Colors[] {null};
		this.readObject(reader, new ColorsReadHandler(this, holder, reader));
		result[0] = holder[0];
	}

	public final void readColorMap(StreamReader reader, Dictionary dictionary)
	{
		// The caller's dictionary goes to the handler directly, so nothing is copied back
		// afterwards.
		this.readObject(reader, new ColorMapReadHandler(this, reader, dictionary));
	}

	public final void readColorsInfo(StreamReader reader, ColorsInfo[] result)
	{
		ColorsInfo[] holder = new ColorsInfo[] {null};
		this.readObject(reader, new ColorsInfoReadHandler(this, holder, reader));
		result[0] = holder[0];
	}
}
