/*
 * Reads a JPEG marker stream up to its first scan and collects the frame size, sampling factors
 * and optional LSE values into a shared DecodeParams. It then decodes each component into its own
 * buffer. decode sets the order of work: skipToScan walks the header segments and fills params
 * through readFrameHeader and readLseSegment. readScanHeader then records the scan mode, and a
 * renderer from createRenderer writes samples through one sink per component. Every step reads
 * params and the bounds rectangle, so skipToScan must run before any scan header is read or any
 * buffer is sized.
 */
package com.belvovio.parser.internal.vendor.imaging.core.codecs.jpeg;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.vendor.imaging.core.codecs.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.vendor.imaging.core.codecs.jpegcommon.JpegMarker;
import com.belvovio.parser.internal.vendor.imaging.core.codecs.jpegcommon.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.vendor.imaging.core.fileformats.jpeg.JpegLsParameters;
import com.belvovio.parser.internal.runtime.EnumHelper;

public class FrameDecoder extends ContextHolder {
    /**
     * Filled while the header segments and scan headers are parsed, then read by decode and by the
     * renderer.
     */
    private DecodeParams params;
    /**
     * The region to decode; an empty rectangle means the whole frame, which decode puts in place
     * once the frame header has supplied width and height.
     */
    private Rectangle2 bounds = new Rectangle2();

    public FrameDecoder() {
        this.params = new DecodeParams();
    }

    public DecodeParams getParams() {
        return this.params;
    }

    public Rectangle2 getBounds() {
        return this.bounds;
    }

    public void copyBoundsTo(Rectangle2 dst) {
        dst.copyTo(this.bounds);
    }

    public final ByteRectBuffer[] decode(OffsetStream stream) {
        // Leaves the stream just after the first scan marker, with params holding the frame size
        // and sampling factors that the sizes below depend on.
        skipToScan(stream);
        if (this.bounds.isEmpty()) {
            this.bounds = new Rectangle2(0, 0, this.params.getWidth(), this.params.getHeight());
        }
        int componentCount = this.params.getComponentCount();
        ByteRectBuffer[] result = new ByteRectBuffer[this.params.getComponentCount()];
        // Passes true because skipToScan has already consumed the first scan marker, so only the
        // header body is left to read.
        readScanHeader(true, stream);
        byte[] horizontalFactors = this.params.getHorizontalFactors();
        int rectWidth = this.bounds.getWidth();
        // Masked so the factor is read as unsigned, 0 to 255.
        int maxHorizontalFactor = this.params.getMaxHorizontalFactor() & 255;
        byte[] verticalFactors = this.params.getVerticalFactors();
        int rectHeight = this.bounds.getHeight();
        int maxVerticalFactor = this.params.getMaxVerticalFactor() & 255;
        int bitDepth = this.params.getBitDepth();
        // In mode 0 each component has its own scan: the components are decoded one after another,
        // and the next scan header is read between them.
        if (this.params.getMode() == 0) {
            for (int i2 = 0; i2 < componentCount; i2++) {
                // Scales the region width by this component's share of the largest horizontal
                // factor and rounds up; factor 1 of a maximum 2 over width 101 gives 51.
                int componentWidth = MathHelper.divideRoundUp((horizontalFactors[i2] & 255) * rectWidth, maxHorizontalFactor);
                // (bitDepth + 7) / 8 is the number of bytes per sample: 8 bits gives 1 and 12 bits
                // gives 2.
                int capacity = computeCapacity(componentWidth, MathHelper.divideRoundUp((verticalFactors[i2] & 255) * rectHeight, maxVerticalFactor), (bitDepth + 7) / 8);
                result[i2] = getContext().allocateBuffer(capacity);
                StreamTracker track = new StreamTracker(stream);
                createRenderer(this.params, this.params.getColorModel(), track).decodeComponent(i2, JpegCodec.createBlockBuffer(i2, result[i2].getByteStorage(), 0, this.params, componentWidth), this.bounds.copy());
                // The tracker reads ahead of the coded data; stepping back by its buffered count
                // puts the stream right after the scan, where the next marker can be found.
                stream.setPosition(stream.getPosition() - track.getBufferedByteCount());
                // No scan header follows the last component, so none is read after it.
                if (i2 < componentCount - 1) {
                    readScanHeader(false, stream);
                }
            }
        } else {
            // Interleaved modes decode every component from a single scan, so all buffers and
            // sinks are set up before the one renderer runs.
            ComponentSink[] outputs = new ComponentSink[componentCount];
            for (int i3 = 0; i3 < componentCount; i3++) {
                int componentWidth2 = MathHelper.divideRoundUp((horizontalFactors[i3] & 255) * rectWidth, maxHorizontalFactor);
                int capacity2 = computeCapacity(componentWidth2, MathHelper.divideRoundUp((verticalFactors[i3] & 255) * rectHeight, maxVerticalFactor), (bitDepth + 7) / 8);
                result[i3] = getContext().allocateBuffer(capacity2);
                outputs[i3] = JpegCodec.createBlockBuffer(i3, result[i3].getByteStorage(), 0, this.params, componentWidth2);
            }
            StreamTracker track2 = new StreamTracker(stream);
            ScanRenderer renderer = createRenderer(this.params, this.params.getColorModel(), track2);
            switch (this.params.getMode()) {
                case 1:
                    renderer.decodeLineInterleaved(outputs, this.bounds);
                    break;
                case 2:
                    renderer.decodeSampleInterleaved(outputs, this.bounds);
                    break;
                default:
                    // Any mode other than 0, 1 or 2 is rejected.
                    throw new ArgumentOutOfRangeException2();
            }
            stream.setPosition(stream.getPosition() - track2.getBufferedByteCount());
        }
        return result;
    }

