/*
 * Reads a 32-bit index followed by path data; the path reader also consumes padding up to a 4-byte
 * boundary, so the stream ends aligned.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ColorData;

class ColorDataReader {
    public static ColorData readColorData(BinaryReader reader){
        ColorData colorData = new ColorData();

        colorData.setIndex(reader.readInt());
        colorData.setPath(PathDataReader.readPathData(reader));

        return colorData;
    }
}
