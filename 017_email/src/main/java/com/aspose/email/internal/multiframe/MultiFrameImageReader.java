/*
 * Adapts a multi-frame decoder to the javax.imageio ImageReader contract. The first query that
 * needs frame data decodes every frame from the input stream at once through MultiFrameDecoder and
 * caches them in a list. Later calls for size, image types or pixels only index into that list.
 * setInput must be called first; it switches the stream to little-endian byte order before handing
 * it to the base class. Stream and image metadata are not supported and come back as null.
 */
package com.aspose.email.internal.multiframe;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class MultiFrameImageReader extends ImageReader {

    public MultiFrameImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Set once the frames are decoded, so loadImages decodes the stream only on its first call.
     */
    private boolean loaded = false;
    List<BufferedImage> images = new ArrayList<BufferedImage>();

    private void loadImages() throws IOException {
        if (!loaded) {
            if (input == null) {
                throw new IllegalArgumentException("input == null");
            }

            images = MultiFrameDecoder.readImages((ImageInputStream) this.input);
            loaded = true;
        }
    }

    @Override
    public void setInput(Object input) {
        // Null is rejected here as well as any other type, since null is not an instance of
        // ImageInputStream.
        if (input instanceof ImageInputStream == false) {
            throw new IllegalArgumentException("Incorrect input type!");
        }

        ((ImageInputStream) input).setByteOrder(ByteOrder.LITTLE_ENDIAN);
        super.setInput(input);
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        loadImages();
        return images.size();
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        loadImages();
        checkIndex(imageIndex);
        return images.get(imageIndex).getWidth();
    }

    /**
     * Valid indexes run from 0 to size minus one; with three frames, index 3 throws.
     */
    private void checkIndex(int imageIndex) {
        if (imageIndex < 0 || imageIndex >= images.size()) {
            throw new IllegalArgumentException("index was out of range");
        }

    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        loadImages();
        checkIndex(imageIndex);
        return images.get(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        loadImages();

        checkIndex(imageIndex);

        BufferedImage image = images.get(imageIndex);
        List<ImageTypeSpecifier> types = new ArrayList<ImageTypeSpecifier>();

        // Exactly one type is reported per frame, built from the decoded image's own color and
        // sample models.
        types.add(new ImageTypeSpecifier(image.getColorModel(), image.getSampleModel()));
        return types.iterator();

    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        return null;
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        loadImages();

        if (imageIndex < 0) {
            throw new IllegalArgumentException("index was out of range");
        }

        // An index past the last frame returns null rather than throwing, unlike getWidth and
        // getHeight.
        if (imageIndex >= images.size()) {
            return null;
        }

        return images.get(imageIndex);
    }
}
