/*
 * Reads two 32-bit integers into the x and y of a RectData, eight bytes in all; no width or height
 * is read.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.RectData;

public class RectReader {
    public static RectData readRect(BinaryReader reader) {
        RectData rect = new RectData();
        rect.setX(reader.readInt32());
        rect.setY(reader.readInt32());
        return rect;
    }
}
