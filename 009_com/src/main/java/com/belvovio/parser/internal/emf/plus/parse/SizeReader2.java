/*
 * Reads width, height and depth as three consecutive 32-bit ints in that order, with no checks on
 * their values.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.Size;

public class SizeReader2 {
    public static Size readSize(BinaryReader reader){

        Size size  = new Size();

        size.setWidth(reader.readInt());
        size.setHeight(reader.readInt());
        size.setDepth(reader.readInt());

        return size;
    }
}
