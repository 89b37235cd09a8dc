/*
 * Reads and writes an int holder as a single 32-bit integer through Int32Codec, so the holder
 * occupies exactly 4 bytes and both directions use the same encoding.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusIntHolder;

/**
 * EmfPlusIntHolder codec.
 */
public final class HolderCodec {
    public static EmfPlusIntHolder readHolder(BinaryReader reader) {
        EmfPlusIntHolder holder = new EmfPlusIntHolder();
        holder.setValue(Int32Codec.readInt(reader));
        return holder;
    }

    public static void writeHolder(EmfPlusIntHolder holder, BinaryWriter writer) {
        Int32Codec.writeInt(holder.getValue(), writer);
    }
}
