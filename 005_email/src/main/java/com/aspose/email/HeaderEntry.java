/*
 * Holds a header's name, value and type strings, each null until set, and formats all three for
 * display.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class HeaderEntry {
    HeaderEntry() {
    }

    HeaderEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    private String name;

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    private String value;

    final String getValue() {
        return value;
    }

    final void setValue(String value) {
        this.value = value;
    }


    private String type;

    final String getType() {
        return type;
    }

    final void setType(String value) {
        type = value;
    }

    @Override
    public String toString() {
        // The arguments go to the pattern in the order value, name, type, so its first, second and
        // third arguments are those three fields.
        return StringHelper.format(zbfi.a(new byte[]{}), new Object[]{this.getValue(), this.getName(), this.getType()});
    }

};
