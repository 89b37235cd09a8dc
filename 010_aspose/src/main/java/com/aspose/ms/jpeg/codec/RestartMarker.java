/*
 * Parses a DRI segment from a JPEG stream into an object holding its restart interval.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.ParseException;

public class RestartMarker
{
    /**
     Gets restart interval.
    */
    private int restartInterval;

    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    public static RestartMarker read(JpegStream sin)
    {
        byte hi = (byte)sin.readByte();
        byte lo = (byte)sin.readByte();

        // The first two bytes must be 0xFF 0xDD, the DRI marker. The next uint16 is the segment
        // length and is skipped, then the interval is read; any other marker throws
        // ParseException.
        if ((hi & 0xff) == 255 && (lo & 0xff) == 221)
        {
            RestartMarker segment = new RestartMarker();

            sin.readUInt16();
            segment.setRestartInterval(sin.readUInt16());

            return segment;
        }
        else
        {
            throw new ParseException("Corrupt DRI segment.");
        }
    }
}
