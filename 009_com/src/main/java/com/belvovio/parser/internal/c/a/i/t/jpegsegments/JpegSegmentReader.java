/*
 * Rebuilds a complete JPEG stream from the tables, component layout and image data held by a
 * JpegEncoderState, handing out one segment per refill. fillBuffer asks fillChunk for the next
 * piece. fillChunk walks a step counter through these segments in order: start of image, up to
 * four each of P, Q and R table segments, a restart interval, the frame header, the scan header,
 * image data chunks with restart markers between them, and end of image. Header bytes are written
 * into the encoder's shared scratch array. A returned header payload therefore stays valid only
 * until the next refill.
 */
package com.belvovio.parser.internal.c.a.i.t.jpegsegments;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegStreamReader;

/**
 * Streams JPEG segments on demand.
 */
public class JpegSegmentReader extends JpegStreamReader {

    /**
     * Holds the tables, component arrays, scratch array and image data chunks that every emit
     * method reads.
     */
    private final JpegEncoderState encoder;
    /**
     * Position in the segment sequence, 0 to 18. Table and header steps advance it by one, while
     * the data and restart-marker steps jump it to 16, 17 or 18.
     */
    private int step;
    /**
     * Set once the current image data chunk has been handed out whole.
     */
    private boolean chunkConsumed;

    public JpegSegmentReader(OffsetStream stream, TiffOptions options, int width, int height,
                             int planes, int bandIndex, long[][] extra) {
        super(stream);
        // The encoder state is initialized here, so it is ready before the first fillBuffer call.
        encoder = new JpegEncoderState(stream, options, width, height, planes, bandIndex, extra);
        encoder.initialize();
    }

    @Override
    public boolean fillBuffer() {
        // One-element arrays act as out parameters, so fillChunk can return both the payload and
        // its length.
        byte[][] payload = new byte[1][];
        long[] size = new long[1];
        fillChunk(payload, size);
        byte[] data = payload[0];
        long length = size[0];
        // A length of zero reaches this point only when readBuffer found no more data, so the
        // reader reports the end of the stream with nothing buffered.
        if (length <= 0) {
            bytesRemaining = 0;
            return false;
        }
        // The buffer refers to the payload array itself, not a copy. For header segments it
        // aliases the encoder scratch array, which the next refill overwrites.
        buffer = data;
        bytesRemaining = (int) length;
        bufferPos = 0;
        return true;
    }

    /** Emits the next segment of the JPEG stream. */
    private void fillChunk(byte[][] payload, long[] size) {
        // Both outputs are cleared first, so a readBuffer failure leaves the caller with null and
        // zero.
        payload[0] = null;
        size[0] = 0;

        // Steps repeat while the current step produced nothing, which is how absent tables and a
        // zero restart interval are skipped. For example, with only Q table 0 and no interval, the
        // first call emits SOI. The second runs through steps 1 to 4 with nothing and emits Q
        // table 0 at step 5. The third skips steps 6 to 13 and emits the frame header.
        do {
            DebugLog.checkCondition(step <= 18);

            switch (step) {
                case 0:
                    emitStartOfImage(payload, size);
                    break;
                case 1:
                    emitPTableChunk((byte) 0, payload, size);
                    break;
                case 2:
                    emitPTableChunk((byte) 1, payload, size);
                    break;
                case 3:
                    emitPTableChunk((byte) 2, payload, size);
                    break;
                case 4:
                    emitPTableChunk((byte) 3, payload, size);
                    break;
                case 5:
                    emitQTableChunk((byte) 0, payload, size);
                    break;
                case 6:
                    emitQTableChunk((byte) 1, payload, size);
                    break;
                case 7:
                    emitQTableChunk((byte) 2, payload, size);
                    break;
                case 8:
                    emitQTableChunk((byte) 3, payload, size);
                    break;
                case 9:
                    emitRTableChunk((byte) 0, payload, size);
                    break;
                case 10:
                    emitRTableChunk((byte) 1, payload, size);
                    break;
                case 11:
                    emitRTableChunk((byte) 2, payload, size);
                    break;
                case 12:
                    emitRTableChunk((byte) 3, payload, size);
                    break;
                case 13:
                    emitRestartInterval(payload, size);
                    break;
                case 14:
                    emitFrameHeader(payload, size);
                    break;
                case 15:
                    emitScanHeader(payload, size);
                    break;
                case 16:
                    // This is the only way out of the loop with size zero: no further image data
                    // could be loaded.
                    if (!readBuffer(payload, size)) {
                        return;
                    }
                    break;
                case 17:
                    emitRestartMarker(payload, size);
                    break;
                case 18:
                    emitEndOfImage(payload, size);
                    break;
                default:
                    break;
            }
        } while (size[0] == 0);
    }

