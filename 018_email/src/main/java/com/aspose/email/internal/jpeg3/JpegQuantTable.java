package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class JpegQuantTable
{
    private int flags0;
    private int flags1;

    private byte transform;
    private int version;

    public void setFlags0(int value)
    {
        flags0 = value;
    }

    public void setFlags1(int value)
    {
        flags1 = value;
    }

    public byte getTransform()
    {
        return transform;
    }

    public void setTransform(byte value)
    {
        transform = value;
    }

    public void setVersion(int value)
    {
        version = value;
    }

    /// <summary>
    /// Reads an Adobe APP14 segment; returns null when the "Adobe" identifier is missing.
    /// </summary>
    public static JpegQuantTable readSegment(ByteStreamWrapper reader)
    {
        JpegQuantTable table = new JpegQuantTable();

        byte[] segmentData = new byte[2];
        reader.read(segmentData, 0, 2);
        int length = reader.readByte() << 8 | reader.readByte();

        segmentData = new byte[length - 2];
        reader.read(segmentData, 0, Array.boxing(segmentData).getLength());

        int offset = 0;

        if (!(segmentData[offset] == 65 && segmentData[offset + 1] == 100 && segmentData[offset + 2] == 111
            && segmentData[offset + 3] == 98 && segmentData[offset + 4] == 101))
            return null;

        offset += 5;
        table.setVersion(((segmentData[offset] & 0xFF) << 8) + (segmentData[offset + 1] & 0xFF));
        table.setFlags0(((segmentData[offset + 2] & 0xFF) << 8) + (segmentData[offset + 3] & 0xFF));
        table.setFlags1(((segmentData[offset + 4] & 0xFF) << 8) + (segmentData[offset + 5] & 0xFF));
        table.setTransform(segmentData[offset + 6]);

        return table;
    }

    /// <summary>
    /// Writes an Adobe APP14 segment including its marker.
    /// </summary>
    public static void writeSegment(Stream stream, JpegQuantTable segment)
    {
        byte[] segmentData = new byte[16];

        int offset = 0;
        segmentData[offset++] = (byte)0xFF;
        segmentData[offset++] = (byte)0xEE;
        // the length field does not count the two marker bytes
        segmentData[offset++] = (byte)((Array.boxing(segmentData).getLength() - 2) >> 8);
        segmentData[offset++] = (byte)((Array.boxing(segmentData).getLength() - 2) & 0xFF);
        segmentData[offset++] = (byte)'A';
        segmentData[offset++] = (byte)'d';
        segmentData[offset++] = (byte)'o';
        segmentData[offset++] = (byte)'b';
        segmentData[offset++] = (byte)'e';
        segmentData[offset++] = (byte)(segment.version >> 8);
        segmentData[offset++] = (byte)(segment.version & 0xFF);
        segmentData[offset++] = (byte)(segment.flags0 >> 8);
        segmentData[offset++] = (byte)(segment.flags0 & 0xFF);
        segmentData[offset++] = (byte)(segment.flags1 >> 8);
        segmentData[offset++] = (byte)(segment.flags1 & 0xFF);
        segmentData[offset++] = segment.transform;

        stream.write(segmentData, 0, Array.boxing(segmentData).getLength());
    }
}
