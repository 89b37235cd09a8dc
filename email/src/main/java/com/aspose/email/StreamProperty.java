/*
 * Holds a MAPI property value that lives in a stream, from the stream's position at construction
 * to its end, without reading it up front. getData reads that range once into the inherited data
 * field and returns the cached array on later calls. openStream returns a MemoryStream over the
 * cached bytes once they exist; before that it returns a SubStream over the same range that shares
 * this property's lock. The constructor rejects a null stream or one that cannot be read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class StreamProperty extends MapiProperty {
    private final Object lock;
    private final Stream stream;
    private final long startPosition;
    private final long dataLength;
    private final boolean keepOpen;

    public StreamProperty(long tag, Stream stream, boolean keepOpen) {
        // Passes an empty name and type 6L to the full constructor.
        this(StringHelper.EMPTY, tag, 6L, stream, keepOpen);
    }

    public StreamProperty(String name, long tag, long type, Stream stream, boolean keepOpen) {
        // The base gets null data, so hasData stays false until getData has run.
        super(name, tag, type, null);
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!stream.canRead()) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        this.stream = stream;
        this.lock = new Object();
        // The range is fixed here: if the stream is at position 10 and is 100 bytes long,
        // startPosition is 10 and dataLength is 90.
        this.startPosition = stream.getPosition();
        this.dataLength = stream.getLength() - stream.getPosition();
        this.keepOpen = keepOpen;
    }

    final long getLength() {
        return this.dataLength;
    }

    final boolean isKeepOpen() {
        return this.keepOpen;
    }

    final Stream getStream() {
        return this.stream;
    }

    final boolean hasData() {
        return data != null;
    }

    @Override
    public byte[] getData() {
        if (data != null) {
            return data;
        } else if (this.dataLength > Integer.MAX_VALUE) {
            // A range longer than Integer.MAX_VALUE cannot fit in one byte array, so it is refused
            // before anything is allocated.
            throw new InvalidOperationException(StringHelper.concat(new String[] {}));
        }

        byte[] bytes = new byte[(int) this.dataLength];
        int pos = 0;
        // The lock is shared with the SubStreams from openStream, so each position-then-read
        // sequence on the shared stream runs without another one interleaving.
        synchronized (this.lock) {
            this.stream.setPosition(this.startPosition);
            while (pos < bytes.length) {
                int num = this.stream.read(bytes, pos, bytes.length - pos);

                // A zero-byte read ends the loop; a range cut short this way leaves pos below the
                // length and raises the IOException below, and nothing is cached.
                if (num == 0) {
                    break;
                }

                pos += num;
            }
        }

        if (pos != bytes.length) {
            throw new IOException(StringDecoder.decodeString(new byte[] {}));
        }

        data = bytes;
        return data;
    }

    final Stream openStream() {
        if (data != null) {
            return new MemoryStream(data, false);
        } else {
            return new SubStream(this.stream, this.lock, this.startPosition, this.dataLength);
        }
    }

    @Override
    int getDataSize() {
        if (data != null) {
            return super.getDataSize();
        }

        // Before the bytes are loaded, the size comes from dataLength: a length of 0 reports 1,
        // and a 5 GB range is clamped to Integer.MAX_VALUE.
        return this.dataLength == 0L ? 1 : (this.dataLength > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) this.dataLength);
    }

    @Override
    MapiProperty copy() {
        // The copy uses the same stream with keepOpen set to true, and it carries over the signed
        // flag and any cached bytes.
        StreamProperty copy = new StreamProperty(getTag(), this.stream, true);
        copy.signedFlag = signedFlag;
        copy.data = data;
        return copy;
    }

}
