/*
 * Reads a width and then a height, each a 32-bit integer, into an EmfPlusSize; neither value is
 * checked, so zero or negative sizes pass through.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusSize;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class SizeCodec {
    public static EmfPlusSize readSize(final BinaryReader reader) {
        final EmfPlusSize size = new EmfPlusSize();
        size.setWidth(reader.readInt32());
        size.setHeight(reader.readInt32());
        return size;
    }
}
