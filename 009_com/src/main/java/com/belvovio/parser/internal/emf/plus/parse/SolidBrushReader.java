/*
 * Reads a solid brush body as one 32-bit color value through PrimitiveReader; BrushReader uses it
 * for type 0.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.SolidBrushData;

class SolidBrushReader {
    public static SolidBrushData readSolidBrush(BinaryReader reader) {
        SolidBrushData data = new SolidBrushData();
        data.setColor(PrimitiveReader.readInt(reader));
        return data;
    }
}
