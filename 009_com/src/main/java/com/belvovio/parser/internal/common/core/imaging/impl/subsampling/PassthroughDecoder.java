/*
 * Wraps stream bytes in a ByteArrayStorage and returns them without rearranging anything.
 * createBlockCodec picks it in the same cases where createTransform picks IdentityTransform.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.common.core.imaging.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

class PassthroughDecoder extends SubsampledBase implements BlockCodec {

    public PassthroughDecoder(TiffOptions options) {
        super(options);
    }

    @Override
    public final ByteBuffer2 decode(byte[] streamBytes) {
        final ByteArrayStorage byteArrayStorage = new ByteArrayStorage(streamBytes);
        return this.decodeInto(byteArrayStorage);
    }

    public final ByteBuffer2 decodeInto(ByteBuffer2 inputBuffer) {
        return inputBuffer;
    }

    @Override
    public int getBlockBytes() {
        // Bytes per pixel: one first-component byte, one per extra channel, plus two; for example,
        // one extra channel gives 4.
        return 1 + this.extraChannels + 2;
    }

    @Override
    public long getTotalBytes() {
        // Widening to long keeps large images from overflowing int; for example, 100x50 with no
        // extras gives 5000*3 = 15000.
        return (long) this.width * this.height * this.getBlockBytes();
    }
}
