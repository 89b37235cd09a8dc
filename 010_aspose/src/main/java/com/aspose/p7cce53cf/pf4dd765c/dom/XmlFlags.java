/*
 * Defines six short bit flags, each a distinct power of two so they can be combined with OR, and
 * registers the class with EnumBase as a Short-backed flags type when the class loads.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/** 
 Bit flags, registered as a flags enumeration.
*/
public final class XmlFlags extends EnumBase
{
    static
    {
        EnumBase.register(new FlagsTypeHandler(XmlFlags.class, Short.class));
    }
	
	private XmlFlags()
	{
	}
	
	/**
	 * Values run from 1 (bit 0) up to 32 (bit 5), so every combination fits in a short.
	 */
	public final static short Escape = (short)(1 << 0);

	public final static short NoQuotes = (short)(1 << 1);

	public final static short AllowAttributeWildcards = (short)(1 << 2);

	public final static short AllowEntityWildcards = (short)(1 << 3);

	public final static short AllowNsWildcards = (short)(1 << 4);

	public final static short AllowTextWildcards = (short)(1 << 5);
}
