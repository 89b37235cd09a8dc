/*
 * Pairs a name with a byte array that can be replaced later. isValidName compares the name with an
 * entry from KnownNames through StringUtils.areEqual, using a fixed short argument; its value must
 * not be null.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class NamedData {
    private String name;
    private byte[] data;

    public NamedData(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public final String getName() {
        return this.name;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }

    static boolean isValidName(NamedData value) {
        return StringUtils.areEqual(value.getName(), KnownNames.getNameById(8), (short) 5);
    }
}
