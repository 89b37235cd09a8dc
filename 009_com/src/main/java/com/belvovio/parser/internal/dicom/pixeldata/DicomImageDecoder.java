/*
 * Decodes 8-bit, one-sample DICOM frames into ARGB pixels. decodeInto checks the rectangle against
 * the frame and seeks the shared stream to the header offset. For photometric codes 0 to 2 it then
 * lets the frame source push byte rows into a LookupTableDecoder built on the caller's sink. That
 * decoder inverts MONOCHROME1 samples, expands each byte to an opaque ARGB value by grayscale copy
 * or palette lookup, and forwards the pixels to the next sink. Evaluation images get their sink
 * wrapped in a DisposablePixelSink, which is disposed once decoding ends.
 */
package com.belvovio.parser.internal.dicom.pixeldata;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;
import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.decoding.DicomFrameDecoder;
import com.belvovio.parser.internal.c.a.i.t.pixels.DisposablePixelSink;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.sizing.Skippable;
import com.belvovio.parser.internal.io2.Stream;

class DicomImageDecoder extends BasePixelDecoder {
    public DicomImageDecoder(Stream stream, DicomInfo header, DicomFrameDecoder frameSource) {
        super(stream, header, frameSource);
    }
    
    @Override
    protected void decodeInto(DicomImage image, Rectangle2 rect, int frameIndex, PixelSink sink) {
        // The rectangle is checked before the stream is moved, so a rectangle that fails the check
        // leaves the stream position as it was.
        checkRectangleFits(rect, frameIndex);
        // The stream is repositioned on every call, so the decode does not depend on where earlier
        // reads left it.
        stream.setPosition(header.getOffset());
        switch (photometric) {
            case 0:
            case 1:
            case 2: {
                PixelSink sink1 = sink;
                // sink1 stays the caller's sink unless the image is an evaluation image, so only a
                // wrapper created here is disposed below.
                if (EvaluationHelper.isEvaluation(image)) {
                    sink1 = new DisposablePixelSink(image, sink);
                }
                try {
                    LookupTableDecoder lookup = new LookupTableDecoder(header.getIccProfile(), header.getPalette(), header.getLookupTable(), photometric, header.getTransferSyntax(), sink1);
                    // lookup fills both callback arguments of the frame source, since it is both
                    // the PixelSink and the ByteRowCallback.
                    frameSource.decode(rect, frameIndex, lookup, lookup);
                } finally {
                    // Being in finally, the wrapper is disposed even when decoding throws.
                    if (TypeHelper.isInstance(sink1, DisposablePixelSink.class)) {
                        ((DisposablePixelSink) sink1).dispose();
                    }
                }
            }
            // Codes 0 to 2 return here after the finally block has run and never reach the throws
            // below.
            return;
            case 3: {
                throw new NotSupportedException2("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 8 and when PhotometricInterpretation equals RGB is not supported.");
            }

            // Any photometric code other than 0 to 3 ends here.
            default: {
                throw new FormatException2("Image data is null");
            }
        }
    }

    /**
     * Receives decoded byte rows, one byte per pixel, and turns them into int ARGB pixels for
     * next; colorMode holds the photometric code passed by decodeInto.
     */
    private static class LookupTableDecoder implements PixelSink, ByteRowCallback, Skippable {
        private final byte[] redLut;
        private final byte[] greenLut;
        private final byte[] blueLut;
        private final PixelSink next;
        private final String photometricInterpretation;
        private final int colorMode;
        
        public LookupTableDecoder(byte[] redLut, byte[] greenLut, byte[] blueLut, int colorMode, String photometricInterpretation, PixelSink next) {
            this.redLut = redLut;
            this.greenLut = greenLut;
            this.blueLut = blueLut;
            this.next = next;
            this.photometricInterpretation = photometricInterpretation;
            this.colorMode = colorMode;
        }
        
