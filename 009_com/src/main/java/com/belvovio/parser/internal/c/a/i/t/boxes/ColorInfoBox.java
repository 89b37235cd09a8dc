/*
 * Builds a box that records how the image's colour is described: either an enumerated colour space
 * or an embedded colour profile, chosen by the encoder's colour method. getSize and write both
 * branch on that method, so the size written in the header always matches the bytes that follow.
 * Any method other than 1 or 2 gives size 0 and writes nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.boxes;

import com.belvovio.parser.internal.c.a.i.t.jpeg2000.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.c.a.i.t.jpeg2000.color.ColorProfile;
import com.belvovio.parser.internal.c.a.i.t.streams.StreamWriter;

public final class ColorInfoBox extends Box
{
    public ColorInfoBox(Jpeg2000PrecinctEncoder input)
    {
        super(input);
    }

    /**
     * Gets the size of the current box.
     */
    @Override
    public long getSize()
    {
        // Each branch starts from 11 header bytes: 4 for the size, 4 for the signature, then one
        // byte each for method, precedence and approximation. The masks keep the sum within 32
        // bits, since it is written as an unsigned 32-bit value.
        long s = 0;
        long method = source.getColorMethod();
        switch ((int)method)
        {
            case 1: // enumerated color space
                // Method 1 adds a 4-byte enumerated value: 11 + 4 = 15 bytes.
                s = 11;
                s = ((s & (0xffffffffL)) + (long) 4) & (0xffffffffL);
                break;

            case 2: // color profile
                s = 11;
                ColorProfile colorProfile = source.getColorProfile();
                // Method 2 adds the profile length, so a 500-byte profile gives 511. A length
                // large enough to pass 2^32 wraps through the mask on the next line.
                s = (s & (0xffffffffL)) + (colorProfile.getLength() & (0xffffffffL));
                s = s & (0xffffffffL);
                break;

            default:
                return 0;
        }
        return s;
    }

    /**
     * Writes the information of this instance into the specified stream
     * beginning at its current position.
     */
    @Override
    public void write(StreamWriter stream)
    {
        long method = source.getColorMethod();
        // This guard matches the default case of getSize, so a box of unsupported method produces
        // no bytes at all rather than a zero-size header.
        if ((method != 1) && (method != 2))
        {
            return;
        }

        // 4 bytes
        long size = getSize();
        // The size is recomputed here rather than stored, so it reflects the encoder's values at
        // the moment of writing.
        stream.writeUInt32(size);

        // 4 bytes
        stream.writeInt32(ColorInfoBox.ColorInfoBoxSignature);

        // 1 byte
        stream.writeByte((byte) method);

        // 1 byte
        stream.writeByte((byte) source.getPrecedence());

        // 1 byte
        stream.writeByte((byte) source.getApproximation());

        // Any method reaching this point is 1 or 2, so the else branch handles the colour profile
        // only.
        if (method == 1)
        {
            stream.writeUInt32(source.getEnumeratedColorSpace());
        }
        else
        {
            ColorProfile profile = source.getColorProfile();
            byte[] colorProfile = profile.getData();
            // Exactly getLength() bytes are written, one at a time. This matches the count added
            // in getSize, so the profile data must hold at least that many bytes.
            long bytesCound = profile.getLength();
            for (int i = 0; i < bytesCound; i++)
            {
                stream.writeByte(colorProfile[i]);
            }
        }
    }


    /**
     * Signature of color space specification box.
     */
    private static final int ColorInfoBoxSignature = 1668246642;
}
