/*
 * Writes a box that wraps a single resolution box: an 8-byte header of its own followed by the
 * nested box's full output.
 */
package com.belvovio.parser.internal.c.a.i.t.boxes;

import com.belvovio.parser.internal.c.a.i.t.jpeg2000.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.c.a.i.t.streams.StreamWriter;

public final class WrapperBox extends Box
{
    private final ResolutionBox resolutionBox;

    public WrapperBox(Jpeg2000PrecinctEncoder source)
    {
        super(source);
        // The nested box shares this box's encoder source, so both read the same settings.
        resolutionBox = new ResolutionBox(source);
    }

    @Override
    public long getSize()
    {
        // The size is 8 header bytes plus the nested box's 18, giving 26. The nested box's own
        // header is already counted in its 18.
        return ((8 & (0xffffffffL)) + (resolutionBox.getSize() & (0xffffffffL))) & (0xffffffffL);
    }

    @Override
    public void write(StreamWriter stream)
    {
        stream.writeUInt32(getSize());
        stream.writeInt32(WrapperBox.ResolutionBoxGroupSignature);
        // The nested box is written after this header and writes its own size and signature.
        resolutionBox.write(stream);
    }

    private static final int ResolutionBoxGroupSignature = 1919251232;
}