        @Override
        public final void decodeBytes(Rectangle2 rect, byte[] bytes, Point2 origin, Point2 size) {
            // A null byte row is rejected as a decode error before any conversion.
            if (bytes == null) {
                throw new UnsupportedFormatException("Decode error");
            }

            // MONOCHROME1 rows are inverted in place, changing the caller's array: 0 becomes 255
            // and 200 becomes 55, so low stored values come out bright.
            if ("MONOCHROME1".equals(photometricInterpretation)) {
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] = (byte) (255 - (bytes[index] & 0xFF));
                }
            }

            // Pixels are sized from rect alone; origin and size are ignored, and next receives
            // rect's location and its right-bottom corner instead.
            int[] pixels = convertPixels(rect.getWidth(), rect.getHeight(), bytes);
            next.writePixels(rect, pixels, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }
        
        @Override
        public final void decodeBytes(Rectangle2 rect, byte[] bytes, Point2 origin, Point2 size, RenderState renderState) {
            // The render state is dropped, so both overloads behave the same.
            decodeBytes(rect, bytes, origin, size);
        }
        
        @Override
        public final void writePixels(Rectangle2 rect, int[] pixels, Point2 origin, Point2 size) {
            // Pixels pass through unchanged, but origin and size are replaced the same way as in
            // decodeBytes.
            next.writePixels(rect, pixels, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }
        
        @Override
        public final long estimateSize(long length) {
            // The estimate is four times length, plus next's own estimate when next is Skippable:
            // length 100 with a non-Skippable next gives 400.
            long result = length * 4L;
            Skippable skippable = TypeHelper.castTo(next, Skippable.class);
            if (skippable != null) {
                result += skippable.estimateSize(length);
            }
            return result;
        }

        private static int[] grayToArgb(int width, int height, byte[] bytes) {
            int[] pixels = new int[height * width];
            // If bytes is shorter than width times height, the remaining pixels stay 0, which is
            // fully transparent; surplus bytes are ignored.
            int count = Math.min(bytes.length, pixels.length);
            for (int index = 0; index < count; index++) {
                // A byte 0x80 becomes 0xFF808080: full alpha with the same value in red, green and
                // blue.
                byte value = bytes[index];
                // add alpha channel
                pixels[index] = ((255 << 24) | ((value & 0xFF) << 16) | ((value & 0xFF) << 8) | (value & 0xFF));
            }
            return pixels;
        }

        private int[] paletteToArgb(int width, int height, byte[] bytes) {
            int[] pixels = new int[height * width];
            int count = Math.min(bytes.length, pixels.length);
            for (int index = 0; index < count; index++) {
                // Each byte, read unsigned as 0 to 255, indexes all three tables at the same
                // position, so a table shorter than the largest byte value present throws
                // ArrayIndexOutOfBoundsException; byte 5 gives full alpha with entry 5 of each
                // table.
                pixels[index] = ((255 << 24) | ((redLut[bytes[index] & 0xFF] & 0xFF) << 16) | ((greenLut[bytes[index] & 0xFF] & 0xFF) << 8) | (blueLut[bytes[index] & 0xFF] & 0xFF));
            }
            return pixels;
        }

        private int[] convertPixels(int width, int height, byte[] bytes) {
            int[] pixels = null;
            // Codes 0 and 1 are grayscale and 2 uses the tables; any other code except 3 leaves
            // the result null, and decodeBytes passes that null on to next.
            switch (colorMode) {
                case 0:
                case 1: {
                    pixels = grayToArgb(width, height, bytes);
                    break;
                }
                case 2: {
                    pixels = paletteToArgb(width, height, bytes);
                    break;
                }

                case 3: {
                    throw new NotSupportedException2("Variant for SamplesPerPixel equal 1 and BitsAllocatedequal 8 and when PhotometricInterpretation equals RGB is not supported.");
                }
                default:
                    break;
            }

            return pixels;
        }
    }
}
