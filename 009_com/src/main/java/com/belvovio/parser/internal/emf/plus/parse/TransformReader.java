/*
 * Reads a 32-bit flags word, then X and Y as unsigned 16-bit values, eight bytes in all; the flags
 * are stored but select nothing here.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.Transform;

class TransformReader {
    public static Transform readTransform(BinaryReader reader){

        Transform transform = new Transform();

        transform.setFlags(reader.readInt());
        transform.setX(reader.readUInt16());
        transform.setY(reader.readUInt16());

        return transform;
    }
}