    public void skipToScan(OffsetStream stream) {
        // the stream has to start with the SOI marker
        if (readMarker(stream) != -40) {
            throw new ImageException2("Invalid compressed data");
        }
        while (true) {
            // Each pass handles one segment; the scan marker ends the walk and leaves the stream
            // at the scan header's length field.
            byte marker = readMarker(stream);
            if (marker == -38) {
                return;
            }
            // The length field counts its own two bytes, so the bytes left are its value minus two
            // minus what skipSegment consumed; a frame header with 3 components consumes 15, so a
            // length of 17 leaves 0.
            int length = (readUShort(stream) - (skipSegment(marker, stream) + 2));
            // A negative rest means the declared length is shorter than the bytes already parsed.
            if (length < 0) {
                throw new ImageException2("InvalidCompressedData");
            }
            // Moves past whatever part of the segment was not parsed, such as the whole body of a
            // marker that skipSegment does not read.
            stream.seek(length, 1);
        }
    }

    /**
     * When isBaseline is false, the two-byte scan marker must come first; when it is true, the
     * caller has already consumed the marker.
     */
    public void readScanHeader(boolean isBaseline, OffsetStream stream) {
        if (!isBaseline && (stream.readByte() != 255 || stream.readByte() != 218)) {
            throw new ImageException2("Missing JPEG SOS marker");
        }
        // The segment length is read and then ignored, because the fields that follow are laid out
        // by the component count.
        readUShort(stream);
        int compCount = stream.readByte();
        // A scan may cover one component or all of them; any other count is rejected.
        if (compCount != 1 && compCount != this.params.getComponentCount()) {
            throw new ImageException2("Parameter value not supported");
        }
        // The component selector and table bytes are skipped, so components are taken in frame
        // order.
        for (int i = 0; i < compCount; i++) {
            stream.readByte();
            stream.readByte();
        }
        this.params.setSpectralSelection(stream.readByte());
        this.params.setMode(stream.readByte());
        // The last byte of the header must be zero.
        if (stream.readByte() != 0) {
            throw new ImageException2("InvalidCompressedData");
        }
        // Set only while still zero, so the first scan fixes the value for later ones. It is width
        // times the components in the scan times bytes per sample; width 100 with three
        // interleaved 8-bit components gives 300.
        if (this.params.getRestartCount() == 0) {
            int factor = this.bounds.getWidth();
            int componentBlocks = this.params.getMode() == 0 ? 1 : this.params.getComponentCount();
            this.params.setRestartCount(factor * componentBlocks * ((this.params.getBitDepth() + 7) / 8));
        }
    }

    private static DefaultScanRenderer createRenderer(DecodeParams params, JpegLsParameters colorModel, ScanDecoder segmentStream) {
        ComponentLayout layout = ScanRenderer.createLayout(params);
        DefaultScanRenderer renderer = new DefaultScanRenderer(layout, params, segmentStream);
        renderer.setColorModel(colorModel);
        return renderer;
    }

