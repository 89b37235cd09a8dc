/*
 * Reads and writes a container as two ints, flags then size, followed by optional data whose
 * presence depends on those flags.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusContainer;

/**
 * EmfPlusContainer codec.
 */
public final class ContainerCodec {
    public static EmfPlusContainer readContainer(int objSize, BinaryReader reader) {
        EmfPlusContainer container = new EmfPlusContainer();
        container.setFlags(reader.readInt32());
        container.setSize(reader.readInt32());
        // The two ints take 8 bytes, so objSize - 8 is what remains for the optional data.
        container.setOptional(OptionalDataCodec.readOptional(container.getFlags(), objSize - 8, reader));
        return container;
    }

    public static void writeContainer(EmfPlusContainer container, BinaryWriter writer, Mode ctx) {
        writer.writeInt32(container.getFlags());
        writer.writeInt32(container.getSize());
        // The flags are passed along so the writer emits the matrix exactly when the reader would
        // expect it.
        OptionalDataCodec.writeOptional(container.getOptional(), container.getFlags(), writer, ctx);
    }
}
