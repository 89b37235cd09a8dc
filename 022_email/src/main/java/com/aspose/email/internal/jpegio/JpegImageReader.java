/*
 * An ImageIO reader front end that parses the JPEG once with JpegLoader and then picks a delegate.
 * Sampling factors 1 and 4 without a thumbnail try a reflectively loaded reader; every other case,
 * and any failure, uses JpegDecoderReader. All queries forward to the delegate, and read switches
 * permanently to JpegDecoderReader if the other delegate throws. The shared stream is rewound
 * before each parse or delegate setup, because the loader and every delegate read it from the
 * start.
 */
package com.aspose.email.internal.jpegio;

import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imageio.ImageIOUtils;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpegimageio.JpegDecoderReader;
import com.aspose.email.internal.jpegimageio.JpegImageUtils;
import com.aspose.email.internal.jpegimageio.JpegMetadata;
import com.aspose.email.internal.loaders.JpegLoader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.utils.DisposeUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public class JpegImageReader extends ImageReader {

    private Stream stream;
    private StreamContainer jpegInput = null;
    private JpegImage jpegImage;
    /**
     * Receives every forwarded call; it is set in setInput and may be replaced by the fallback in
     * read.
     */
    private ImageReader delegate;


    public JpegImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        if (input instanceof Stream) {
            stream = (Stream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                stream = ImageIOUtils.toStream(
                        (ImageInputStream) input);
            } catch (IOException e) {
                stream = null;
            }
        }

        if (stream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }

        this.jpegInput = new StreamContainer(stream);

        // Parsing and delegate choice happen eagerly here, so an unreadable JPEG fails in setInput
        // rather than at the first query.
        initDelegate();
    }

    /**
     * The delegate is disposed and nulled; the container and parsed image are released but their
     * fields stay set.
     */
    public void dispose() {
        if (this.jpegInput != null) {
            DisposeUtils.dispose(this.jpegInput);
        }

        if (this.jpegImage != null) {
            this.jpegImage.dispose();
        }

        if (this.delegate != null) {
            this.delegate.dispose();
            this.delegate = null;
        }
    }

    private void initDelegate() {
        // Rewinds so the loader reads from the start even when the stream was already consumed.
        stream.seek(0, 0);
        jpegImage = (JpegImage) new JpegLoader().load(jpegInput, null);
        if (jpegImage == null) {
            throw new com.aspose.email.system.exceptions.IOException("Unable to read jpeg Image");
        }
        // Quality 100 is carried into the JpegMetadata that getImageMetadata builds for
        // non-fallback delegates.
        jpegImage.getOptions().setQuality(100);

        delegate = chooseReader(jpegImage);
    }

    private ImageReader chooseReader(JpegImage image) {
        // Any embedded thumbnail forces the built-in decoder, whatever the sampling factor.
        if (image.getThumbnail() != null) {
            return createFallbackReader();
        }

        // Factors 0, 2 and 3 always use the built-in decoder, factors 1 and 4 try the reflective
        // reader, and other values throw ArgumentException.
        switch (image.getOptions().getSamplingFactor()) {
            case 0:
            case 2:
            case 3:
                return createFallbackReader();
            case 1:
            case 4:
                return createReaderOrFallback();
            default:
                throw new ArgumentException(
                        StringUtils.format("Jpeg Compression {0} is not supported",
                                new Object[]{Integer.valueOf(image.getOptions().getSamplingFactor())}));
        }
    }

    // Any failure to load or use the reflectively loaded reader falls back to the built-in decoder.
    private ImageReader createReaderOrFallback() {
        try {
            return loadReflectiveReader();
        } catch (IOException e) {
            return createFallbackReader();
        } catch (NoClassDefFoundError e) {
            return createFallbackReader();
        } catch (ClassNotFoundException e) {
            return createFallbackReader();
        } catch (InstantiationException e) {
            return createFallbackReader();
        } catch (IllegalAccessException e) {
            return createFallbackReader();
        } catch (NoSuchMethodException e) {
            return createFallbackReader();
        } catch (InvocationTargetException e) {
            return createFallbackReader();
        } catch (IllegalAccessError e) {
            return createFallbackReader();
        }
    }

    /**
     * The loaded class must have a public constructor taking ImageReaderSpi and a public
     * isTheSameColorType(int). Calling getWidth and getImageMetadata makes it parse now, so its
     * failures occur here and lead to the fallback. A color-type mismatch with the parsed sampling
     * factor also selects the built-in decoder.
     */
    private ImageReader loadReflectiveReader() throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, IOException {
        Class<?> readerClass = Class.forName("com.aspose.email.internal.cl.za");
        Constructor<?> constructor = readerClass.getConstructor(ImageReaderSpi.class);
        ImageReader reader = (ImageReader) constructor.newInstance(this.originatingProvider);
        stream.seek(0, 0);
        // The reflective reader gets its own cached ImageInputStream over the rewound stream.
        reader.setInput(new MemoryCacheImageInputStream(stream.toInputStream()));
        reader.getWidth(0);
        reader.getImageMetadata(0);
        Method method = readerClass.getMethod("isTheSameColorType", Integer.TYPE);
        boolean isTheSameType =
                (Boolean) method.invoke(reader, this.jpegImage.getOptions().getSamplingFactor());
        if (!isTheSameType) {
            return createFallbackReader();
        }
        return reader;
    }

    private JpegDecoderReader createFallbackReader() {
        // The fallback receives the rewound shared Stream and parses the JPEG again lazily on its
        // first query.
        JpegDecoderReader decoder = new JpegDecoderReader(originatingProvider);
        stream.seek(0, 0);
        decoder.setInput(stream);
        return decoder;
    }


    @Override
    public int getNumImages(final boolean allowSearch)
            throws IOException {
        return delegate.getNumImages(allowSearch);
    }

    @Override
    public int getWidth(final int imageIndex)
            throws IOException {
        return delegate.getWidth(imageIndex);
    }

    @Override
    public int getHeight(final int imageIndex)
            throws IOException {
        return delegate.getHeight(imageIndex);
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(final int imageIndex)
            throws IOException {
        return delegate.getImageTypes(imageIndex);
    }

    @Override
    public IIOMetadata getStreamMetadata()
            throws IOException {
        return delegate.getStreamMetadata();
    }

    @Override
    public IIOMetadata getImageMetadata(final int imageIndex)
            throws IOException {
        // The built-in delegate supplies JpegMetadata from its own parse; other delegates are
        // bypassed so callers still get JpegMetadata built from this reader's parse.
        if (delegate instanceof JpegDecoderReader) {
            return delegate.getImageMetadata(0);
        } else {
            return new JpegMetadata(this.jpegImage.getOptions());
        }
    }

    @Override
    public BufferedImage read(final int imageIndex,
                              final ImageReadParam param)
            throws IOException {
        try {
            // Uses the delegate's one-argument read, so the delegate applies its own default read
            // parameters.
            BufferedImage image = delegate.read(imageIndex);
            if (!(delegate instanceof JpegDecoderReader)) {
                // JpegDecoderReader already applies DPI properties, so only other delegates'
                // images pass through applyMetadata.
                image = JpegImageUtils.applyMetadata(image, jpegImage);
            }

            return image;
        } catch (Exception ex) {
            // A failure in the reflective delegate replaces it with the built-in decoder for all
            // later calls and retries once; a failure in the built-in decoder is wrapped in
            // IOException.
            if (!(delegate instanceof JpegDecoderReader)) {
                delegate = createFallbackReader();
                BufferedImage image = delegate.read(imageIndex);
                return image;
            } else {
                throw new IOException(ex);
            }
        }
    }
}
