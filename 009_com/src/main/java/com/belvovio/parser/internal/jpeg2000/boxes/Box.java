/*
 * Serialises a box as a header followed by its content: subclasses supply the type code and
 * content bytes, and write chooses a 32-bit length header when the total size fits, otherwise the
 * extended-length form.
 */
package com.belvovio.parser.internal.jpeg2000.boxes;

import com.belvovio.parser.internal.vendor.media.imaging.engine.boxwriters.BoxWriter;
import com.belvovio.parser.internal.vendor.media.imaging.engine.boxwriters.BoxWriterOptions;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Base box.
 */
public abstract class Box {
    protected abstract int getBoxType();

    /**
     * Writes the specified box to stream.
     *
     * @param outputStream   The output stream.
     * @param unknownLength  writes a zero (unknown) length if set to {@code true}.
     */
    public void write(Stream outputStream, boolean unknownLength) {
        // retrieve box content
        byte[] content = getContent();

        // This bound is 2^32, and fullLength counts the 8-byte header, so 100 content bytes give a
        // length of 108.
        long maxLength = 4294967296L;
        long fullLength = content.length + 8L;

        if (fullLength <= maxLength) {
            // With unknownLength a zero length is written, marking the box size as unknown.
            long length = (unknownLength ? 0L : fullLength & 0xffffffffL) & 0xffffffffL;
            BoxWriter writer = new BoxWriter(BoxWriterOptions.getDefault(), outputStream, false);
            try {
                writer.writeUint32(length & 0xffffffffL);
                writer.writeType(getBoxType());
            } finally {
                writer.dispose();
            }
        } else {
            long length = (unknownLength ? 0L : fullLength & 0xffffffffL) & 0xffffffffL;
            BoxWriter writer = new BoxWriter(BoxWriterOptions.getDefault(), outputStream, false);
            try {
                // With an unknown length the short header is kept even when the content is too
                // large for 32 bits.
                if (unknownLength) {
                    writer.writeUint32(length & 0xffffffffL);
                    writer.writeType(getBoxType());
                } else {
                    // extended length: marker 1 followed by a 64-bit length
                    writer.writeUint32(1L);
                    writer.writeType(getBoxType());
                    writer.writeUint64(length);
                }
            } finally {
                writer.dispose();
            }
        }

        // The content is written after the header writer has been disposed, so it follows the
        // header directly in the output stream.
        outputStream.write(content, 0, content.length);
    }

    protected abstract byte[] getContent();
}
