/*
 * Reads two floats into the width and height of a SizeF, width first, eight bytes in all.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.SizeF;

public class SizeReader {
    public static SizeF readSize(BinaryReader reader) {
        SizeF size = new SizeF();
        size.setWidth(reader.readSingle());
        size.setHeight(reader.readSingle());
        return size;
    }
}
