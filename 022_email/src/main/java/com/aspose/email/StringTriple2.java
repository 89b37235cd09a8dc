/*
 * Mutable holder for a label, address and description. The two-argument constructor leaves the
 * description null.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class StringTriple2 {
    private String label;

    final String getLabel() {
        return label;
    }

    final void setLabel(String value) {
        label = value;
    }

    private String address;

    final String getAddress() {
        return address;
    }

    final void setAddress(String value) {
        address = value;
    }

    private String description;

    final String getDescription() {
        return description;
    }

    final void setDescription(String value) {
        description = value;
    }

    StringTriple2() {
    }

    StringTriple2(String label, String address) {
        setLabel(label);
        setAddress(address);
    }

    @Override
    public String toString() {
        // Arguments are passed in the order address, label, description, so placeholder {0}
        // receives the address, not the label. A null description is handed to the formatter as
        // null.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getAddress(), getLabel(), getDescription()});
    }
}
