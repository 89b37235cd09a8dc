/*
 * Variant of VCardProperty whose text form also names the location. toString writes the group and
 * the unchanged types, then the location name when the code is defined and not 0. The extra
 * parameters follow, with an encoding parameter only for codes 0 and 1 and a charset parameter,
 * then ':' and the value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class VCardPropertyWithLocation extends VCardProperty
{
	public VCardPropertyWithLocation() 
	{
		setEncoding(-1);
		// Replaces the list that the base constructor built with this class's own known names.
		knownNames = new List<String> ();
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem(ByteStringDecoder.decode(new byte[]{}));
		knownNames.addItem("");
	}
	
	
	@Override
	public String toString() 
	{
		TextBuilder result = new TextBuilder(getGroup());
		if (!StringUtil.isEmpty(getTypes()))
		{
			result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{getTypes()});
		}
		
		// Location 0 counts as unset and is left out.
		if (com.aspose.email.system.Enum.isDefined(TypeCaster.toType(VCardValueLocation.class), getLocation()) && getLocation() != 0)
		{
			result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, getLocation())});
		}
		
		if (getValues() != null)
		{
			for (String part : getValues())
			{
				if (isExtraParam(part))
				{
					result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{part});
				}
			}
		}
		
		switch (getEncoding())
		{
			case 0:
				result.append(ByteStringDecoder.decode(new byte[]{}));
				break;
			
			case 1:
				result.append(ByteStringDecoder.decode(new byte[]{}));
				break;
			
			default:
				break;
		}
		
		if (getCharset() != null &&  !TypeCaster.isInstanceOf(getCharset(), AsciiEncoding.class))
		{
			result.append(ByteStringDecoder.decode(new byte[]{}), new Object[]{getCharset().getName()});
		}
		
		result.append(":");
		result.append(getValue());
		
		String tmp = getGroup();
		if (tmp == null)
		{
			tmp = "";
		}
		
		// Appends a fixed ending unless the group ends with a fixed suffix.
		if (!StringUtil.endsWith(tmp, ByteStringDecoder.decode(new byte[]{}), (short) 5))
		{
			result.append(ByteStringDecoder.decode(new byte[]{}));
		}
		
		return result.toString();
	}
}
