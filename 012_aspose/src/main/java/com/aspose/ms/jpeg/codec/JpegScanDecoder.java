/*
 * Decodes the JPEG frame block row by block row inside a requested rectangle and writes each row's
 * pixels into a sink, converting them to a different component format when one is requested. The
 * constructor makes sure the frame header has a layout for colour transforms 4 and 5 and decides
 * whether conversion is needed. decode() then prepares and finishes the scan, clips the target and
 * walks the covered block rows. For formats 5 and 4, conversion inverts the bytes and passes them
 * through decoder and filter stages that use a profile transform built lazily by getConverter. It
 * then resamples them into the requested format before writing.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.core.drawing.BlockDecoder;
import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.core.drawing.JpegDefaults;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.ScanComponents;
import com.aspose.ms.core.drawing.color.ProgressiveScanEncoder;
import com.aspose.ms.icc.profile.Transform;
import com.aspose.ms.image.codec.ImageResampler;
import com.aspose.ms.image.codec.PixelConverter;
import com.aspose.ms.image.codec.PixelTransformFilter;
import com.aspose.ms.image.codec.YccaDecoder;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.drawing.core.loading.PageLayout;
import com.aspose.slides.internal.core.CodecException;
import com.aspose.slides.internal.system.io.ByteStream;

class JpegScanDecoder implements BlockDecoder {
    private final FrameContext frame;
    private final BlockSink output;
    private final ScanComponents format;
    private final boolean convertColors;
    /**
     * Cached profile transform, created on the first getConverter call and reused for every later
     * block row.
     */
    private ProgressiveScanEncoder converter;

    public JpegScanDecoder(FrameContext frame, BlockSink output, ScanComponents format) {
        this.frame = frame;
        this.output = output;

        // getConverter later reads the layout header's stream, so for colour transforms 4 and 5 a
        // layout and a default header are created here when absent; without them that call would
        // throw a NullPointerException.
        if (this.frame.getColorTransform() == 5 || this.frame.getColorTransform() == 4) {
            if (this.frame.getHeader().getLayout() == null) {
                this.frame.getHeader().setLayout(new PageLayout());
            }

            if (this.frame.getHeader().getLayout().getHeader() == null) {
                this.frame.getHeader().getLayout().setHeader(JpegDefaults.createDefaultHeader());
            }
        }

        // A null format means output in the frame's own components, and then convertColors is
        // false; conversion is only enabled when a format is given whose source format differs
        // from the frame's.
        this.format = format != null ? format : frame.getComponents();
        this.convertColors = format != null && frame.getComponents().getSource().getFormat() != format.getSource().getFormat();
    }

    @Override
    public void decode(Rectangle2 target) {
        // begin runs before the try block, so an OutOfMemoryError raised inside it is not turned
        // into a CodecException.
        this.frame.begin();

        try {
            this.frame.prepareScan(this.frame.getHeader().getBounds().toRectangle(), target.getRect());
            this.frame.finishScan();

            // Restricts the target to the image area, with width and height read as unsigned
            // 16-bit values; e.g. a 100 by 80 image and a 20 by 20 target at (90, 70) leave a 10
            // by 10 area.
            Rectangle2.intersect(new Rectangle2(0, 0, this.frame.getHeader().getSize().getWidth() & 0xffff, this.frame.getHeader().getSize().getHeight() & 0xffff), target.getRect()).clipTo(target);

            // first block row and number of block rows covered by the target
            int cx = target.getY() / (this.frame.getHeader().getSize().getSamplingFactor() * JpegLimits.BLOCK_SIZE);
            // The count rounds the bottom edge up: if sampling factor times BLOCK_SIZE is 16 and
            // the target spans y 20 to 50, the first row is 20 / 16 = 1 and the count is ceil(50 /
            // 16) - 1 = 3, covering rows 1 to 3.
            int cy = IntMath.ceilDivide(target.getY() + target.getHeight(), this.frame.getHeader().getSize().getSamplingFactor() * JpegLimits.BLOCK_SIZE) - cx;

            for (int y = cx; y < cx + cy; y++) {
                // Intersects one full-width band of block rows with the target, so the top and
                // bottom rows yield only their covered part; empty results are skipped below.
                Rectangle2 bounds = Rectangle2.intersect(new Rectangle2(0, y * this.frame.getHeader().getSize().getSamplingFactor() * JpegLimits.BLOCK_SIZE, this.frame.getHeader().getSize().getWidth() & 0xffff, this.frame.getHeader().getSize().getSamplingFactor() * JpegLimits.BLOCK_SIZE).getRect(), target.getRect()).getRect();

                if (bounds.getHeight() == 0 || bounds.getWidth() == 0) {
                    continue;
                }

                // The last flag is true only for the final covered row.
                byte[] pixels = this.frame.decodeBlockRow(bounds.getRect(), y, y == cx + cy - 1);
                if (this.convertColors) {
                    ByteSource source = this.frame.getComponents().getSource();
                    // Format 5 input is inverted, expanded through the YCCA decoder into the
                    // secondary layout, then filtered through the profile transform into the
                    // tertiary layout.
                    if (this.frame.getComponents().getSource().getFormat() == 5) {
                        // Each byte v becomes 255 - v, e.g. 16 becomes 239; the & 0xff reads the
                        // signed byte as 0 to 255 first.
                        for (int k = 0; k < pixels.length; k++) {
                            pixels[k] = (byte) (255 - (pixels[k] & 0xff)); // inverse
                        }

                        {
                            byte[] converted = new byte[pixels.length];
                            YccaDecoder decoder = new YccaDecoder(this.frame.getHeader().getSize().getWidth() & 0xffff, this.frame.getHeader().getSize().getHeight() & 0xffff, (this.frame.getHeader().getSize().getWidth() & 0xffff) * ByteSource.getPrimary().getBytesPerSample(), this.frame.getComponents().getSource(), bounds.getRect(), ByteSource.getSecondary(), (this.frame.getHeader().getSize().getWidth() & 0xffff) * ByteSource.getSecondary().getBytesPerSample());
                            decoder.process(bounds.getRect(), pixels, 0, converted, 0);
                            pixels = converted;
                        }
                        {
                            // The filter output is three quarters of its input, e.g. 400 bytes
                            // become 300, keeping three bytes for every four.
                            byte[] converted = new byte[pixels.length / 4 * 3];
                            PixelTransformFilter filter = new PixelTransformFilter(this.frame.getHeader().getSize().getWidth() & 0xffff, this.frame.getHeader().getSize().getHeight() & 0xffff, (this.frame.getHeader().getSize().getWidth() & 0xffff) * ByteSource.getSecondary().getBytesPerSample(), this.frame.getComponents().getSource(), bounds.getRect(), ByteSource.getTertiary(), (this.frame.getHeader().getSize().getWidth() & 0xffff) * ByteSource.getTertiary().getBytesPerSample(), this.getConverter());
                            filter.process(bounds.getRect(), pixels, 0, converted, 0);
                            pixels = converted;
                            // Later resampling must read the shrunken buffer with the converted
                            // layout rather than the frame's own.
                            source = ByteSource.getConverted();
                        }
                    }
                    // Format 4 input is inverted and filtered the same way but skips the YCCA
                    // stage.
                    if (this.frame.getComponents().getSource().getFormat() == 4) {
                        for (int k = 0; k < pixels.length; k++) {
                            pixels[k] = (byte) (255 - (pixels[k] & 0xff)); // inverse
                        }

                        {
                            byte[] converted = new byte[pixels.length / 4 * 3];
                            PixelTransformFilter filter = new PixelTransformFilter(this.frame.getHeader().getSize().getWidth() & 0xffff, this.frame.getHeader().getSize().getHeight() & 0xffff, (this.frame.getHeader().getSize().getWidth() & 0xffff) * ByteSource.getSecondary().getBytesPerSample(), this.frame.getComponents().getSource(), bounds.getRect(), ByteSource.getTertiary(), (this.frame.getHeader().getSize().getWidth() & 0xffff) * ByteSource.getTertiary().getBytesPerSample(), this.getConverter());
                            filter.process(bounds.getRect(), pixels, 0, converted, 0);
                            pixels = converted;
                            source = ByteSource.getConverted();
                        }
                    }
                    // The input stride is precision / 8 (8 bits gives 1, 16 gives 2) times the
                    // source's bytes per sample times the image width; the output stride uses the
                    // requested format's bytes per sample.
                    PixelConverter converter = ImageResampler.resample(this.frame.getHeader().getSize().getWidth() & 0xffff, this.frame.getHeader().getSize().getHeight() & 0xffff, (((this.frame.getHeader().getSize().getPrecision() & 0xff) / 8) * source.getBytesPerSample()) * (this.frame.getHeader().getSize().getWidth() & 0xffff), null, source, bounds.getRect(), this.format.getComponents(), this.format.getSource(), this.format.getSource().getBytesPerSample() * (this.frame.getHeader().getSize().getWidth() & 0xffff), 0, null, null, 0);
                    // The buffer scales by the ratio of bytes per sample, e.g. 300 bytes at 3 per
                    // sample converted to a 4-per-sample format gives 400.
                    byte[] converted = new byte[(this.format.getSource().getBytesPerSample() * pixels.length) / source.getBytesPerSample()];
                    converter.process(bounds.getRect(), pixels, 0, converted, 0);
                    // The block is placed at its own x and y within the image, starting from the
                    // bounds' placement start.
                    this.output.writeBlock(bounds.getRect(), converted, bounds.getPlacement().getStart(), new IntDimensions(bounds.getX(), bounds.getY()));
                } else {
                    // Without conversion, the decoded row goes to the sink unchanged.
                    this.output.writeBlock(bounds.getRect(), pixels, bounds.getPlacement().getStart(), new IntDimensions(bounds.getX(), bounds.getY()));
                }
            }
        } catch (OutOfMemoryError error) {
            // An allocation failure in any row surfaces as a CodecException instead of an Error.
            throw new CodecException("FrameworkException: Cannot allocate image in memory. Image size exceeds memory size");
        }
    }

    /**
     * Builds the transform once. The source profile is the header's thumbnail stream when it is
     * non-empty, otherwise the JpegDefaults stream. The target is always the layout header's
     * stream, which the constructor only guarantees for colour transforms 4 and 5.
     */
    private Transform getConverter() {
        if (this.converter == null) {
            if (this.frame.getHeader().getThumbnail() != null && this.frame.getHeader().getThumbnail().getLength() > 0L) {
                ByteStream profile1 = this.frame.getHeader().getThumbnail();
                ByteStream profile2 = this.frame.getHeader().getLayout().getHeader().getStream();
                this.converter = new ProgressiveScanEncoder(profile1, profile2);
            } else {
                ByteStream profile1 = JpegDefaults.getInstance().getStream();
                ByteStream profile2 = this.frame.getHeader().getLayout().getHeader().getStream();
                this.converter = new ProgressiveScanEncoder(profile1, profile2);
            }
        }

        return this.converter;
    }
}
