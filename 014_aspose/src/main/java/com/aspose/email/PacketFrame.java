package com.aspose.email;

import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

final class PacketFrame
{
    public PacketFrame(StreamReader2 reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        flags = reader.readByte() & 0xFF;
        kind = (int)(reader.readUInt32() & 0xFFFFFFFFL);
        length = reader.readInt32();
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        if (length < 0 || length > remaining)
        {
            throw new ArgumentException("Invalid frame length");
        }
        data = reader.readBytes(this.length);
        // The checksum is only present when the stream has data left.
        if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
        {
            checksum = reader.readUInt16();
        }
    }

    public PacketFrame(int frameKind, int frameFlags, byte[] frameData)
    {
        if (frameData == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!com.aspose.email.system.Enum.isDefined(TypeHelper.fromClass(MapiPropertyIds.class), frameKind))
        {
            throw new InvalidEnumArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!com.aspose.email.system.Enum.isDefined(TypeHelper.fromClass(MapiNameKind.class), frameFlags))
        {
            throw new InvalidEnumArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        this.kind = frameKind;
        this.flags = frameFlags;
        setData(frameData);
    }

    private final int flags;

    public final int getFlags()
    {
        return flags;
    }

    private final int kind;

    public final int getKind()
    {
        return kind;
    }

    private byte[] data;

    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        data = value;
        length = data.length;
        long accum = 0L;
        for (byte item : value)
        {
            accum += (long)(item & 0xFF);
        }

        checksum = (int)(accum % 0x10000L);
    }

    private int length;

    private int checksum;

    public final void writeTo(StreamWriter2 writer)
    {
        if (writer == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        writer.writeByte((byte)flags);
        writer.writeUInt32((long)this.kind);
        writer.writeInt32(length);
        writer.writeBytes(data);
        writer.writeUInt16(checksum);
    }
}
