package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;

/**
* Represents extended information related to a vCard physical address.
*/
public final class VCardLabel
{
    private VCardProperty header;

    VCardLabel(VCardProperty header)
    {
        this.header = header;
    }

    /**
    * Gets or sets the physical address represented by this instance.
    */
    public final String getAddress()
    {
        return header == null ? null : header.getDecodedValue();
    }

    public final void setAddress(String value)
    {
        if (header == null)
            header = new VCardProperty(ByteStringDecoder.decode(new byte[] {}));

        header.setEncodedValue(value);
    }

    /**
    * Gets or sets a <see cref="VCardDeliveryAddressType"/> combination that represents the delivery address types.
    */
    public final int getAddressType()
    {
        return header == null ? 0 : VCardTypeHelper.getTypeFlags(header);
    }

    public final void setAddressType(int value)
    {
        if (header == null)
            header = new VCardProperty(ByteStringDecoder.decode(new byte[] {}));

        header.setTypes(StringUtil.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, value), " ", StringUtil.replacement));
    }

    final VCardProperty toProperty()
    {
        if (header == null)
            return new VCardProperty(ByteStringDecoder.decode(new byte[] {}));

        return header.copy();
    }
}
