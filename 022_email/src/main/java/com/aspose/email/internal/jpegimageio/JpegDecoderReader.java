/*
 * An ImageIO reader that decodes a JPEG with the library's own loader and decoder. setInput
 * accepts a library Stream, or an ImageInputStream converted to one, and wraps it in a
 * StreamContainer. Parsing is deferred to loadImage, which each query method calls first, and the
 * loaded flag keeps the parsed JpegImage cached until the next setInput. getImageTypes picks a
 * destination type from the image's sampling factor. read allocates that destination, decodes
 * pixels into it and attaches DPI and pixel-format properties through
 * JpegImageUtils.applyMetadata.
 */
package com.aspose.email.internal.jpegimageio;

import com.aspose.email.internal.core.ImageDefaults;
import com.aspose.email.internal.core.PixelDataFormat;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imageio.ImageIOUtils;
import com.aspose.email.internal.imagetypes.ImageTypes;
import com.aspose.email.internal.imaging3.JpegDecoder;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.loaders.JpegLoader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.utils.DisposeUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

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

public class JpegDecoderReader extends ImageReader {

    /**
     * The library stream behind the current input; loadImage treats null here as "no input set".
     */
    private Stream stream = null;
    private StreamContainer jpegInput = null;
    private JpegImage jpegImage = null;
    /**
     * Guards loadImage so the JPEG is parsed once per input; setInput clears it so the next query
     * reparses from the new input.
     */
    private boolean loaded;


