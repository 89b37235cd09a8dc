/*
 * Holds a name and a byte payload. The name is set only by the constructor, while the payload can
 * be replaced, and isKnown compares the name with entry 8 of KnownTagTable.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedBlob {
    private String name;
    public final String getName() {
        return name;
    }

    private byte[] data;
    public final byte[] getData() {
        return data;
    }
    public final void setData(byte[] value) {
        data = value;
    }

    public NamedBlob(String preString, byte[] data) {
        this.name = preString;
        this.data = data;
    }
    /**
     * A null source throws NullPointerException from getName before any comparison takes place.
     */
    static boolean isKnown(NamedBlob source) {
        return (StringHelper.equals(source.getName(), KnownTagTable.getName(8), (short)5));
    }
}
