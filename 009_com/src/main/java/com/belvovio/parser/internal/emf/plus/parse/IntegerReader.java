/*
 * Wraps one 32-bit int read from the stream in an IntegerValue, used where a record stores a size,
 * header or type word.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.IntegerValue;

class IntegerReader {
    public static IntegerValue readInteger(BinaryReader reader){
        IntegerValue value = new IntegerValue();
        value.setValue(reader.readInt());
        return value;
    }
}
