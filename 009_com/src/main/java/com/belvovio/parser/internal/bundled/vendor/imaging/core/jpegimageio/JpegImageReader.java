/*
 * Image I/O reader for a single JPEG image that parses its input lazily and renders it into a
 * BufferedImage. setInput stores a Stream, or wraps an ImageInputStream, and clears any earlier
 * parse. Every query then calls ensureDecoded, which parses once and caches the JpegImage until
 * the next setInput. getImageTypes picks the destination type from the parsed sample ratio. read
 * renders through a DestinationPipeline into the image returned by getDestination, then attaches
 * DPI and pixel format properties through JpegMetadataApplier.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.IccProfiles;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.imagetypes.ImageTypeFactory;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegImage;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpeg.TiffEmptyFrame;
import com.belvovio.parser.internal.c.a.i.t.imaging.gif.JpegParser;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.support.ImageStreamHelper;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegreader.JpegMetadataApplier;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class JpegImageReader extends ImageReader {

    /**
     * Set by setInput; ensureDecoded throws while it is still null.
     */
    private Stream inputStream = null;
    private JpegImage jpegImage = null;
    /**
     * True once jpegImage holds the parse of the current input; setInput resets it.
     */
    private boolean initialized = false;

    public JpegImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        // Dropping the cached parse makes the next query reparse the new input.
        initialized = false;
        jpegImage = null;

        if (input instanceof Stream)
            inputStream = (Stream) input;
        else if (input instanceof ImageInputStream) {
            try {
                inputStream = ImageStreamHelper.wrapStream((ImageInputStream) input);
            } catch (IOException ex) {
                inputStream = null;
            }
        }

        // A failed wrap leaves inputStream null and ends here.
        if (inputStream == null)
            throw new IllegalArgumentException("Incorrect input type!");
    }

    /**
     * Each public query calls this before touching jpegImage, so the parse happens at most once
     * per input.
     */
    private void ensureDecoded() throws IOException {
        if (!initialized) {
            if (inputStream == null)
                throw new IllegalArgumentException("input object was not set");

            OffsetStream offsetStream = new OffsetStream(inputStream);

            jpegImage = (JpegImage) new JpegParser().parse(offsetStream, null);
            if (jpegImage == null)
                throw new IOException("Unable to read jpeg Image");

            jpegImage.getImageData().setQuality(100);

            // For sample ratio 2, a missing preview and thumbnail are filled with the two loaded
            // profiles. getImageTypes later passes these same two values to
            // ImageTypeFactory.createFromProfiles.
            if (jpegImage.getImageData().getSampleRatio() == 2) {
                if (jpegImage.getPreview() == null)
                    jpegImage.setPreview(IccProfiles.loadRswopProfile());

                if (jpegImage.getThumbnail() == null)
                    jpegImage.setThumbnail(IccProfiles.loadSystemProfile());
            }

            // Sample ratio 3 sets the image flag at parse time.
            if (jpegImage.getImageData().getSampleRatio() == 3)
                jpegImage.setFlag(true);

            initialized = true;
        }
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureDecoded();
        // The input is treated as holding one image.
        return 1;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();
        return jpegImage.getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();
        return jpegImage.getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();

        ArrayList<ImageTypeSpecifier> result = new ArrayList<ImageTypeSpecifier>(1);

        // Maps the sample ratio to one destination type. Ratio 0 gives 8-bit grayscale, and ratios
        // 1 and 4 give 3-byte BGR. Ratios 2 and 3 give a profile-based or ARGB type only when the
        // matching transform check passes, otherwise 3-byte BGR. Any other value throws.
        switch (jpegImage.getImageData().getSampleRatio()) {
            case 0:
                result.add(ImageTypeFactory.createGrayscale(8));
                break;
            case 1:
                result.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 2:
                if (JpegMetadataApplier.isColorTransform2(jpegImage)) {
                    result.add(ImageTypeFactory.createFromProfiles(jpegImage.getPreview(), jpegImage.getThumbnail()));
                } else {
                    result.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 3:
                if (JpegMetadataApplier.isColorTransform3(jpegImage)) {
                    result.add(ImageTypeFactory.createArgb());
                } else {
                    result.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 4:
                result.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            default:
                throw new ArgumentException2(StringHelper.formatWithArgs("Jpeg Compression {0} is not supported", new Object[]{Integer.valueOf(jpegImage.getImageData().getSampleRatio())}));
        }

        return result.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();

        // The metadata wraps the parsed image itself, which JpegImageWriter can later reuse when
        // writing.
        return new JpegImageMetadata(jpegImage);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();

        // getImageTypes is queried again here, so getDestination chooses from the same single type
        // and sizes it to the parsed width and height.
        BufferedImage destination = getDestination(param, getImageTypes(imageIndex), getWidth(imageIndex), getHeight(imageIndex));

        // These conditions match exactly the cases where getImageTypes returns a profile or ARGB
        // type, so the image's own color model is used there. Every case that got 3-byte BGR
        // renders with the 24-bit RGB model.
        if (JpegMetadataApplier.isColorTransform2(jpegImage) || JpegMetadataApplier.isColorTransform3(jpegImage)) {
            jpegImage.finishRender(new DestinationPipeline((TiffEmptyFrame) jpegImage.getFrame(), jpegImage.getColorModel(), destination));
        } else {
            jpegImage.finishRender(new DestinationPipeline((TiffEmptyFrame) jpegImage.getFrame(), ColorModel2.rgb24Bpp(), destination));
        }

        jpegImage.setFlag(jpegImage.getFlag());
        // applyMetadata may return a new BufferedImage on the same raster, carrying the DPI and
        // pixel format properties.
        BufferedImage result = JpegMetadataApplier.applyMetadata(destination, jpegImage);

        return result;
    }

    /**
     * Only negative indices are rejected; any other index reads the single image.
     */
    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0)
            throw new IndexOutOfBoundsException("imageIndex < 0!");
    }
}
