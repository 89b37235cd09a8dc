package com.aspose.email.internal.inflate;

import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imageerrors.ImageFormatException;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates a raw deflate stream (RFC 1951, no zlib wrapper) read from a stream container.
 * Once the last block is decoded, the container is left just past the deflate data, so that a
 * trailer (e.g. the zlib Adler-32 value) can be read from it next.
 */
class InflateEngine {
    private final StreamContainer input;
    private final Inflater inflater = new Inflater(true);
    private final byte[] chunk = new byte[4096];

    InflateEngine(StreamContainer input) {
        this.input = input;
    }

    void initialize() {
        inflater.reset();
    }

    /**
     * Decodes up to count bytes into buffer at offset and returns how many were written; fewer
     * than count only when the stream ends (isFinished) or the input runs out.
     */
    int inflate(byte[] buffer, int offset, int count) {
        int total = 0;
        try {
            while (total < count && !inflater.finished()) {
                if (inflater.needsInput()) {
                    int n = input.readRange(chunk, 0, chunk.length);
                    if (n <= 0) {
                        break;
                    }
                    inflater.setInput(chunk, 0, n);
                }
                int written = inflater.inflate(buffer, offset + total, count - total);
                total += written;
                if (written == 0 && (inflater.needsDictionary() || (!inflater.needsInput() && !inflater.finished()))) {
                    break;
                }
            }
        } catch (DataFormatException e) {
            throw new ImageFormatException(e.getMessage());
        }
        if (inflater.finished() && inflater.getRemaining() > 0) {
            // Give back the bytes read past the end of the deflate data.
            input.seek(-inflater.getRemaining(), 1);
            inflater.setInput(new byte[0]);
        }
        return total;
    }

    boolean isFinished() {
        return inflater.finished();
    }
}
