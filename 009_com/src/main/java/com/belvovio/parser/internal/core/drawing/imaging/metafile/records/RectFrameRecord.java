package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.text.TextBlock;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base class for the records that read a rectangle followed by a length and a TextBlock.
 */
public abstract class RectFrameRecord extends BaseRecord {

    // Record fields
    Rectangle frame;
    public TextBlock text;

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        frame = ByteCodec.readRect(data, start);
        start += 4 * 4;

        // Skip the stored length of the text block
        start += 4;
        text = new TextBlock();
        text.read(data, start);
    }

    @Override
    public int size() {
        // 4 * 5 is the 16-byte rectangle plus the 4-byte length; text must be read or assigned
        // first.
        return 4 * 5 + text.getSize();
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        ByteCodec.writeRect(data, ptr, frame);
        ptr += 4 * 4;
        // The length written is the text block's own size, not any value read earlier.
        ByteCodec.writeInt(data, ptr, text.getSize());
        ptr += 4;
        return text.write(data, ptr);
    }
}