    /** Emits the prebuilt R table segment at the given index, if present. */
    private void emitRTableChunk(final byte index, final byte[][] payload, final long[] size) {
        byte[][] ref0 = payload;
        long[] ref1 = size;
        ref0[0] = null;
        ref1[0] = 0;
        // A null slot yields size zero, which tells fillChunk to move on. The index is masked so
        // the byte is read unsigned, and the step advances in both cases, so each slot is visited
        // once.
        if (encoder.getRTables()[index & 0xFF] != null) {
            ref0[0] = encoder.getRTables()[index & 0xFF];
            ref1[0] = encoder.getRTables()[index & 0xFF].length & 0xFFFFFFFFL;
        }
        step++;
    }

    /** Emits the next chunk of image data; returns false when none is left. */
    private boolean readBuffer(byte[][] payload, long[] size) {
        payload[0] = null;
        size[0] = 0;

        // A new chunk is loaded only when none is pending or the previous one was already handed
        // out. Otherwise the chunk the encoder already holds is returned without loading.
        if (encoder.getChunkLength() == 0 || chunkConsumed) {
            if (!encoder.loadNextChunk()) {
                return false;
            }
            chunkConsumed = false;
            DebugLog.checkCondition(encoder.getChunkLength() > 0);
        }

        size[0] = encoder.getChunkLength();
        // With offset zero the encoder's array is handed out without copying. Otherwise the bytes
        // from the offset are copied into a new array of exactly size bytes, because fillBuffer
        // always starts reading at index 0.
        if (encoder.getChunkOffset() == 0) {
            payload[0] = encoder.getChunk();
        } else {
            payload[0] = new byte[(int) size[0]];
            System.arraycopy(encoder.getChunk(), encoder.getChunkOffset(), payload[0], 0, (int) size[0]);
        }

        // Resetting the offset and marking the chunk consumed makes the next data step load a
        // fresh chunk instead of repeating this one.
        encoder.setChunkOffset(0);
        chunkConsumed = true;
        // While a remainder is left the step stays at 16 for another chunk. With none left,
        // segment kind 2 moves to a restart marker while the segment index is below the count, and
        // to end of image after that. Kind 3 goes straight to end of image, and any other kind
        // stays at 16.
        if (encoder.getRemainder() == 0) {
            switch (encoder.getSegmentKind()) {
                case 2:
                    if (encoder.getSegmentIndex() < encoder.getSegmentCount()) {
                        step = 17;
                    } else {
                        step = 18;
                    }
                    break;
                case 3:
                    step = 18;
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    /** Emits the prebuilt Q table segment at the given index, if present. */
    private void emitQTableChunk(final byte index, final byte[][] payload, final long[] size) {
        byte[][] ref0 = payload;
        long[] ref1 = size;
        ref0[0] = null;
        ref1[0] = 0;
        // Same skip rule as the R tables: a null slot gives size zero, and the step still
        // advances.
        if (encoder.getQTables()[index & 0xFF] != null) {
            ref0[0] = encoder.getQTables()[index & 0xFF];
            ref1[0] = encoder.getQTables()[index & 0xFF].length & 0xFFFFFFFFL;
        }
        step++;
    }

    /** Emits the restart interval segment (DRI) when an interval is set. */
    private void emitRestartInterval(final byte[][] payload, final long[] size) {
        byte[][] ref0 = payload;
        long[] ref1 = size;
        ref0[0] = null;
        ref1[0] = 0;

        // The segment is written only for a non-zero value. Its layout is marker FF DD, then a
        // length of 4 that counts the two length bytes and the two value bytes, then the value
        // big-endian; for example, 300 becomes 01 2C.
        if (encoder.getPendingLength() != 0) {
            encoder.getScratch()[0] = (byte) 0xFF;
            encoder.getScratch()[1] = (byte) 0xDD;
            encoder.getScratch()[2] = 0;
            encoder.getScratch()[3] = 4;
            encoder.getScratch()[4] = (byte) (encoder.getPendingLength() >> 8);
            encoder.getScratch()[5] = (byte) (encoder.getPendingLength() & 0xFF);
            ref1[0] = 6;
            ref0[0] = encoder.getScratch();
        }
        step++;
    }

    /** Emits the end-of-image marker (EOI). */
    private void emitEndOfImage(final byte[][] payload, final long[] size) {
        encoder.getScratch()[0] = (byte) 0xFF;
        encoder.getScratch()[1] = (byte) 0xD9;
        size[0] = 2;
        payload[0] = encoder.getScratch();
    }

    /** Emits the prebuilt P table segment at the given index, if present. */
    private void emitPTableChunk(final byte index, final byte[][] payload, final long[] size) {
        byte[][] ref0 = payload;
        long[] ref1 = size;
        ref0[0] = null;
        ref1[0] = 0;
        // Same skip rule as the other table steps: a null slot gives size zero, and the step
        // advances.
        if (encoder.getPTables()[index & 0xFF] != null) {
            ref0[0] = encoder.getPTables()[index & 0xFF];
            ref1[0] = encoder.getPTables()[index & 0xFF].length & 0xFFFFFFFFL;
        }
        step++;
    }

    /** Emits a restart marker (RSTn). */
    private void emitRestartMarker(final byte[][] payload, final long[] size) {
        encoder.getScratch()[0] = (byte) 0xFF;
        // Restart markers cycle from D0 to D7. The current index is emitted, then incremented and
        // wrapped to 0 on reaching 8, so RST7 is followed by RST0.
        encoder.getScratch()[1] = (byte) (0xD0 + (encoder.getRestartIndex() & 0xFF));
        encoder.setRestartIndex((byte) (encoder.getRestartIndex() + 1));
        if ((encoder.getRestartIndex() & 0xFF) == 8) {
            encoder.setRestartIndex((byte) 0);
        }
        size[0] = 2;
        payload[0] = encoder.getScratch();
        // Going back to the data step makes the next chunk follow the marker.
        step = 16;
    }

    /** Emits the frame header segment (SOFn). */
    private void emitFrameHeader(final byte[][] payload, final long[] size) {
        // These checks keep the segment, 10 bytes plus 3 per component, within 0x800 bytes, and
        // keep the length field within one byte.
        DebugLog.checkCondition((0x800) >= (10 + (encoder.getComponentCount() & 0xFF) * 3));
        DebugLog.checkCondition(0xFF >= (8 + (encoder.getComponentCount() & 0xFF) * 3));

        encoder.getScratch()[0] = (byte) 0xFF;
        encoder.getScratch()[1] = encoder.getFrameMarker();
        encoder.getScratch()[2] = 0;
        // The length counts everything after the marker: 8 fixed bytes plus 3 per component. Three
        // components give 17, for a 19-byte segment. The high length byte can stay 0 because of
        // the check above. Byte 4 is the sample precision, fixed at 8 bits.
        encoder.getScratch()[3] = (byte) (8 + (encoder.getComponentCount() & 0xFF) * 3);
        encoder.getScratch()[4] = 8;
        // Width and height are stored as 16-bit big-endian values.
        encoder.getScratch()[5] = (byte) (encoder.getFrameWidth() >> 8);
        encoder.getScratch()[6] = (byte) (encoder.getFrameWidth() & 0xFF);
        encoder.getScratch()[7] = (byte) (encoder.getFrameHeight() >> 8);
        encoder.getScratch()[8] = (byte) (encoder.getFrameHeight() & 0xFF);
        encoder.getScratch()[9] = encoder.getComponentCount();

        // Each entry takes its id, sampling factors and quantization selector from the encoder
        // arrays, starting at the component offset.
        for (byte i = 0; (i & 0xFF) < (encoder.getComponentCount() & 0xFF); ++i) {
            encoder.getScratch()[10 + (i & 0xFF) * 3]
                    = encoder.getComponentIds()[(encoder.getComponentOffset() & 0xFF) + (i & 0xFF)];
            encoder.getScratch()[10 + (i & 0xFF) * 3 + 1]
                    = encoder.getSamplingFactors()[(encoder.getComponentOffset() & 0xFF) + (i & 0xFF)];
            encoder.getScratch()[10 + (i & 0xFF) * 3 + 2]
                    = encoder.getQuantSelectors()[(encoder.getComponentOffset() & 0xFF) + (i & 0xFF)];
        }
        size[0] = (10 + (encoder.getComponentCount() & 0xFF) * 3) & 0xFFFFFFFFL;
        payload[0] = encoder.getScratch();
        step++;
    }

    /** Emits the start-of-image marker (SOI). */
    private void emitStartOfImage(final byte[][] payload, final long[] size) {
        DebugLog.checkCondition((true ? 1 : 0) == (true ? 1 : 0));
        encoder.getScratch()[0] = (byte) 0xFF;
        encoder.getScratch()[1] = (byte) 0xD8;
        size[0] = 2;
        payload[0] = encoder.getScratch();
        step++;
    }

    /** Emits the scan header segment (SOS). */
    private void emitScanHeader(final byte[][] payload, final long[] size) {
        // These checks keep the segment, 8 bytes plus 2 per component, within 0x800 bytes, and
        // keep the length field within one byte.
        DebugLog.checkCondition((0x800) >= (8 + (encoder.getComponentCount() & 0xFF) * 2));
        DebugLog.checkCondition(0xFF >= (6 + (encoder.getComponentCount() & 0xFF) * 2));

        encoder.getScratch()[0] = (byte) 0xFF;
        encoder.getScratch()[1] = (byte) 0xDA;
        encoder.getScratch()[2] = 0;
        // The length is 6 plus 2 per component. With 3 components it is 12, and the whole segment
        // is 14 bytes.
        encoder.getScratch()[3] = (byte) (6 + (encoder.getComponentCount() & 0xFF) * 2);
        encoder.getScratch()[4] = encoder.getComponentCount();

        for (byte i = 0; (i & 0xFF) < (encoder.getComponentCount() & 0xFF); ++i) {
            encoder.getScratch()[5 + (i & 0xFF) * 2] = encoder.getScanComponents()[(encoder.getComponentOffset() & 0xFF) + (i & 0xFF)];
            encoder.getScratch()[5 + (i & 0xFF) * 2 + 1] = encoder.getScanTables()[(encoder.getComponentOffset() & 0xFF) + (i & 0xFF)];
        }

        // The last three bytes are spectral selection start 0 and end 63, then successive
        // approximation 0, the values a sequential JPEG scan uses.
        encoder.getScratch()[5 + (encoder.getComponentCount() & 0xFF) * 2] = 0;
        encoder.getScratch()[5 + (encoder.getComponentCount() & 0xFF) * 2 + 1] = 63;
        encoder.getScratch()[5 + (encoder.getComponentCount() & 0xFF) * 2 + 2] = 0;
        size[0] = (8 + (encoder.getComponentCount() & 0xFF) * 2) & 0xFFFFFFFFL;
        payload[0] = encoder.getScratch();
        step++;
    }

}
