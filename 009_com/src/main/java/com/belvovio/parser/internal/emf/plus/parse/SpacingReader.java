/*
 * Reads a 32-bit count and passes it unchanged as the length of the item array read next, so the
 * count must come first in the stream.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.engine.imaging.metafile.arrays.ArrayReaders;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.SpacingValue;

class SpacingReader {
    public static SpacingValue readSpacing(BinaryReader reader) {
        SpacingValue spacing = new SpacingValue();
        spacing.setCount(reader.readInt32());
        spacing.setItems(ArrayReaders.readArray(spacing.getCount(), reader));
        return spacing;
    }
}
