/*
 * Holds a name, a value type and value flags, with the type and flags defaulting to 1. writeTo
 * emits each split part of the name in encoded form, a zero byte, then the type and flags as two
 * 16-bit values. readFrom decodes the same layout from a byte array through shared offset and
 * length cursors.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

final class TnefAttribute {
    private String name;
    /**
     Sets the name, dropping a trailing dot.
    */
    public final void setName(String value) {
        name = value;
        // Only one trailing dot is removed, so "a.b." becomes "a.b" and "a.." becomes "a.". A null
        // value is stored as null.
        if (name != null && StringHelper.endsWith(name, "."))
        {
            name = StringHelper.remove(name, name.length() - 1, 1);
        }
    }

    private int valueType;
    public final void setValueType(int value) {
        valueType = value;
    }

    private int valueFlags;
    public final void setValueFlags(int value) {
        valueFlags = value;
    }

    /**
     Initializes a new instance of TnefAttribute
    */
    public TnefAttribute()
    {
        setName(ResourceStringDecoder.decode(new byte[] { }));
        setValueType(1);
        setValueFlags(1);
    }
    /**
     Initializes a new instance of TnefAttribute
    */
    public TnefAttribute(String name, int valueType) {
        setName(name);
        setValueType(valueType);
        setValueFlags(1);
    }
    final void writeTo(MemoryStream stream) {
        // A null or empty name writes nothing at all, not even the type and flags.
        if (StringHelper.isNullOrEmpty(name)) {
            ;
        }else {
            BinaryWriter writer = new BinaryWriter(stream);
            try {
                for (String part : StringHelper.split(name, new char[] { })) {
                    writer.write(DnsNameCodec.encodeName(part));
                }
                // A single zero byte after the encoded parts closes the name.
                writer.write((byte)(0));
                // Both values are masked to 16 bits, so only their low 16 bits are written.
                DnsNameCodec.writeShort(writer, ((valueType) & 0xFFFF));
                DnsNameCodec.writeShort(writer, ((valueFlags) & 0xFFFF));
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        }
    }

    /**
     * offset and length are one-element arrays that serve as in/out cursors. The reader starts at
     * offset[0] as decodeName leaves it.
     */
    static TnefAttribute readFrom(byte[] data, int[] offset, int[] length) {
        TnefAttribute attribute = new TnefAttribute();
        // The name is assigned directly, so a trailing dot on a decoded name is kept rather than
        // removed as setName would do.
        attribute.name = DnsNameCodec.decodeName(data, offset, length);
        BinaryReader reader = new BinaryReader(new MemoryStream(data, offset[0], length[0]));
        try {
            attribute.valueType = ((DnsNameCodec.readUnsignedShort(reader)) & 0xFFFF);
            attribute.valueFlags = ((DnsNameCodec.readUnsignedShort(reader)) & 0xFFFF);
            // Moves the caller's cursor past the two 16-bit values just read. For example, an
            // offset of 16 and a length of 24 become 20 and 20.
            offset[0] += 4;
            length[0] -= 4;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        return attribute;
    }
}
