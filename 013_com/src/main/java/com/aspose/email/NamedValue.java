/*
 * Holds a name, a string value and an int value read from a ProtoReader. read moves forward node
 * by node, stores whichever field the current node's local name selects through schema, and stops
 * at the closing node with the name that NamedValueList.read uses, so the list loop resumes after
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;

final class NamedValue {

    private static final FieldMap schema = new FieldMap(
            ByteStringHelper.decode( new byte[]{}),
            ByteStringHelper.decode( new byte[]{}),
            ByteStringHelper.decode( new byte[]{}));
    private String name;

    public final void setName(String value) {
        name = value;
    }

    private String stringValue;

    public final void setStringValue(String value) {
        stringValue = value;
    }

    private int intValue;

    public final void setIntValue(int value) {
        intValue = value;
    }


    static NamedValue read(ProtoReader reader) {
        ArgumentGuard.requireNonNull(reader, ByteStringHelper.decode( new byte[]{}));
        NamedValue nv = new NamedValue();

        for (; ; ) {
            reader.read();

            // Only nodes of type 1 are dispatched, and the position in schema picks the field. Any
            // other index matches no case and changes nothing, so fields never seen keep null or
            // 0.
            if (reader.getNodeType() == 1)
                switch (schema.indexOf(reader.getLocalName())) {
                    case 0:
                        nv.setName(reader.readContentAs(String.class));
                        break;
                    case 1:
                        nv.setStringValue(reader.readContentAs(String.class));
                        break;
                    case 2:
                        nv.setIntValue(reader.readContentAs(Integer.class).intValue());
                        break;
                }

            if (reader.isAt(10, StringConstants3.decodedString82))
                break;
        }

        return nv;
    }
}
