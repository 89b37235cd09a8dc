/*
 * Reads an ItemTail within a byte budget. It reads a transform when the flags have the bit of
 * value 2 set, then reads an image from the remaining bytes if more than 24 are left.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.ItemTail;

class TailReader {

    private final int flags;
    private final int length;

    public TailReader(int flags, int length) {
        this.flags = flags;
        this.length = length;
    }

    public final ItemTail readTail(BinaryReader reader) {
        long position = reader.getStream().getPosition();

        ItemTail instance = new ItemTail();
        if ((flags & 2) > 0) {
            instance.setTransform(ColorReader.readColor(reader));
        }
        // Example: a length of 100 with a 24-byte transform leaves 76 bytes for the image. If 24
        // bytes or fewer remain, the image stays unset.
        int remaining = length - (int) (reader.getStream().getPosition() - position);
        if (remaining > 24) {
            ImageReader2 imageReader = new ImageReader2(null, remaining, remaining);
            instance.setImage(imageReader.readImage(reader));
        }
        return instance;
    }
}