    public JpegDecoderReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
        loaded = false;
    }

    @Override
    public void setInput(Object input) {
        // Cleared before the input is examined so that no query returns data parsed from an
        // earlier input.
        this.loaded = false;
        if (input instanceof Stream) {
            this.stream = (Stream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                this.stream = ImageIOUtils.toStream(
                        (ImageInputStream) input);
            } catch (IOException e) {
                // A failed conversion falls into the null check below, so it surfaces as the same
                // IllegalArgumentException as an unsupported input type.
                this.stream = null;
            }
        }

        if (this.stream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }

        this.jpegInput = new StreamContainer(this.stream);
    }

    @Override
    public void dispose() {
        // Each resource is nulled after release, so a second dispose call releases nothing twice.
        if (this.jpegInput != null) {
            DisposeUtils.dispose(this.jpegInput);
            this.jpegInput = null;
        }
        if (this.jpegImage != null) {
            this.jpegImage.dispose();
            this.jpegImage = null;
        }
    }

    private void loadImage() throws IOException {
        if (!loaded) {
            if (this.stream == null) {
                throw new IllegalArgumentException(
                        "input object was not set");
            }

            // The loader reads through jpegInput, not the raw stream; a null result becomes an
            // IOException rather than a later NullPointerException.
            jpegImage = (JpegImage) new JpegLoader().load(jpegInput, null);
            if (jpegImage == null) {
                throw new IOException("Unable to read jpeg Image");
            }
            // Quality is forced to 100 on the loaded options, and getImageMetadata later copies
            // these options.
            jpegImage.getOptions().setQuality(100);
            // For sampling factor 2, a default thumbnail and preview are filled in when absent,
            // because getImageTypes calls getData() on both when it builds the YCCK type.
            if (jpegImage.getOptions().getSamplingFactor() == 2) {
                if (jpegImage.getThumbnail() == null) {
                    jpegImage.setThumbnail(ImageDefaults.createThumbnail());
                }

                if (jpegImage.getPreview() == null) {
                    jpegImage.setPreview(ImageDefaults.createPreview());
                }
            }
            // Sampling factor 3 marks the loaded image as locked.
            if (jpegImage.getOptions().getSamplingFactor() == 3) {
                jpegImage.setLocked(true);
            }


            loaded = true;
        }
    }


    @Override
    public int getNumImages(final boolean allowSearch)
            throws IOException {
        loadImage();
        // Always reports a single image, after loading so that an unreadable input fails here.
        return 1;
    }

    @Override
    public int getWidth(final int imageIndex)
            throws IOException {
        checkImageIndex(imageIndex);
        loadImage();
        return jpegImage.getWidth();
    }

    @Override
    public int getHeight(final int imageIndex)
            throws IOException {
        checkImageIndex(imageIndex);
        loadImage();
        return jpegImage.getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(final int imageIndex)
            throws IOException {
        checkImageIndex(imageIndex);
        loadImage();
        ArrayList<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);
        // Mapping: 0 gives 8-bit grayscale; 1 and 4 give 3-byte BGR; 3 gives CMYK when isCmykType
        // holds, otherwise BGR; 2 gives YCCK from the thumbnail and preview data when isYcckType
        // holds, otherwise BGR. Any other value throws ArgumentException. For example, factor 3
        // with CMYK support off yields TYPE_3BYTE_BGR.
        switch (jpegImage.getOptions().getSamplingFactor()) {
            case 0:
                list.add(ImageTypes.createGrayscale(8));
                break;
            case 1:
                list.add(ImageTypeSpecifier.createFromBufferedImageType(
                        BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 3:
                if (JpegImageUtils.isCmykType(jpegImage.getOptions().getSamplingFactor())) {
                    list.add(ImageTypes.createCmyk());
                } else {
                    list.add(ImageTypeSpecifier.createFromBufferedImageType(
                            BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 4:
                list.add(ImageTypeSpecifier.createFromBufferedImageType(
                        BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 2:
                if (JpegImageUtils.isYcckType(jpegImage.getOptions().getSamplingFactor()))
                    list.add(ImageTypes
                        .createYcck(jpegImage.getThumbnail().getData(), jpegImage.getPreview().getData()));
                else
                    list.add(ImageTypeSpecifier.createFromBufferedImageType(
                            BufferedImage.TYPE_3BYTE_BGR));
                break;
            default:
                throw new ArgumentException(
                        StringUtils.format("Jpeg Compression {0} is not supported",
                                new Object[]{Integer.valueOf(jpegImage.getOptions().getSamplingFactor())}));
        }

        return list.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata()
            throws IOException {
        // No stream-level metadata exists for this reader.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(final int imageIndex)
            throws IOException {
        checkImageIndex(imageIndex);
        loadImage();
        // Wraps the loaded options, including the quality set in loadImage, in a read-only
        // JpegMetadata.
        return new JpegMetadata(jpegImage.getOptions());

    }

    @Override
    public BufferedImage read(final int imageIndex,
                              final ImageReadParam p)
            throws IOException {
        checkImageIndex(imageIndex);
        loadImage();

        // getDestination takes its image type from getImageTypes, so the destination follows the
        // sampling-factor mapping above, or the read param when that supplies one.
        BufferedImage returnImage = getDestination(
                p,
                getImageTypes(imageIndex),
                getWidth(imageIndex),
                getHeight(imageIndex));

        // Only YCCK and CMYK images keep the image's default pixel format; every other image is
        // decoded as RGB24.
        PixelDataFormat format = jpegImage.getDefaultFormat();
        if (!JpegImageUtils.isYcckType(jpegImage.getOptions().getSamplingFactor()) &&
                !JpegImageUtils.isCmykType(jpegImage.getOptions().getSamplingFactor())) {
            format = PixelDataFormat.getRgb24Format();
        }

        ((JpegDecoder) jpegImage.getPipeline().getDecoder()).decode(
                format,
                jpegImage,
               returnImage);

        jpegImage.setState(jpegImage.getState());

        // Adds dpiX/dpiY and pixel-format properties, which may return a new BufferedImage that
        // shares the decoded raster.
        return JpegImageUtils.applyMetadata(returnImage, jpegImage);
    }

    /**
     * Only negative indexes are rejected; any non-negative index addresses the one image.
     */
    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }
}
