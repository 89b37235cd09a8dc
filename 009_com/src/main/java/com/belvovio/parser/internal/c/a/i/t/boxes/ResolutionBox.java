package com.belvovio.parser.internal.c.a.i.t.boxes;

import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.c.a.i.t.jpeg2000.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.streams.StreamWriter;

public final class ResolutionBox extends Box
{
    public ResolutionBox(Jpeg2000PrecinctEncoder encoder)
    {
        super(encoder);
    }

    /**
     * The size of the resolution box.
     * Length = 4 + 4 + 2 + 2 + 2 + 2 + 1 + 1 = 18.
     */
    @Override
    public long getSize()
    {
        return 18;
    }

    /**
     *
     * Writes the information of this instance into the specified stream
     * beginning at its current position.
     */
    @Override
    public void write(StreamWriter stream)
    {
        // 4 bytes
        stream.writeUInt32(getSize());

        // 4 bytes
        stream.writeInt32(ResolutionBox.ResolutionBoxSignature);

        // Each resolution is written as a numerator over a denominator of 1, with both exponents
        // 0, so the stored figure is dots per meter. For example, 96 dpi gives about 3779. The
        // vertical value comes before the horizontal one.
        Resolution resolution = source.getSettings().getResolution();

        // 2 bytes VRcX (dots per inch converted to dots per meter)
        stream.writeUInt16(TypeHelper.toUShort((resolution.getVerticalResolution() * 39.3701)));

        // 2 bytes VRcY
        stream.writeUInt16(1);

        // 2 bytes HRcX (dots per inch converted to dots per meter)
        stream.writeUInt16(TypeHelper.toUShort((resolution.getHorizontalResolution() * 39.3701)));

        // 2 bytes HRcY
        stream.writeUInt16(1);

        // 1 byte VRESC
        stream.writeByte((byte)0);

        // 1 byte HRESC
        stream.writeByte((byte)0);
    }


    /**
     *
     * Signature of resolution box.
     */
    private static final int ResolutionBoxSignature = 1919251299;
}
