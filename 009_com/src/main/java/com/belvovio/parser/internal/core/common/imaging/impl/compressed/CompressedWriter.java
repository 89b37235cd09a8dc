/*
 * Writes one compressed frame per call as a length item followed by the encoded bytes. write asks
 * the subclass for encoder options through getColorSpace. It then looks up a saver registered for
 * the image and those options to obtain an index range, and hands image, range, options and
 * rectangle to the DICOM encoder. The length goes out before the data, so the whole frame is
 * encoded in memory first.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.compressed;

import com.belvovio.parser.internal.graphics.CodecRegistry;
import com.belvovio.parser.internal.core.common.imaging.IndexRange;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.core.common.imaging.impl.writers.BaseImageWriter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.DicomImageEncoder;
import com.belvovio.parser.internal.core.common.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

/**
 * Writes encoded frames.
 */
public abstract class CompressedWriter extends BaseImageWriter {
	
    /**
     * Initializes a new instance of the class.
     */
    protected CompressedWriter(Stream stream, RasterImage2 image, DicomOptions options) {
    	super(stream, image, options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final Rectangle2 rect)
    {
    	// Encoding finishes before anything is written, so a failure in the saver lookup or in
    	// encoding leaves the stream untouched for this frame.
    	byte[] bytes = encodeFrame(rect);
        writeLength(bytes.length);
        getStream().write(bytes, 0, bytes.length);
    }

    /**
     * Gets color space.
     */
    protected abstract ImageOptionsBase getColorSpace();

    private byte[] encodeFrame(Rectangle2 rect)
    {
        // The subclass's options drive both the saver lookup and the encoding, so the two always
        // see the same settings within one frame.
        ImageOptionsBase colorSpace = getColorSpace();
        IndexRange range = resolveOptions(colorSpace);
        return DicomImageEncoder.encodeWith(getImage(), range, colorSpace, rect.copy());
    }

    private IndexRange resolveOptions(ImageOptionsBase optionsBase)
    {
        // finds a saver able to encode the image with the given options
        SaverFactory factory = CodecRegistry.findHandler(getImage(), optionsBase);
        // A null factory means no saver accepts this image with these options; throwing here stops
        // before any bytes reach the stream.
        if (factory == null)
            throw new ArgumentException2("Cannot save to the specified format as it is not supported at the moment", "optionsBase");

        return factory.getIndexRange();
    }
}
