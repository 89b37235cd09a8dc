/*
 * Parses a DRI segment: it checks the 0xFF marker and the DRI code, skips the 16-bit length and
 * keeps the next 16-bit value as the restart interval.
 */
package com.aspose.email.internal.jpeg3;

public class RestartIntervalSegment
{
    private int interval;

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int value)
    {
        interval = value;
    }

    public static RestartIntervalSegment readRestartInterval(ByteSink reader)
    {
        byte marker = (byte) reader.readByte();
        byte id = (byte) reader.readByte();
        // The second byte is compared as a signed byte.
        if ((marker & 0xFF) != 255 || id != -35)
            throw new com.aspose.email.system.exceptions.Exception("Corrupt DRI segment.");

        RestartIntervalSegment segment = new RestartIntervalSegment();
        // segment length
        reader.readUInt16();
        segment.setInterval(reader.readUInt16());
        return segment;
    }
}
