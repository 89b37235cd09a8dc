/*
 * Writes planar image data as RLE-compressed channels. Each channel's rows go through its own
 * RleEncoder, backed by two RleBuffers that keep the encoder output in a byte array or, if that
 * array cannot be allocated, in a stream. writeRow feeds rows to the matching encoder and counts
 * down remainingBytes. When the count reaches zero, the buffered output of every channel is
 * written to the target stream from the start offset. onInitialize must run before writeRow
 * because it creates the encoders, and onDispose releases both buffers of each channel.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.ByteWriter;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.RleEncoder;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;

public final class ImageRleDataWriter extends PsdBufferedRaster {

    /**
     * Common type for encoder output sinks: bytes arrive through writeBytes and are later copied
     * out in one go by writeTo.
     */
    public static abstract class RleBuffer extends DisposableObject implements ByteWriter {
        public abstract void writeTo(OffsetStream stream);
    }

    /**
     * Keeps output in a fixed array sized at allocation time; writeBytes appends at position, so
     * writing past the array's length makes System.arraycopy throw.
     */
    private static class ByteArrayRleBuffer extends RleBuffer {
        private final byte[] buffer;

        ByteArrayRleBuffer(byte[] bytes) {
            this.buffer = bytes;
        }

        @Override
        public void writeBytes(byte[] bytes, int count) {
            System.arraycopy(bytes, 0, buffer, this.position, count);
            this.position += count;
        }

        private int position;

        @Override
        public void writeTo(OffsetStream stream) {
            // Only the bytes written so far are emitted, not the whole array.
            stream.write(buffer, 0, position);
        }
    }

    /**
     * Stores output in its own stream and counts the bytes in written, so writeTo can copy exactly
     * that many after rewinding.
     */
    private static class StreamRleBuffer extends RleBuffer {

        private final OffsetStream stream;

        StreamRleBuffer(OffsetStream stream) {
            this.stream = stream;
        }

        @Override
        public void writeBytes(byte[] bytes, int count) {
            stream.write(bytes, 0, count);
            written += count;
        }

        @Override
        public void writeTo(OffsetStream otherStream) {
            // Rewinding is required because writeBytes leaves the backing stream positioned after
            // the last byte.
            this.stream.rewind();
            this.stream.copyTo(otherStream, written);
        }

        private long written;

        @Override
        protected void onDisposed() {
            // The backing stream belongs to this buffer, so disposing the buffer disposes the
            // stream as well.
            stream.dispose();
            super.onDisposed();
        }
    }

    private RleEncoder[] channelBuffers;
    /**
     * Total uncompressed bytes still expected across all channels; the flush in writeRow fires
     * only when this reaches exactly zero.
     */
    private long remainingBytes;
    private long writtenLength;

    public ImageRleDataWriter(OffsetStream stream, long startOffset, PsdHeader psdHeader, PixelCopier pixelCopier) {
        super(stream, startOffset, psdHeader, pixelCopier);
        // Example: 100-byte rows, 50 rows and 4 channels give 100 * 50 * 4 = 20000 bytes to
        // receive before anything is written.
        remainingBytes = (long) getRowBytes() * psdHeader.getHeight() * psdHeader.getChannelCount();
    }

    @Override
    public long getPosition() {
        // Stays 0 until the final flush, then holds the stream position just after the written
        // data.
        return writtenLength;
    }

    /**
     * Results come back through the single-element arrays data and rleData. Each buffer is first
     * tried as a byte array; an OutOfMemoryError switches to a stream from StreamAllocator, and a
     * second failure becomes a WebpException.
     */
    public static void allocateBuffers(int dataBufLength, int rleBufLength, RleBuffer[] data, RleBuffer[] rleData) {

        // Cleared first so that the cleanup below only disposes buffers created here
        rleData[0] = null;
        data[0] = null;

        boolean x = true;
        try {

            // Falls back to a stream-backed buffer when the array cannot be allocated
            try {
                data[0] = new ByteArrayRleBuffer(new byte[dataBufLength]);
            } catch (OutOfMemoryError ex) {
            }

            if (data[0] == null) {
                try {
                    data[0] = new StreamRleBuffer(StreamAllocator.allocateDefault(dataBufLength));
                } catch (OutOfMemoryError ex2) {
                    throw new WebpException("Fatal error. Cannot allocate data buffer to continue execution", ex2);
                }
            }

            try {
                rleData[0] = new ByteArrayRleBuffer(new byte[rleBufLength]);
            } catch (OutOfMemoryError ex) {
            }

            if (rleData[0] == null) {
                try {
                    rleData[0] = new StreamRleBuffer(StreamAllocator.allocateDefault(rleBufLength));
                } catch (OutOfMemoryError ex2) {
                    throw new WebpException("Fatal error. Cannot allocate data buffer to continue execution", ex2);
                }
            }

            // Reached only when both buffers exist; any earlier exit leaves x true, and the
            // finally block then disposes whatever was created.
            x = false;
        } finally {
            if (x) {
                if (data[0] != null) {
                    data[0].dispose();
                }

                if (rleData[0] != null) {
                    rleData[0].dispose();
                }
            }
        }
    }

    @Override
    protected void onInitialize() {
        PsdHeader header = getHeader();
        int height = header.getHeight();
        // Each channel gets an encoder whose RLE buffer holds rleSize bytes and whose data buffer
        // holds dataBufLength bytes.
        int rleSize = RleEncoder.bufferSize(getRowBytes(), height);
        // Example: 50 rows give 100 bytes per channel, or 200 when the version check below doubles
        // it.
        int dataBufLength = height * 2;
        // PSB row lengths take 4 bytes instead of 2
        if (getHeader().getVersion() == 2) {
            dataBufLength *= 2;
        }

        short channelCount = header.getChannelCount();
        channelBuffers = new RleEncoder[channelCount];
        for (int i = 0; i < channelCount; i++) {
            RleBuffer[] data = new RleBuffer[] { null };
            RleBuffer[] rleData = new RleBuffer[] { null };
            allocateBuffers(dataBufLength, rleSize, data, rleData);
            RleBuffer data1 = data[0];
            RleBuffer rleData1 = rleData[0];
            RleEncoder encoder = new RleEncoder(rleSize, getRowBytes(), getHeader().getHeight(), getHeader().getHeight(), rleData1, data1, getHeader().getVersion() == 2);
            channelBuffers[i] = encoder;
        }
    }

    @Override
    protected void writeRow(int channelIndex, long sourceOffset, byte[] data, int byteCount) {
        OffsetStream stream = getStream();
        // writeRow calls are serialized on the stream's sync root, so remainingBytes and the final
        // flush are updated by one caller at a time.
        synchronized (stream.getSyncRoot()) {
            RleEncoder encoder = channelBuffers[channelIndex];
            encoder.encode(data, 0, byteCount);
            remainingBytes -= byteCount;

            // All channels are complete: write the row-length tables, then the compressed data
            if (remainingBytes == 0) {
                // Output always starts at the start offset, wherever the stream was left.
                stream.seek(getStartOffset(), 0);
                short channelCount = getHeader().getChannelCount();
                // The RLE buffers of all channels are written first, in channel order, and then
                // the data buffers in the same order.
                for (int i = 0; i < channelCount; i++) {
                    ((RleBuffer) channelBuffers[i].getRleBufferProcessor()).writeTo(stream);
                }

                for (int i = 0; i < channelCount; i++) {
                    ((RleBuffer) channelBuffers[i].getDataBufferProcessor()).writeTo(stream);
                }

                writtenLength = stream.getPosition();
            }

        }
    }

    @Override
    protected void onDispose() {
        // Each dispose is wrapped separately, so a failure on one buffer is logged and the
        // remaining buffers are still released before the base class cleans up.
        for (int i = 0; i < getHeader().getChannelCount(); i++) {
            try {
                ((Disposable) channelBuffers[i].getDataBufferProcessor()).dispose();
            } catch (RuntimeException ex) {
                DebugLog.logText(StringHelper.concat(new String[] { "Exception on ImageRleDataWriter.ReleaseManagedResources: ",
                        ex.toString() }));
            }

            try {
                ((Disposable) channelBuffers[i].getRleBufferProcessor()).dispose();
            } catch (RuntimeException ex) {
                DebugLog.logText(StringHelper.concat(new String[] { "Exception on ImageRleDataWriter.ReleaseManagedResources: ",
                        ex.toString() }));
            }
        }

        super.onDispose();
    }
}
