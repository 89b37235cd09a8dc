/*
 * Renders one vCard property as a text line: the name, then optional parameters, value location,
 * extra values, a type-dependent piece and the encoding, then a colon and the value, with a
 * possible suffix chosen by the name. Every piece goes into one builder in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zar;
import com.aspose.email.internal.hg.zb;
import com.aspose.email.internal.y.za;
import com.aspose.email.internal.y.zt;
import com.aspose.email.system.EnumExtensions;

class VCardSimpleProperty extends VCardProperty
{
	
	/** 
	 Get vCard text for the property.
	 
	 @return Returns this property as a text line.
	*/
	@Override
	public String toString()
	{
		zt builder = new zt(getName());
		if (!zar.a(getParameters()))
		{
			builder.a(zblm.a(new byte[]{}), new Object[]{getParameters()});
		}
		// A value location of zero, or one that is not defined in VCardValueLocation, adds
		// nothing.
		if (com.aspose.email.system.Enum.isDefined(zb.a(VCardValueLocation.class), this.getValueLocation()) && this.getValueLocation() != 0)
		{
			builder.a(zblm.a(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, this.getValueLocation())});
		}
		if (getExtraValues() != null)
		{
			for (String extraValue : getExtraValues())
			{
				if (!zar.a(extraValue))
				{
					builder.a(zblm.a(new byte[]{}), new Object[]{extraValue});
				}
			}
		}
		// Only types 0 and 1 append a piece; any other type adds nothing here.
		switch (getType())
		{
			case 0:
				builder.a(zblm.a(new byte[]{}));
				break;
			case 1:
				builder.a(zblm.a(new byte[]{}));
				break;
		}
		if (getEncoding() != null  && !zb.b(getEncoding(), za.class))
		{
			builder.a(zblm.a(new byte[]{}), new Object[]{getEncoding().f()});
		}
		// Everything appended before this colon is a parameter; what follows is the value.
		builder.a(":");
		builder.a(this.getValue());
		String name = this.getName();
					  // A null name becomes an empty string so the check below is never given
					  // null.
					  if (name == null)
					  {
						  name = "";
					  }
		if (!zar.e(name, zblm.a(new byte[]{}), (short) 5))
		{
			builder.a(zblm.a(new byte[]{}));
		}
		return builder.toString();
	}
}
