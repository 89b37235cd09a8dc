/*
 * Gives a vCard property a different text form from the base one. The parameter list keeps its
 * commas, a value location other than zero is written by its VCardValueLocation name, and only
 * encoding types 0 and 1 add a marker. Parsing, copying and value coding all come from
 * VCardProperty, whose toExtended builds instances of this class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

class VCardPropertyExtended extends VCardProperty
{
	/**
	 * Returns string representation of the vCard property.
	*/
	@Override
	public String toString()
	{
		com.aspose.email.internal.ae.StringBuilder result = new com.aspose.email.internal.ae.StringBuilder(getName());

		if (!StringHelper.isNullOrEmpty(getParameterList()))
		{
			result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {getParameterList()});
		}

		// Zero and undefined locations are skipped, and the location is written before any
		// extensions.
		if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.underlyingType(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
		{
			result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {EnumExtensions.toString(VCardValueLocation.class, getValueLocation())});
		}

		if (getExtensions() != null)
		{
			for (String extension : getExtensions())
			{
				if (!StringHelper.isNullOrEmpty(extension))
				{
					result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {extension});
				}
			}
		}

		switch (getEncodingType())
		{
			case 0:
				result.append(StringDecoder.decode(new byte[] {}));
				break;
			case 1:
				result.append(StringDecoder.decode(new byte[] {}));
				break;
		}

		if (getEncoding() != null && !com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf(getEncoding(), com.aspose.email.internal.text.FallbackEncoding.class))
		{
			result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {getEncoding().getName()});
		}

		result.append(":");
		result.append(getValueText());

		String fname = getName() != null ? getName() : "";

		if (!StringHelper.equalsIgnoreCase(fname, StringDecoder.decode(new byte[] {}), (short) 5))
		{
			result.append(StringDecoder.decode(new byte[] {}));
		}

		return result.toString();
	}

}
