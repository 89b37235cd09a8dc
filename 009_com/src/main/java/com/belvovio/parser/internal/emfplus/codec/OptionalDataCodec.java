/*
 * Reads and writes the optional tail of a container: a matrix when flag bit 2 is set, then an
 * image when enough bytes remain.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusOptionalData;

/**
 * EmfPlusOptionalData codec.
 */
public final class OptionalDataCodec {
    public static EmfPlusOptionalData readOptional(int flags, int remainSize, BinaryReader reader) {
        long pos = reader.getBaseStream().getPosition();
        EmfPlusOptionalData data = new EmfPlusOptionalData();

        if ((flags & 2) > 0)
            data.setMatrix(SixFieldCodec.readSix(reader));

        // This is the byte count left after the optional matrix; for example, remainSize 100 with
        // a matrix leaves 76.
        int r = remainSize - (int) (reader.getBaseStream().getPosition() - pos);
        // An image is read only when more than 24 bytes remain, and it receives the whole
        // remainder as its size.
        if (r > 24)
            data.setImage(ImageDataCodec.readImageData(null, r, r, reader, null));
        return data;
    }

    public static void writeOptional(EmfPlusOptionalData optional, int flags, BinaryWriter writer, Mode ctx) {
        if ((flags & 2) > 0)
            SixFieldCodec.writeSix(optional.getMatrix(), writer);

        // Writing decides on the image by its presence rather than by a size, so a null image
        // writes nothing after the matrix.
        if (optional.getImage() != null)
            ImageDataCodec.writeImageData(optional.getImage(), writer, ctx);
    }
}
