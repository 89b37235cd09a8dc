package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/** Presents delivery labels.
*/
public final class VCardLabel
{
	/** Gets or sets delivery address
	*/
	public final String getAddress()
	{
		return (header == null) ? null : header.getDecodedValue();
	}
	public final void setAddress(String value)
	{
		if (header == null)
		{
			header = new VCardProperty(ResourceStringDecoder.decode(new byte[] {}));
		}

		header.setValue(value);
	}
	/** Gets or sets the address type.
	   Can be one or more of the VCardDeliveryAddressType flags combined.
	*/
	public final int getAddressType()
	{
		return (header == null) ? 0 : new VCardDeliveryAddress(header).getAddressType();
	}
	public final void setAddressType(int value)
	{
		if (header == null)
		{
			header = new VCardProperty(ResourceStringDecoder.decode(new byte[] {}));
		}

		header.setTypes(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, value), " ", StringHelper.Empty));
	}

	private VCardProperty header;

	VCardLabel(VCardProperty header)
	{
		this.header = header;
	}

	final VCardProperty getHeader()
	{
		return (header == null) ? new VCardProperty(ResourceStringDecoder.decode(new byte[] {})) : header.duplicate();
	}
}
