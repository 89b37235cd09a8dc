/*
 * Reads a header item from a byte array whose region is given by one-element offset and length
 * arrays. The constructor widens that region backwards by the superclass header size and reads the
 * fields through a stream. It then restores both arrays, so callers see them unchanged.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.c.a.e.i.o.n;
import com.belvovio.parser.internal.system.io.d;

// Header item holding a 16-byte identifier, a version byte and trailing data.
class CryptoHeader extends AutodiscoverItem {
    private byte[] data;
    private n reader;
    private int version;

    public CryptoHeader() {
    }

    public CryptoHeader(byte[] content, int[] contentOffset, int[] contentLength) {
        super(content, contentOffset, contentLength);

        int savedOffset = contentOffset[0];
        int savedLength = contentLength[0];
        // Example: offset 40, length 100 and header size 24 give a read window starting at 16 and
        // spanning 124 bytes.
        contentOffset[0] -= super.getHeaderSize();
        contentLength[0] += super.getHeaderSize();
        {
            d memory = new d(content, contentOffset[0], contentLength[0]);
            try {
                b reader = new b(memory);
                try {
                    this.reader = new n(reader.b(16), 0L);
                    // The & 0xFF keeps only the low eight bits, so version always lies in 0 to
                    // 255.
                    this.version = reader.d() & 0xFF;
                    data = reader.b(super.getHeaderSize() - 5);
                    contentOffset[0] += super.getHeaderSize();
                    contentLength[0] -= super.getHeaderSize();
                } finally {
                    if (reader != null)
                        reader.dispose();
                }
            } finally {
                if (memory != null)
                    memory.dispose();
            }
        }
        // Restoring the saved values also undoes the adjustments made inside the try block.
        contentOffset[0] = savedOffset;
        contentLength[0] = savedLength;
    }
}