    /**
     * Multiplies in long so that header values too large for an int are rejected instead of
     * wrapping to a small or negative size.
     */
    private static int computeCapacity(int componentWidth, int componentHeight, int bytesPerSample) {
        long capacity = (long) componentWidth * componentHeight * bytesPerSample;
        if (capacity < 0 || capacity > Integer.MAX_VALUE) {
            throw new ImageException2("InvalidCompressedData");
        }
        return (int) capacity;
    }

    // big-endian 16-bit value
    private static int readUShort(OffsetStream stream) {
        // Java evaluates the left operand first, so the high byte is read before the low byte.
        return (stream.readByte() << 8) | stream.readByte();
    }

    // skips 0xFF fill bytes; markers that are not known are reported as 1
    private static byte readMarker(OffsetStream stream) {
        if (stream.readByte() != 255) {
            throw new ImageException2("Expected JPEG Marker start byte 0xFF ");
        }
        int b;
        // Repeated 0xFF bytes are fill and are skipped until the marker code byte arrives.
        do {
            b = stream.readByte();
        } while (b == 255);
        if (EnumHelper.isDefinedAny(TypeHelper.getType(JpegMarker.class), (byte) b)) {
            return (byte) b;
        }
        // An unknown code becomes 1, which skipSegment then rejects as unsupported.
        return 1;
    }

    /**
     * Returns how many body bytes were consumed so that skipToScan can skip the rest; the markers
     * this method does not parse return 0.
     */
    private int skipSegment(byte marker, OffsetStream stream) {
        switch (marker) {
            case -32:
            case -31:
            case -30:
                return 0;
            case -18:
                return 0;
            case -9:
                return readFrameHeader(stream);
            case -8:
                return readLseSegment(stream);
            default:
                throw new ImageException2(StringHelper.concatAll(new String[]{"Unknown/unsupported JPEG marker ", IntConverter.toString(marker & 255), " encountered."}));
        }
    }

    private int readLseSegment(OffsetStream stream) {
        int lseType = stream.readByte();
        if (lseType != 1) {
            throw new ImageException2(StringHelper.concatAll(new String[]{"Unknown/unsupported LSE type ", IntConverter.toString(lseType), " encountered. Only X'01' is supported."}));
        }
        JpegLsParameters colorModel = new JpegLsParameters();
        this.params.setColorModel(colorModel);
        colorModel.setMaxValue(readUShort(stream));
        colorModel.setThreshold1(readUShort(stream));
        colorModel.setThreshold2(readUShort(stream));
        colorModel.setThreshold3(readUShort(stream));
        colorModel.setReset(readUShort(stream));
        // One type byte plus five 16-bit values gives 11 bytes consumed.
        return 11;
    }

    private int readFrameHeader(OffsetStream stream) {
        this.params.setBitDepth(stream.readByte());
        this.params.setHeight(readUShort(stream));
        this.params.setWidth(readUShort(stream));
        this.params.setComponentCount(stream.readByte());
        int componentCount = this.params.getComponentCount();
        // A frame with no components is rejected.
        if (componentCount <= 0) {
            throw new ImageException2("InvalidCompressedData");
        }
        byte[] horizontalFactors = new byte[componentCount];
        byte[] verticalFactors = new byte[componentCount];
        this.params.setHorizontalFactors(horizontalFactors);
        this.params.setVerticalFactors(verticalFactors);
        for (int i = 0; i < componentCount; i++) {
            stream.readByte();
            int samplingFactors = stream.readByte();
            stream.readByte();
            // The high nibble holds the horizontal factor and the low nibble the vertical one, so
            // 0x21 gives 2 and 1.
            horizontalFactors[i] = (byte) (15 & (samplingFactors >> 4));
            verticalFactors[i] = (byte) (samplingFactors & 15);
            // Zero factors are rejected because decode divides by the largest factor and scales
            // each component by its own.
            if (horizontalFactors[i] == 0 || verticalFactors[i] == 0) {
                throw new ImageException2("InvalidCompressedData");
            }
        }
        // Called only after every factor has been stored.
        this.params.computeScales();
        // Six fixed bytes plus three per component, which matches exactly what was read.
        return (componentCount * 3) + 6;
    }
}
