package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents a vCard label (Address. Street. Locality. Pobase).
 */
public final class VCardLabel {
    private VCardProperty header;

    VCardLabel(VCardProperty header) {
        this.header = header;
    }

    /**
     * Gets and sets the contents.
     * 
     * @return the contents
     * @param value
     *            the contents
     */
    public final String getAddress() {
        return header == null ? null : header.getDecodedValue();
    }

    public final void setAddress(String value) {
        if (header == null) {
            header = new VCardProperty(zblm.a(new byte[]{}));
        }
        header.setEncodedValue(value);
    }

    /**
     * Gets and sets the type.
     * 
     * @return the type
     * @param value
     *            the type
     */
    public final int getAddressType() {
        return header == null ? 0 : VCardParameterParser.computeParameterFlags(header);
    }

    public final void setAddressType(int value) {
        if (header == null) {
            header = new VCardProperty(zblm.a(new byte[]{}));
        }
        header.setParams(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, value), " ", StringHelper.EMPTY));
    }

    final VCardProperty getHeader() {
        return (header == null) ? new VCardProperty(zblm.a(new byte[]{})) : header.clone();
    }

}
