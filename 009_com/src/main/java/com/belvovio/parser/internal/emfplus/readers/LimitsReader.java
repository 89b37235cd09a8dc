/*
 * Reads a Limits as two floats, lower first and upper second, taking eight bytes from the reader.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.Limits;

public class LimitsReader {

    public static Limits readLimits(BinaryReader reader) {
        Limits limits = new Limits();
        limits.setLower(reader.readFloat());
        limits.setUpper(reader.readFloat());
        return limits;
    }
}
