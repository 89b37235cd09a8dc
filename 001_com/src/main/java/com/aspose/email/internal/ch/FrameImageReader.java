/*
 * Decodes the frames of a TIFF image for the Java Image I/O framework. setInput stores the source
 * and clears all cached state. Every query then calls ensureLoaded, which parses the whole input
 * once through TiffLoader and records the frame count used for index checks. read takes a
 * destination image shaped by the cached type from getImageTypes and fills it either by a direct
 * byte copy or through ImageConverter. It then returns the image from attachProperties, which adds
 * resolution and decode properties.
 */
package com.aspose.email.internal.ch;

import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.tiff.TiffBitmap;
import com.aspose.email.internal.tiff.TiffFrame;
import com.aspose.email.internal.tiff.TiffImage;
import com.aspose.email.internal.bitmap.ImageConverter;
import com.aspose.email.internal.dpi.ImageIoUtil;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.internal.tiffcodec.TiffLoader;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class FrameImageReader extends ImageReader {

    /**
     * Set only by setInput; a null value makes ensureLoaded throw instead of parsing.
     */
    private Stream input = null;
    private boolean initialized = false;
    /**
     * frames and imageCount are filled together by ensureLoaded, so checkIndex sees a real count
     * only after a load.
     */
    private TiffImage frames = null;
    private int imageCount = 0;
    // flags
    private boolean skipDecode = false;
    /**
     * Holds one built type list per frame index so each frame's directory is inspected once;
     * setInput clears it because the indices then refer to new frames.
     */
    private Map<Integer, List<ImageTypeSpecifier>> typeCache = new HashMap<Integer, List<ImageTypeSpecifier>>();

    public FrameImageReader(ImageReaderSpi originatingProvider) {

        super(originatingProvider);
    }

    /**
     * Cached frames, count and types are dropped before the source changes, so nothing from the
     * previous input survives. If converting an ImageInputStream fails, input becomes null and the
     * check below throws.
     */
    public void setInput(Object input) {
        this.initialized = false;
        this.frames = null;
        this.imageCount = 0;
        this.typeCache.clear();
        if (input instanceof Stream)
            this.input = (Stream) input;
        else if (input instanceof ImageInputStream) {
            try {
                this.input = ImageIoUtil.toStream((ImageInputStream) input);
            } catch (IOException e) {
                this.input = null;
            }

        }
        if (this.input == null) {
            throw new IllegalArgumentException(d$d.G(""));
        }
    }

    /**
     * allowSearch is ignored; the count is always the length of the loaded frame array.
     */
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureLoaded();
        return frames.getFrames().length;
    }

    /**
     * If the loader returns null, an IOException is thrown and initialized stays false, so the
     * next call tries to load again.
     */
    private void ensureLoaded() throws IOException {
        if (!initialized) {
            if (input == null)
                throw new IllegalArgumentException(d$d.G(""));
            frames = TiffLoader.load(input);
            if (frames == null) {
                throw new IOException(d$d.G(""));
            }
            imageCount = frames.getFrames().length;
            initialized = true;
        }
    }

    public int getWidth(int imageIndex) throws IOException {
        ensureLoaded();
        checkIndex(imageIndex, false);
        return frames.getFrames()[imageIndex].getWidth();
    }

    // when end is true, an index past the last frame is accepted
    private void checkIndex(int imageIndex, boolean end) {
        // Negative indices always fail. With 3 frames, index 3 passes only when end is true, and
        // index 4 passes too, because end skips the upper test entirely.
        if (imageIndex < 0 || (imageIndex > (imageCount - 1) && !end))
            throw new IndexOutOfBoundsException(d$d.G(""));

    }

    public int getHeight(int imageIndex) throws IOException {
        ensureLoaded();
        checkIndex(imageIndex, false);
        return frames.getFrames()[imageIndex].getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        ensureLoaded();
        checkIndex(imageIndex, false);
        List<ImageTypeSpecifier> result;
        Integer key = imageIndex;
        if (typeCache.containsKey(key)) {
            result = typeCache.get(key);
        } else {
            // Each list holds exactly one specifier, built from the frame's TIFF directory.
            result = new ArrayList<ImageTypeSpecifier>(1);
            ensureLoaded();
            TiffDirectory tiff_dir = frames.getFrames()[imageIndex].getReader();
            result.add(new ImageTypeBuilder(tiff_dir).build());
            typeCache.put(key, result);

        }
        return result.iterator();
    }

    public IIOMetadata getStreamMetadata() throws IOException {
        // No stream-level metadata is provided.
        return null;

    }

    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        IIOMetadata metadata = null;
        ensureLoaded();
        checkIndex(imageIndex, false);
        // A new metadata object is made on each call; it refers to the loaded frame set and is
        // given the index.
        metadata = new FrameMetadata(frames, imageIndex);
        return metadata;
    }

    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        ensureLoaded();
        // Passing end as true lets any index at or past the count reach the next test, which
        // returns null instead of throwing.
        checkIndex(imageIndex, true);
        BufferedImage dest;
        if (imageIndex >= imageCount)
            return null;

        TiffFrame frame = this.frames.getFrames()[imageIndex];
        int imWidth = getWidth(imageIndex);
        int imHeight = getHeight(imageIndex);
        dest = (BufferedImage) getDestination(param, getImageTypes(imageIndex), imWidth, imHeight);
        if (!skipDecode) {
            if (needsDirectDecode(frame)) {
                // create buffered image directly
                try {
                    ((TiffBitmap) frame.getBitmap()).getInfo().setMode(-1);
                    int [] pixels = frame.getPixels(new Rectangle(0, 0, imWidth, imHeight));
                    byte [] rgb = ((DataBufferByte) dest.getRaster().getDataBuffer()).getData();
                    int pix;
                    int fi = 0;
                    int rgbi = 0;
                    for (int y = 0; y < imHeight; y++) {
                        for (int x = 0; x < imWidth; x++) {
                            pix = pixels[fi++];

                            rgb[rgbi++] = (byte) ((pix & 0xFF000000) >> 24);
                            rgb[rgbi++] = (byte) ((pix & 0x00FF0000) >> 16);
                            rgb[rgbi++] = (byte) ((pix & 0x0000FF00) >> 8);
                            rgb[rgbi++] = (byte) ((pix & 0x000000FF) >> 0);

                        }
                    }

                } finally {
                    ((TiffBitmap) frame.getBitmap()).getInfo().setMode(5);
                }
            } else {
                // For all other frames, the generic converter writes the frame's pixel ints into
                // dest.
                ImageConverter.fromPixels(frame.getPixels(new Rectangle(0, 0, imWidth, imHeight)), dest);
            }
        }
        return attachProperties(dest, frame);
    }

    private boolean needsDirectDecode(TiffFrame frame) {
        // Both conditions must hold: ImageIoUtil must enable direct decoding, and the frame
        // directory's color type must be 5.
        return ImageIoUtil.isDirectDecodeEnabled() && ((frame.getReader()).getColorType() == 5);
    }

    /**
     * If one resolution is missing, the other is copied into it; for example, x=0 and y=300
     * becomes 300 and 300. The product test then keeps out the case where both are 0. Properties
     * already on dest are copied last, so they win on equal names. When there is anything to
     * attach, a new image is built around the same raster and color model.
     */
    private BufferedImage attachProperties(BufferedImage dest, TiffFrame frame) {
        float xRes = getXResolution(frame.getReader());
        float yRes = getYResolution(frame.getReader());
        if (xRes == 0 && yRes != 0)
            xRes = yRes;
        if (yRes == 0 && xRes != 0)
            yRes = xRes;

        Hashtable<String, Object> props = new Hashtable<String, Object>();
        if (xRes * yRes != 0) {
            props.put(d$d.G(""), xRes);
            props.put(d$d.G(""), yRes);
        }
        if (needsDirectDecode(frame)) {
            // Frames that took the direct decode path get an extra property with the fixed value
            // 8207.
            props.put(d$d.G(""), 8207);
        }
        if (dest.getPropertyNames() != null) {
            for (String prop : dest.getPropertyNames()) {
                props.put(prop, dest.getProperty(prop));
            }
        }
        if (props.isEmpty())
            return dest;
        else {
            dest = new BufferedImage(dest.getColorModel(), dest.getRaster(), dest.isAlphaPremultiplied(), props);
        }
        return dest;

    }

    private float getXResolution(TiffDirectory dir) {
        com.aspose.email.internal.tiff2.TiffRational res = null;
        // The result is 0 when the tag is missing or its numerator is zero; attachProperties
        // treats 0 as unknown.
        if (dir.getXResolution() != null && dir.getXResolution().getNumerator() != 0) {
            res = dir.getXResolution();
            return res.floatValue();
        } else
            return 0;

    }

    private float getYResolution(TiffDirectory dir) {

        com.aspose.email.internal.tiff2.TiffRational res = null;
        // This follows the same rule as getXResolution, for the vertical resolution.
        if (dir.getYResolution() != null && dir.getYResolution().getNumerator() != 0) {
            res = dir.getYResolution();
            return res.floatValue();
        } else
            return 0;
    }
}
