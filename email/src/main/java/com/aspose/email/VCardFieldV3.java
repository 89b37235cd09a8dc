/*
 * A ContactPropertyEntry with its own knownNames and serialisation, produced by toVCardFieldV3.
 * Its toString writes parameters as given, adds a value-location parameter when the location is
 * defined and not INLINE, writes markers only for encoding codes 0 and 1, and ends with a fixed
 * sequence instead of the platform newline.
 */
package com.aspose.email;

import com.aspose.email.internal.text.PlainEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class VCardFieldV3 extends ContactPropertyEntry
{
	/**
	 * The base no-arg constructor runs first and builds its own list; this constructor then
	 * replaces knownNames with the V3 prefixes.
	 */
	public VCardFieldV3()
	{
		this.setEncodingType(-1);
		knownNames = new List<String>();
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem(ByteStringHelper.decode(new byte[]{}));
		knownNames.addItem("");
	}

	@Override
	public String toString()
	{
		// Order: name, parameters (commas kept, unlike the base), value location, custom
		// extensions, encoding marker, charset, colon, raw value, terminator.
		TextBuffer buffer = new TextBuffer(this.getName());
		if (!StringHelper.isNullOrEmpty(this.getParameters()))
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{this.getParameters()});
		}

		// Checks isDefined because copy can set valueLocation without validation; undefined codes
		// are skipped instead of formatted.
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardValueLocation.class), this.getValueLocation()) && this.getValueLocation() != VCardValueLocation.INLINE)
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, this.getValueLocation())});
		}

		if (this.getExtensions() != null)
		{
			for (String extension : this.getExtensions())
			{
				if (isCustomParameter(extension))
				{
					buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{extension});
				}
			}
		}

		// Code 3, which the base class writes, gets no marker here.
		switch (this.getEncodingType())
		{
			case 0:
				buffer.append(ByteStringHelper.decode(new byte[]{}));
				break;
			case 1:
				buffer.append(ByteStringHelper.decode(new byte[]{}));
				break;
			default:
				break;
		}

		// Since getEncoding never returns null, the charset is written unless it is a
		// PlainEncoding.
		if (this.getEncoding() != null && com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(getEncoding(), PlainEncoding.class) == false)
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{this.getEncoding().getCharsetName()});
		}

		buffer.append(":");
		buffer.append(this.getValue());

		String name = this.getName();
		if (name == null)
		{
			name = "";
		}
		if (!StringHelper.endsWith(name, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
		{
			buffer.append(ByteStringHelper.decode(new byte[]{}));
		}

		return buffer.toString();
	}
}
