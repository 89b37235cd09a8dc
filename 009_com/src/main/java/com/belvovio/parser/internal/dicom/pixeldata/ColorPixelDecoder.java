/*
 * Decodes color pixel data for a region of one frame. decodeInto checks the rectangle size and may
 * wrap the output in an EvaluationSink. It then hands a ColorSink to the frame decoder as both the
 * pixel receiver and the byte receiver. ColorSink passes int pixel rows straight through. It
 * checks that byte rows hold three bytes per pixel, converts them from YUV or planar layout when
 * bitsAllocated is 1, and packs them into opaque ARGB ints. Every forwarded call replaces the
 * incoming palette position and spacing points with the rectangle's top-left and bottom-right
 * corners.
 */
package com.belvovio.parser.internal.dicom.pixeldata;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.i.t.decoding.DicomFrameDecoder;
import com.belvovio.parser.internal.core.lib.imaging.common.memory.Skippable;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.core.lib.imaging.common.pixels.EvaluationSink;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Decodes color pictures.
 */
class ColorPixelDecoder extends BasePixelDecoder {
    /**
     * Initializes a new instance of the {@link ColorPixelDecoder} class.
     *
     * @param stream      The stream contain Color of pixel data.
     * @param header      The dcm image header.
     * @param frameSource The dcm image Color data source.
     */
    public ColorPixelDecoder(Stream stream, DicomInfo header, DicomFrameDecoder frameSource) {
        super(stream, header, frameSource);
    }

    /**
     * Decode raw pixel data.
     *
     * @param image     The .dcm image.
     * @param rectangle The region of the .dcm file to draw.
     * @param frame     The frame index  to draw.
     * @param sink      The output sink.
     */
    @Override
    protected void decodeInto(DicomImage image, Rectangle2 rectangle, int frame, PixelSink sink) {
        // Rejects a rectangle wider or taller than the header's image; the base decodeRegion has
        // already rejected non-positive sizes and negative offsets, and it copies the rectangle
        // under the image's sync-root lock.
        checkRectangleFits(rectangle, frame);

        PixelSink targetSink = sink;
        // In evaluation mode an EvaluationSink sits between ColorSink and the caller's sink, and
        // the finally block disposes it even when decoding throws.
        if (EvaluationHelper.isEvaluation(image)) {
            targetSink = new EvaluationSink(image, sink);
        }

        try {
            // The photometric index set by the base constructor is used as planarMode, so 0
            // selects the YUV path and any other value the planar path, but only when
            // bitsAllocated is 1. The same object is passed twice so the decoder can deliver
            // either int pixels or raw byte rows.
            ColorSink tempSink = new ColorSink(targetSink, header.getBitsAllocated(), photometric);
            frameSource.decode(rectangle, frame, tempSink, tempSink);
        } finally {
            if (TypeHelper.IsInstance(targetSink, EvaluationSink.class)) {
                ((EvaluationSink) targetSink).dispose();
            }
        }
    }

    /**
     * Adapter that receives decoded rows from DicomFrameDecoder, forwards them to the wrapped sink
     * as ARGB ints and reports a memory estimate through Skippable.
     */
    private static class ColorSink implements PixelSink, ByteRowCallback, Skippable {
        private final PixelSink sink;
        private final int bitsAllocated;
        private final int planarMode;

        /**
         * Initializes a new instance of the {@link ColorSink} class.
         *
         * @param sink          The output sink.
         * @param bitsAllocated - The bits allocated.
         * @param planarMode    The planar mode.
         */
        public ColorSink(PixelSink sink, int bitsAllocated, int planarMode) {
            this.sink = sink;
            this.bitsAllocated = bitsAllocated;
            this.planarMode = planarMode;
        }

        @Override
        public final void processPixels(Rectangle2 rectangle, int[] pixelData, Point2 palettePosition, Point2 pixelSpacing) {
            // Int pixels are forwarded unchanged; only the two Point2 arguments are replaced by
            // the rectangle's corners.
            sink.processPixels(rectangle, pixelData, rectangle.getLocation(),
                    new Point2(rectangle.getRight(), rectangle.getBottom()));
        }

        @Override
        public final void processBytesWithState(Rectangle2 rectangle, byte[] rawData, Point2 palettePosition,
                                                Point2 pixelSpacing, RenderState state) {
            // The render state is dropped, so rows that come with a state are handled exactly like
            // plain byte rows.
            this.processBytes(rectangle, rawData, palettePosition, pixelSpacing);
        }

