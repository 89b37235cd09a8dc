/*
 * Image I/O reader that parses the JPEG itself to classify it, then delegates every query to
 * either a reflectively loaded native reader or JpegImageReader. setInput wraps the input and
 * parses at once, so parse failures surface there, and selectReader picks the delegate from the
 * preview and sample ratio. The native reader is kept only if it loads, reads width and metadata,
 * and reports the same color type. Otherwise JpegImageReader is used, and read swaps to it again
 * if the native reader throws. Results from the native reader get their properties from
 * JpegMetadataApplier here, because JpegImageReader adds them itself.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegreader;

import com.belvovio.parser.internal.c.a.i.t.imaging.gif.JpegParser;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegImage;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.support.ImageStreamHelper;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio.JpegImageMetadata;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio.JpegImageReader;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public class JpegAutoReader extends ImageReader {

    private Stream dataStream;
    private JpegImage jpegImage;
    /**
     * Set only by setInput; every query forwards to it, so setInput must come first.
     */
    private ImageReader delegate;

    public JpegAutoReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {

        if (input instanceof Stream)
            dataStream = (Stream) input;
        else if (input instanceof ImageInputStream) {
            try {
                dataStream = ImageStreamHelper.wrapStream((ImageInputStream) input);
            } catch (IOException ex) {
                dataStream = null;
            }
        }

        if (dataStream == null)
            throw new IllegalArgumentException("Incorrect input type!");

        initJpeg();
    }

    private void initJpeg() {
        // Parsing starts from offset 0. Each reader created later rewinds again, because this
        // parse moves the stream position.
        dataStream.seek(0L, 0);
        OffsetStream offsetStream = new OffsetStream(dataStream);

        jpegImage = (JpegImage) new JpegParser().parse(offsetStream, null);
        if (jpegImage == null)
            throw new IOFailureException("Unable to read jpeg Image");

        jpegImage.getImageData().setQuality(100);

        delegate = selectReader(jpegImage);
    }

    private ImageReader selectReader(JpegImage jpegImage) {
        // A non-null preview sends the image to the default reader whatever its sample ratio.
        if (jpegImage.getPreview() != null)
            return createDefaultReader();

        // Uses the same ratio values that JpegImageReader.getImageTypes accepts, so an unsupported
        // ratio fails here at setInput instead of later.
        switch (jpegImage.getImageData().getSampleRatio()) {
            case 0:
            case 2:
            case 3:
                return createDefaultReader();

            case 1:
            case 4:
                return tryNativeReader();

            default:
                throw new ArgumentException2(StringHelper.formatWithArgs("Jpeg Compression {0} is not supported", new Object[]{Integer.valueOf(jpegImage.getImageData().getSampleRatio())}));
        }
    }

    // Falls back to the default reader when the native one cannot be loaded or used
    private ImageReader tryNativeReader() {
        // Only checked reflection and I/O failures and NoClassDefFoundError are caught here. A
        // runtime exception from the native reader propagates out of setInput.
        try {
            return createNativeReader();
        } catch (IOException ex) {
            return createDefaultReader();
        } catch (NoClassDefFoundError ex) {
            return createDefaultReader();
        } catch (ClassNotFoundException e) {
            return createDefaultReader();
        } catch (InstantiationException e) {
            return createDefaultReader();
        } catch (IllegalAccessException e) {
            return createDefaultReader();
        } catch (NoSuchMethodException e) {
            return createDefaultReader();
        } catch (InvocationTargetException e) {
            return createDefaultReader();
        }
    }

    private ImageReader createNativeReader() throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, IOException {
        // The class is resolved by name at run time, so its absence is reported as
        // ClassNotFoundException rather than failing at load.
        Class readerClass = Class.forName("com.belvovio.parser.internal.c.a.i.t.lx.a");
        ImageReader reader = (ImageReader) readerClass.getConstructor(ImageReaderSpi.class).newInstance(originatingProvider);

        dataStream.seek(0L, 0);
        // The native reader gets a memory-cached stream over the same data, read from offset 0.
        reader.setInput(new MemoryCacheImageInputStream(dataStream.toInputStream()));

        // try to read some image data
        reader.getWidth(0);
        reader.getImageMetadata(0);

        // The native reader is asked through reflection whether it sees the parsed sample ratio as
        // its own color type. If it does not, a default reader replaces it.
        boolean isTheSameColorType = (Boolean) readerClass.getMethod("isTheSameColorType", int.class).invoke(reader, jpegImage.getImageData().getSampleRatio());

        if (isTheSameColorType == false) {
            reader = createDefaultReader();
        }
        return reader;
    }

    /**
     * Each call builds a new JpegImageReader on the shared, rewound stream. That reader parses
     * again on its first query.
     */
    private JpegImageReader createDefaultReader() {
        JpegImageReader reader = new JpegImageReader(originatingProvider);
        dataStream.seek(0L, 0);
        reader.setInput(dataStream);

        return reader;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        return delegate.getNumImages(allowSearch);
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        return delegate.getWidth(imageIndex);
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        return delegate.getHeight(imageIndex);
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        return delegate.getImageTypes(imageIndex);
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return delegate.getStreamMetadata();
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        // JpegImageReader supplies its own metadata, always for index 0. For a native delegate,
        // the metadata wraps this class's own parse instead.
        if (delegate instanceof JpegImageReader)
            return delegate.getImageMetadata(0);
        return new JpegImageMetadata(jpegImage);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        try {
            // The one-argument read is used, so param is not passed to the delegate.
            BufferedImage bmp = delegate.read(imageIndex);
            // JpegImageReader already applies these properties in its own read, so only native
            // results go through applyMetadata here.
            if (!(delegate instanceof JpegImageReader))
                bmp = JpegMetadataApplier.applyMetadata(bmp, jpegImage);
            return bmp;
        } catch (Exception e) {
            if (!(delegate instanceof JpegImageReader)) {
                delegate = createDefaultReader();
                return delegate.read(imageIndex);
            } else {
                throw new IOException(e);
            }
        }
    }
}
