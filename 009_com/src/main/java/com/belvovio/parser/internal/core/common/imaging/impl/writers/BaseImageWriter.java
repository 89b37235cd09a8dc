/*
 * Holds the output stream, source image and DICOM options shared by every writer. It gives
 * subclasses the primitives they build on: reading pixels, encoding in a pixel format, and writing
 * tags and 32-bit ints to the stream. Subclasses implement write for one rectangle and pair
 * writeLength with their own data. Bytes appear in the stream in the order the helper calls are
 * made.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.writers;

import com.belvovio.parser.internal.core.common.imaging.PixelFormat;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.DicomImageEncoder;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.t.dicom.DicomTag;
import com.belvovio.parser.internal.core.common.imaging.impl.tags.DicomTags;

/**
 * Base class for image writers.
 */
public abstract class BaseImageWriter {
	
    private final Stream stream;
    private final RasterImage2 image;
    private final DicomOptions options;

    /**
     * Initializes a new instance of the class.
     */
    protected BaseImageWriter(Stream stream, RasterImage2 image, DicomOptions options)
    {
        // Rejecting nulls here lets every getter and helper use the fields without further checks.
        if (stream == null)
            throw new ArgumentNullException2("stream");

        if (image == null)
            throw new ArgumentNullException2("image");

        if (options == null)
            throw new ArgumentNullException2("options");

        this.stream = stream;
        this.image = image;
        this.options = options;
    }

    /**
     * Returns stream.
     */
    protected final Stream getStream()
    {
        return stream;
    }

    /**
     * Returns image.
     */
    protected final RasterImage2 getImage()
    {
        return image;
    }

    /**
     * Returns options.
     */
    protected final DicomOptions getOptions()
    {
        return options;
    }

    /**
     * Writes specified area to stream.
     */
    public abstract void write(final Rectangle2 rect);

    /**
     * Encodes specified rectangle of the image.
     */
    protected final byte[] encodeImage(Rectangle2 rect, PixelFormat format)
    {
        return DicomImageEncoder.encodeImage(image, rect, format);
    }

    /**
     * Returns pixels of the specified rectangle.
     */
    protected final int[] getPixels(Rectangle2 rect)
    {
        return image.readPixelArray(rect);
    }

    /**
     * Writes length.
     */
    protected final void writeLength(int length)
    {
        // A length item takes 8 bytes: the 4-byte tag followed by the 4-byte value.
        writeTag(DicomTags.lengthTag);
        writeInt(length);
    }

    /**
     * Writes tag.
     */
    protected final void writeTag(DicomTag tag)
    {
        // Group, then element, each written as 2 bytes, form the 4-byte tag.
        stream.write(ByteConverter.getBytesUInt16(tag.group), 0, 2);
        stream.write(ByteConverter.getBytesUInt16(tag.element), 0, 2);
    }

    /**
     * Writes int.
     */
    protected final void writeInt(int value)
    {
        stream.write(ByteConverter.getBytesInt32(value), 0, 4);
    }
}
