/*
 * Glyph identified by its name. Equality and hashing both use only the name, so two instances with
 * the same name act as the same key. NOTDEF is a shared instance for .notdef.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

public class GlyphName extends Pen
{
	private final String name;
	
	public GlyphName(String name)
	{
		this.name = name;
	}
	
	public static final GlyphName NOTDEF = new GlyphName(".notdef");

	public final String getName()
	{
		return name;
	}

	@Override
    public String toString()
	{
		return name;
	}

	@Override
    public boolean equals(Object obj)
	{
		GlyphName other = TypeHelper.cast(obj, GlyphName.class); 
		if (other != null)
			return StringHelper.equals(name, other.name);
		else
		    return false;
	}

    @Override
    public int hashCode ()
    {
        // Throws NullPointerException when the name is null.
        return name.hashCode();
    }

}
