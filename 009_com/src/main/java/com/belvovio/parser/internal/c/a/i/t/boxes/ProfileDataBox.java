package com.belvovio.parser.internal.c.a.i.t.boxes;

import com.belvovio.parser.internal.c.a.i.t.components.ComponentBits;
import com.belvovio.parser.internal.c.a.i.t.jpeg2000.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.c.a.i.t.streams.StreamWriter;

public final class ProfileDataBox extends Box
{
    /// <summary>
    /// Initializes a new instance of the <see cref="ProfileDataBox"/> class.
    /// </summary>
    /// <param name='data'>
    /// Encoder object.
    /// </param>
    public ProfileDataBox(Jpeg2000PrecinctEncoder data)
    {
        super(data);
    }

    /// <summary>
    /// Gets the size of the current box.
    /// </summary>
    @Override
    public long getSize()
    {
        // Size is the 8-byte header (size plus signature) plus one byte per component. For
        // example, 3 components give 11. The masks keep the result an unsigned 32-bit value.
        long l = ((8L & 0xffffffffL) + (((long) source.getComponentCount()) & 0xffffffffL)) & 0xffffffffL;
        return l;
    }

    /// <summary>
    /// Writes the information of this instance into the specified stream
    /// beginning at its current position.
    /// </summary>
    /// <param name='stream'>
    /// Stream to write to.
    /// </param>
    @Override
    public void write(StreamWriter stream)
    {
        stream.writeUInt32(getSize());
        stream.writeInt32(ProfileDataBox.ProfileDataSignature);
        long bytesCound = (((long) source.getComponentCount()) & 0xffffffffL);
        ComponentBits[] array = source.getComponentBits();
        // Writes one byte per component, so getComponentBits must hold at least getComponentCount
        // entries.
        for (int i = 0; (i < bytesCound); i++)
        {
            stream.writeByte((byte)array[i].getValue());
        }
    }


    /**
     * Signature of profile data box.
     */
    private static final int ProfileDataSignature = 1651532643;
}
