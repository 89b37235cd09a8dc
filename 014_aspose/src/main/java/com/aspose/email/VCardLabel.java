/*
 * Wraps one MapiPropertyEntry holding a delivery label's text, with its address-type flags kept in
 * the entry's charset. The entry is created lazily the first time either setter runs.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents a label.
 */
public final class VCardLabel {
    private MapiPropertyEntry header;

    VCardLabel(MapiPropertyEntry header) {
        this.header = header;
    }

    /**
     * Gets or sets the label.
     */
    public final String getAddress() {
        // With no entry yet, the label reads as null and the address type reads as 0.
        return header == null ? null : header.getDecodedValue();
    }

    public final void setAddress(String value) {
        if (header == null) {
            header = new MapiPropertyEntry(StringDecoder.decodeString(new byte[]{}));
        }
        header.setDecodedValue(value);
    }

    /**
     * Gets or sets the delivery address types.
     */
    public final int getAddressType() {
        return header == null ? 0 : MapiEntryNames.getTypeFlags(header);
    }

    public final void setAddressType(int value) {
        if (header == null) {
            header = new MapiPropertyEntry(StringDecoder.decodeString(new byte[]{}));
        }
        // The flag value is turned into its enum name text and all spaces are removed before it is
        // stored. For example, text "X, Y" would be stored as "X,Y".
        header.setCharset(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, value), " ", StringHelper.EMPTY));
    }

    final MapiPropertyEntry getHeader() {
        if (header == null) {
            return new MapiPropertyEntry(StringDecoder.decodeString(new byte[]{}));
        } else {
            // Returns a duplicate, so callers that write it out do not share this label's entry.
            // With no entry, a fresh one is returned and the field stays null.
            return header.duplicate();
        }
    }
}
