/*
 * Reads a brush pattern as three ints: style, foreground color and background color. Both colors
 * go through PrimitiveReader.readInt, which reads exactly like a direct readInt.
 */
package com.belvovio.parser.internal.emfplus.readers;

class BrushPatternReader {

    public static com.belvovio.parser.internal.emfplus.records.BrushPattern readPattern(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.BrushPattern pattern = new com.belvovio.parser.internal.emfplus.records.BrushPattern();
        pattern.setStyle(binaryReader.readInt());
        pattern.setForeColor(PrimitiveReader.readInt(binaryReader));
        pattern.setBackColor(PrimitiveReader.readInt(binaryReader));
        return pattern;
    }
}
