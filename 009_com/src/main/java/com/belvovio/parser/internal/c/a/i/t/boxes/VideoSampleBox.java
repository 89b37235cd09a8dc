package com.belvovio.parser.internal.c.a.i.t.boxes;

import com.belvovio.parser.internal.c.a.i.t.jpeg2000.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.c.a.i.t.streams.StreamWriter;

/**
 * Fixed 22-byte box. Height is written before width. The component count is cut to 16 bits, so
 * counts above 65535 wrap. The single-byte fields keep only their low 8 bits.
 */
public final class VideoSampleBox extends Box
{
    public VideoSampleBox(Jpeg2000PrecinctEncoder encoder)
    {
        super(encoder);
    }

    /// <summary>
    /// The size of the image header box.
    /// Length = 4 + 4 + 4 + 4 + 2 + 1 + 1 + 1 + 1 = 22
    /// </summary>
    @Override
    public long getSize()
    {
        return 22;
    }

    /// <summary>
    /// Writes the information of this instance into the specified stream
    /// beginning at its current position.
    /// </summary>
    @Override
    public void write(StreamWriter stream)
    {
        // 4 bytes
        stream.writeUInt32(getSize());

        // 4 bytes
        stream.writeInt32(VideoSampleBox.VideoSampleBoxSignature);

        // 4 bytes
        stream.writeUInt32(source.getHeight());

        // 4 bytes
        stream.writeUInt32(source.getWidth());

        // 2 bytes
        stream.writeUInt16((int)(source.getComponentCount() & (0xFFFFL)));

        // 1 byte
        stream.writeByte((byte) source.getBitsPerComponent());

        // 1 byte
        stream.writeByte((byte) source.getCompressionType());

        // 1 bytes
        stream.writeByte((byte) source.getUnknownColorSpace());

        // 1 byte
        stream.writeByte((byte) source.getIntellectualProperty());
    }


    /**
     * Signature of video sample box.
     */
    private static final int VideoSampleBoxSignature = 1768449138;
}
