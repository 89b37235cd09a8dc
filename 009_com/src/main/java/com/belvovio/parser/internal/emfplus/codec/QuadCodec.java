/*
 * Reads four fields into an EmfPlusQuad, each taken with readBits(256), in first-to-fourth stream
 * order; the class has no writer.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusQuad;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class QuadCodec {

    public static EmfPlusQuad readQuad(final BinaryReader reader) {
        final EmfPlusQuad quad = new EmfPlusQuad();

        quad.setFirst(reader.readBits(256));

        quad.setSecond(reader.readBits(256));

        quad.setThird(reader.readBits(256));

        quad.setFourth(reader.readBits(256));

        return quad;
    }
}
