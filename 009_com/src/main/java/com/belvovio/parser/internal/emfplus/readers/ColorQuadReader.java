/*
 * Reads four 256-byte lookup tables, 1024 bytes in all, in the stream order blue, green, red,
 * alpha. Each table is assigned to its matching setter on the quad.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.ColorQuad;

public class ColorQuadReader {
    public static ColorQuad readColorQuad(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        ColorQuad quad = new ColorQuad();
        quad.setBlueTable(binaryReader.readBytes(256));
        quad.setGreenTable(binaryReader.readBytes(256));
        quad.setRedTable(binaryReader.readBytes(256));
        quad.setAlphaTable(binaryReader.readBytes(256));
        return quad;
    }
}
