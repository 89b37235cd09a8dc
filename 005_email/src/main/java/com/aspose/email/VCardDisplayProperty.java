/*
 * Builds one text line for a vCard property on an HtmlStringBuilder created from the value. It
 * appends, in order, the types, the value location, each non-empty parameter, a kind-dependent
 * fragment and the encoding's web name, then a colon, the group and an optional closing fragment.
 */
package com.aspose.email;

import com.aspose.email.internal.text.FallbackEncoding;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.EnumExtensions;

/** 
 Represents a single VCard property.
*/
class VCardDisplayProperty extends PropertyEntry
{
	/** 
	 Returns the property as a line of text: the name and parameters, a colon and the value.
	 @return A string value that represents the property.
	*/
	@Override
	public String toString()
	{
		HtmlStringBuilder sb = new HtmlStringBuilder(getValue());

		if (!StringHelper.isNullOrEmpty(getTypes()))
		{
			sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{getTypes()});
		}

		// Written only for a defined VCardValueLocation constant other than zero, so zero and
		// undefined numbers add nothing.
		if (com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
		{
			sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, getValueLocation())});
		}

		if (getParameters() != null)
		{
			for (String parameter : getParameters())
			{
				if (!StringHelper.isNullOrEmpty(parameter))
				{
					sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{parameter});
				}

			}
		}

		// Kinds 0 and 1 each append their own fixed fragment; any other kind appends nothing.
		switch (getKind())
		{
			case 0:
				sb.append(EncodedStrings.decode(new byte[]{}));
				break;
			case 1:
				sb.append(EncodedStrings.decode(new byte[]{}));
				break;
			default:
				break;
		}

		// Skipped when the encoding is null or a FallbackEncoding.
		if (getEncoding() != null && !TypeCast.isInstanceOf(getEncoding(), FallbackEncoding.class))
		{
			sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{getEncoding().getWebName()});
		}

		sb.append(":");
		sb.append(getGroup()); // VALUE

		String str = getValue();
		// A null value is treated as empty so the comparison below always gets a string.
		if (str == null)
		{
			str = "";
		}
		// The closing fragment is added unless the value equals a fixed string under comparison
		// mode 5.
		if (!StringHelper.areEqual(str, EncodedStrings.decode(new byte[]{}), (short) 5))
		{
			sb.append(EncodedStrings.decode(new byte[]{}));
		}
		return sb.toString();
	}
}