        @Override
        public final void processBytes(Rectangle2 rectangle, byte[] rawData, Point2 palettePosition, Point2 pixelSpacing) {
            if (rawData == null) {
                throw new UnsupportedFormatException("Decode error");
            }
            // Three bytes per pixel are required, and the 3L multiplier keeps width times height
            // in long arithmetic before the comparison. Example: a 4x2 rectangle needs at least 24
            // bytes.
            if (rawData.length < 3L * rectangle.getWidth() * rectangle.getHeight()) {
                throw new UnsupportedFormatException("Decode error");
            }

            byte[] data = rawData;
            // With any bitsAllocated other than 1, the bytes are taken as already interleaved R,
            // G, B and go straight to toArgb.
            if (bitsAllocated == 1) {
                if (planarMode == 0) {
                    data = yuvToRgb(rawData, rectangle);
                } else {
                    data = planarToInterleaved(rawData, rectangle);
                }
            }

            int[] pixelData = toArgb(rectangle.getWidth(), rectangle.getHeight(), data);

            sink.processPixels(rectangle, pixelData, rectangle.getLocation(),
                    new Point2(rectangle.getRight(), rectangle.getBottom()));
        }

        @Override
        public final long estimateSize(long streamLength) {
            // Adds three bytes per stream byte for the conversion buffer when bitsAllocated is 1,
            // then a per-byte cost from TypeHelper.sizeOf, then the downstream estimate if the
            // wrapped sink is Skippable.
            long result = (long) ((bitsAllocated == 1 ? 3 * streamLength : 0))
                    + streamLength * TypeHelper.sizeOf(9);

            Skippable s = TypeHelper.CastTo(sink, Skippable.class);
            if (s != null) {
                result += s.estimateSize(streamLength);
            }

            return result;
        }

        private static byte[] yuvToRgb(byte[] rawData, Rectangle2 rectangle) {
            final int Uoffset = rectangle.getWidth() * rectangle.getHeight();
            final int Voffset = Uoffset + rectangle.getWidth() * rectangle.getHeight();
            byte[] res = new byte[rawData.length];

            int dstIndex = 0;
            // The pixel count comes from the array length and not from the rectangle, so rawData
            // must hold exactly three full planes of width*height bytes: Y, then U, then V.
            for (int srcIndex = 0; srcIndex < res.length / 3; srcIndex++) {
                byte y = rawData[srcIndex];
                byte u = rawData[srcIndex + Uoffset];
                byte v = rawData[srcIndex + Voffset];

                int c = (y & 0xff) - 16;
                int d = (u & 0xff) - 128;
                int e = (v & 0xff) - 128;
                // Integer coefficients are scaled by 256 and rounded by the +128 before the shift.
                // Example: Y=235 and U=V=128 give c=219 and d=e=0, so r=g=b=(298*219+128)>>8=255,
                // while Y=16 gives 0.
                int r = ((298 * c + 409 * e + 128) >> 8);
                int g = ((298 * c - 100 * d - 208 * e + 128) >> 8);
                int b = ((298 * c + 516 * d + 128) >> 8);

                // Clamps to 0..255 before the narrowing cast, because out-of-range values would
                // otherwise wrap around.
                byte r2 = (r < 0) ? 0 : (byte) (Math.min(r, 255));
                byte g2 = (g < 0) ? 0 : (byte) (Math.min(g, 255));
                byte b2 = (b < 0) ? 0 : (byte) (Math.min(b, 255));

                res[dstIndex++] = r2;
                res[dstIndex++] = g2;
                res[dstIndex++] = b2;
            }

            return res;
        }

        /**
         * Reorders three consecutive planes into interleaved triples. Example: a 2x1 rectangle
         * with [R0,R1,G0,G1,B0,B1] gives Uoffset 2 and Voffset 4, and the output is
         * [R0,G0,B0,R1,G1,B1].
         */
        private static byte[] planarToInterleaved(byte[] rawData, Rectangle2 rectangle) {
            byte[] res = new byte[rawData.length];

            int i = 0;
            int Uoffset = rectangle.getWidth() * rectangle.getHeight();
            int Voffset = Uoffset + rectangle.getWidth() * rectangle.getHeight();
            for (int x = 0; x < rawData.length / 3; x++) {
                res[i++] = rawData[x];
                res[i++] = rawData[Uoffset + x];
                res[i++] = rawData[Voffset + x];
            }

            return res;
        }

        /**
         * Packs each R, G, B triple into one opaque int, and the & 0xff masks stop sign extension
         * of bytes above 127. Example: 0x12, 0x34, 0x56 becomes 0xFF123456.
         */
        private static int[] toArgb(int imgWidth, int imgHeight, byte[] rgbData)
        {
            int[] res = new int[imgWidth * imgHeight];
            int pos = 0;
            for (int i = 0; i < res.length; i++) {
                res[i] = 0xff000000 | (rgbData[pos] & 0xff) << 16 | (rgbData[pos + 1] & 0xff) << 8
                        | rgbData[pos + 2] & 0xff;

                pos += 3;
            }

            return res;
        }
    }
}
