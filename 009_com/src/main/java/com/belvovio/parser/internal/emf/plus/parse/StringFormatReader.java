/*
 * Reads a 32-bit flags word and then path data, which ends aligned to a 4-byte boundary because
 * the path reader consumes its own padding.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.StringFormat;

class StringFormatReader {
    public static StringFormat readStringFormat(BinaryReader reader){
        StringFormat stringFormat = new StringFormat();

        stringFormat.setFlags(reader.readInt());
        stringFormat.setPath(PathDataReader.readPathData(reader));

        return stringFormat;
    }
}
