/*
 * Text-related image options holding a name, a bold flag and an encoding provider, exposed through
 * getters only. A new instance starts bold with the default provider and a null name; the copy
 * constructor shares the provider and name references with its source.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.encoding.EncodingProvider;

public class TextOptions2 extends ImageOptionsBase
{
	private String name;

	private boolean bold;

	private EncodingProvider font;

    public TextOptions2()
    {
        bold = true;
        font = EncodingProvider.getDefault();
    }

    public TextOptions2(TextOptions2 source)
    {
        super(source);
        name = source.name;
        font = source.font;
        bold = source.bold;
    }

    public final String getName()
    {
        return this.name;
    }

    public final boolean isBold()
    {
        return this.bold;
    }

	public final EncodingProvider getFont()
	{
		return font;
	}

	/**
    Creates a new object that is a copy of the current instance.
*/
    @Override
    protected Object memberwiseClone()
    {
        return new TextOptions2(this);
    }
}
