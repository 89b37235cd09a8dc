/*
 * Reads four consecutive 256-byte tables, 1024 bytes in all, in the order blue, green, red, alpha.
 * The call order fixes which stream bytes land in which channel.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.ColorTable;

public class ColorTableReader {
    public static ColorTable readColorTable(BinaryReader reader) {
        ColorTable table = new ColorTable();
        table.setBlue(reader.readBytes(256));
        table.setGreen(reader.readBytes(256));
        table.setRed(reader.readBytes(256));
        table.setAlpha(reader.readBytes(256));
        return table;
    }
}
