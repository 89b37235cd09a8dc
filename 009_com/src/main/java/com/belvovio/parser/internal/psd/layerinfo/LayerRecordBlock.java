/*
 * Writes a block holding position, depth, color mode and version, a null-terminated Unicode title,
 * a path string, the table bytes and four reserved bytes, padded at the end. The empty flag, true
 * from construction, cuts both length and body down to the header alone. When the flag is clear,
 * table must be set, because computeSize and writeBody both read it.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class LayerRecordBlock extends SignedRecord {
    private ByteHolder table;
    private boolean empty = true;
    private short version;
    private short colorMode;
    private short depth;
    private int top;
    private int left;
    private String path;
    private String title;

    public LayerRecordBlock() {
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1348564084; // "Patt"
    }

    @Override
    public int getLength() {
        // Alignment is applied only when content exists, so an empty block reports 0.
        return empty ? 0 : AlignmentUtil.align4(computeSize());
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        if (empty) {
            return;
        }

        long start = stream.getPosition();

        stream.write(ByteConverter.intToBytes(left));
        stream.write(ByteConverter.intToBytes(top));
        stream.write(ByteConverter.intToBytes(this.depth));
        stream.write(ByteConverter.shortToBytes(colorMode));
        stream.write(ByteConverter.shortToBytes(version));

        // A NUL char is appended to the title before encoding. computeSize sizes the same
        // concatenated string, which keeps length and body in step.
        PascalString.writeUnicodeString(stream, StringHelper.concatObjects(new Object[]{title, '\0'}));
        PascalString.writePascalStringSized(stream, path);

        stream.write(table.getData());

        stream.write(new byte[4]); // reserved

        AlignmentUtil.padTo4(stream, start);
    }

    private int computeSize() {
        int size = 16; // base
        size += PascalString.getPascalSize(StringHelper.concatObjects(new Object[]{title, '\0'}));
        size += PascalString.getShortSize(path);
        size += table.getLength();
        size += 4; // reserved
        return size;
    }

}
