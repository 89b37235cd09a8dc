/*
 * Writes a property line in the same way as VCardProperty but adds the value type. The group is
 * written without the base class's comma-to-semicolon change, and an encoding marker is written
 * only for codes 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.UnknownEncoding;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;

class VCardTypedProperty extends VCardProperty
{
	@Override
	public String toString()
	{
		MessageBuilder result = new MessageBuilder(getName());
		
		if (!StringUtils.isNullOrEmpty(getGroup()))
		{
			// The group is written as stored; unlike the base class, commas are not turned into
			// semicolons.
			result.appendFormat(zbfa.a(new byte[]{}), new Object[]{getGroup()});
		}
		
		// Zero and undefined codes are left out; a defined code is written by its
		// VCardValueLocation name.
		if (Enum.isDefined(TypeCast.getType(VCardValueLocation.class), getValueType()) && getValueType() != 0)
		{
			result.appendFormat(zbfa.a(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, getValueType())});
		}
		
		if (getParameters() != null)
		{
			for (String parameter : (Iterable<String>) getParameters())
			{
				if (!StringUtils.isNullOrEmpty(parameter))
				{
					result.appendFormat(zbfa.a(new byte[]{}), new Object[]{parameter});
				}
			}
		}
		
		// Only codes 0 and 1 add a marker here, so code 3, which the base class writes, gives
		// nothing.
		switch (getEncoding())
		{
			case 0:
				result.append(zbfa.a(new byte[]{}));
				break;
			case 1:
				result.append(zbfa.a(new byte[]{}));
				break;
				default:
				break;
		}
		
		if (getCharset() != null && !(TypeCast.isInstanceOf(getCharset(), UnknownEncoding.class)))
		{
			result.appendFormat(zbfa.a(new byte[]{}), new Object[]{getCharset().getName()});
		}
		
		result.append(":");
		result.append(getValue());
		
		String nameOrEmpty = getName();
		if (nameOrEmpty == null)
		{
			nameOrEmpty = "";
		}
		
		if (!StringUtils.equalsIgnoreCase(nameOrEmpty, zbfa.a(new byte[]{}), (short) 5))
		{
			result.append(zbfa.a(new byte[]{}));
		}
		
		return result.toString();
	}
}
