/*
 * Builds a property line in the same field order as VCardProperty.toString, with three
 * differences. It adds the value location when VCardValueLocation defines it and it is not 0. It
 * writes the group without the ',' to ';' replacement the base class applies. Its type switch
 * covers only types 0 and 1, so type 3 gets no marker here. When the name check fails, it ends
 * with its own decoded string instead of T.b().
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.a_2;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.k;

/**
 * <p>Represents vCard property with known value location.</p>
 */
class LocatedVCardProperty extends VCardProperty
{
	/**
	 * <p>Returns the text representation of this property</p>
	 */
	@Override
	public String toString()
	{
		t rt = new t(getName());
		
		if (!r.a(getGroup()))
		{
			rt.d(StringDecoder.decode(
				new byte[] 
				{}), getGroup());
		}
		
		// Location 0 is skipped even when it is defined, so only locations set by parse (1, 2 or
		// 3) or by setValueLocation show up.
		if (j.isDefined(b.p(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
		{
			rt.d(StringDecoder.decode(
				new byte[] 
				{}), k.toString(VCardValueLocation.class, getValueLocation()));
		}
		
		if (getUnparsedLines() != null)
		{
			for(String line : getUnparsedLines()) 
			{
				if (!r.a(line))
				{
					rt.d(StringDecoder.decode(
						new byte[] 
						{}), line);
				}
			}
		}
		
		switch (getType())
		{
			case 0:
				rt.jv(StringDecoder.decode(
					new byte[] 
					{}));
				break;
			case 1:
			
				rt.jv(StringDecoder.decode(
					new byte[] 
					{}));
				break;
		}
		
		if (getEncoding() != null && !b.b(getEncoding(), a_2.class))
		{
			rt.d(StringDecoder.decode(
				new byte[] 
				{}), getEncoding().f());
		}
		
		rt.jv(":");
		
		rt.jv(getValue());
		
		String name = getName();
		if (name == null)
		{
			name = "";
		}
		if (!r.h(name, StringDecoder.decode(
			new byte[] 
			{}), (short) 5))
		{
			rt.jv(StringDecoder.decode(
				new byte[] 
				{}));
		}
		
		return rt.toString();
		
	}
}
