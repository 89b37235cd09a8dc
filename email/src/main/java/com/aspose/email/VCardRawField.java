/*
 * A ContactPropertyEntry that reports UTF-8 as its charset whatever its field holds, so decoding
 * and encoding always use UTF-8. Its toString writes every non-empty extension before the
 * parameters and the value location, never writes a charset, and marks only encoding codes 0 and
 * 1. toRawField creates it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents raw vcard field</p>
*/
class VCardRawField extends ContactPropertyEntry
{
	/** 
	 Initializes a new instance of the <see cref="VCardRawField"/> class.
	*/
	public VCardRawField()
	{
		this.setEncodingType(-1);
		// An empty prefix list makes the inherited isCustomParameter accept every non-empty
		// parameter.
		knownNames = new List<String>();
	}

	@Override
	public Encodings getEncoding()
	{
		// decodeValue, encodeValue and setEncodedValue therefore always use UTF-8, while
		// setValueFromBytes still tests the underlying field.
		return Encodings.utf8();
	}

	/** 
	 Returns a string that represents this instance.

	 @returns
		A string that represents this instance.
	*/
	@Override
	public String toString()
	{
		// Unlike the other two classes, extensions come before parameters, are filtered only for
		// emptiness, and no charset is written.
		TextBuffer buffer = new TextBuffer(this.getName());
		if (this.getExtensions() != null)
		{
			for (String extension : this.getExtensions())
			{
				if (!StringHelper.isNullOrEmpty(extension))
				{
					buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{extension});
				}
			}
		}

		if (!StringHelper.isNullOrEmpty(this.getParameters()))
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{this.getParameters()});
		}

		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardValueLocation.class), this.getValueLocation()) && this.getValueLocation() != VCardValueLocation.INLINE)
		{
			buffer.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, this.getValueLocation())});
		}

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

		buffer.append(":");
		buffer.append(this.getValue());

		String name = this.getName();
		if (name == null)
		{
			name = "";
		}
		if (! StringHelper.endsWith(name, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
		{
			buffer.append(ByteStringHelper.decode(new byte[]{}));
		}

		return buffer.toString();
	}
}
