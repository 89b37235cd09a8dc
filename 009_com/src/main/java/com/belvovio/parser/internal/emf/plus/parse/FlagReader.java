/*
 * Reads a float weight, then a 32-bit integer that counts as enabled only when strictly positive,
 * so zero and negative values both mean disabled.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.FlagData;

public class FlagReader {
    public static FlagData readFlags(BinaryReader reader) {
        FlagData flag = new FlagData();
        flag.setWeight(reader.readSingle());
        flag.setEnabled(reader.readInt32() > 0);
        return flag;
    }
}
