/*
 * Reads a SolidColor whose only field is one integer color, read through PrimitiveReader.readInt.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.SolidColor;

class StreamSectionReader {

    public static SolidColor readStreamSection(BinaryReader reader) {
        SolidColor instance = new SolidColor();
        instance.setColor(PrimitiveReader.readInt(reader));
        return instance;
    }
}
