/*
 * Converts image resource blocks to and from bytes. serializeBlocks walks the blocks in iteration
 * order and hands each one to writeBlock, which calls ImageResourceIo to write the signature, id,
 * name and data in turn. parseBlocks wraps the bytes in a stream and reads blocks back in that
 * same order until the stream is used up. serializeBlock is a one-block shortcut through
 * serializeBlocks. Each stream, reader and writer is disposed in a finally block, including when a
 * write or read throws.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.imageresources;

import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.common.core.imaging.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.common.core.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.util.Iterator;

public final class ImageResourceCodec {
    public static byte[] serializeBlocks(IEnumerable<ImageResourceBlock> blocks) {
        if (blocks == null) {
            throw new ArgumentNullException2("blocks");
        }

        final MemoryStream memoryStream = new MemoryStream();
        try {
            final BinaryWriter writer = new BinaryWriter(memoryStream);
            try {
                final Iterator<ImageResourceBlock> iterator = blocks.getIterator();
                try {
                    while (iterator.hasNext()) {
                        writeBlock(writer, iterator.next());
                    }
                } finally {
                    // Only iterators that implement Disposable are disposed; other iterators are
                    // simply dropped.
                    if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }

                // The array is taken inside the try, so it is built before the finally blocks
                // dispose the writer and the stream.
                return memoryStream.toArray();
            } finally {
                writer.dispose();
            }
        } finally {
            memoryStream.dispose();
        }
    }

    public static byte[] serializeBlock(ImageResourceBlock block) {
        if (block == null) {
            throw new ArgumentNullException2("block");
        }

        // Wrapping the block in a one-element array keeps a single serialization path for one or
        // many blocks.
        return serializeBlocks(NetArray.asGenericList(new ImageResourceBlock[]{block}));
    }

    public static ItemList<ImageResourceBlock> parseBlocks(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        final MemoryStream memoryStream = new MemoryStream(bytes);
        try {
            final BinaryReader reader = new BinaryReader(memoryStream);
            try {
                return readBlocks(reader);
            } finally {
                reader.dispose();
            }
        } finally {
            memoryStream.dispose();
        }
    }

    private static void writeBlock(BinaryWriter writer, ImageResourceBlock block) {
        // The field order here must match readBlock, because each read consumes exactly what the
        // matching write produced, including padding.
        ImageResourceIo.writeSignature(writer);
        ImageResourceIo.writeId(writer, block.getId());
        ImageResourceIo.writeName(writer, block.getName());
        ImageResourceIo.writeData(writer, block.getData());
    }

    private static ItemList<ImageResourceBlock> readBlocks(BinaryReader reader) {
        final ItemList<ImageResourceBlock> blocks = new ItemList<ImageResourceBlock>();
        // Parsing stops when the position reaches the length, so an empty byte array yields an
        // empty list. The padding skipped after the name and the data brings each block's end to
        // the next block's start.
        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            blocks.addItem(readBlock(reader));
        }
        return blocks;
    }

    private static ImageResourceBlock readBlock(BinaryReader reader) {
        ImageResourceIo.readSignature(reader);
        // Java evaluates arguments left to right, so the id, name and data are read in stream
        // order.
        return new ImageResourceBlock(ImageResourceIo.readId(reader), ImageResourceIo.readName(reader),
                ImageResourceIo.readData(reader));
    }
}
