/*
 * Chooses the writer for a save from two option values: the device's type picks the path and the
 * color type from getLimit picks the variant. Type 0 goes to row writers, 1 to the Jpeg writer, 2
 * to the Jpeg 2000 writer and 3 to planar writers. Unsupported combinations throw
 * NotSupportedException2 naming the rejected value.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.writers;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.common.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.impl.compressed.ColorWriter;
import com.belvovio.parser.internal.core.common.imaging.impl.compressed.Jpeg2000Writer;
import com.belvovio.parser.internal.core.common.imaging.impl.planar.RgbWriter;
import com.belvovio.parser.internal.core.common.imaging.impl.planar.YCbCrWriter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters.Gray16RowWriter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters.Gray8RowWriter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters.Rgb24RowWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.imaging.dicom.Compression;
import com.belvovio.parser.internal.core.common.imaging.formats.dicom.ColorType;

/**
 * Factory to create image writers.
 */
public final class ImageWriterFactory {
	
    /**
     * General create method.
     */
    public static BaseImageWriter create(Stream stream, RasterImage2 image, DicomOptions options)
    {
        // These checks run before options.getDevice() is dereferenced below; the writer
        // constructors repeat them.
        if (stream == null)
            throw new ArgumentNullException2("stream");

        if (image == null)
            throw new ArgumentNullException2("image");

        if (options == null)
            throw new ArgumentNullException2("options");

        // Type 2 still depends on color type: Jpeg2000Writer throws at encode time unless the
        // color type is 2.
        switch (options.getDevice().getType())
        {
            case 0:
                return createColorWriter(stream, image, options);
            case 1:
                return new ColorWriter(stream, image, options);
            case 2:
                return new Jpeg2000Writer(stream, image, options);
            case 3:
                return createPlanarWriter(stream, image, options);
            default:
                // The error message turns the numeric type into its Compression name through the
                // enum helper.
                throw new NotSupportedException2(StringHelper.formatWithArgs("Compression type '{0}' is not supported", new Object[] { Compression.toString(Compression.class, options.getDevice().getType()) }));
        }
    }

    private static BaseImageWriter createColorWriter(Stream stream, RasterImage2 image, DicomOptions options)
    {
        // Color types 0, 1 and 2 map to the Gray8, Gray16 and Rgb24 row writers.
        switch (options.getLimit())
        {
            case 0:
                return new Gray8RowWriter(stream, image, options);
            case 1:
                return new Gray16RowWriter(stream, image, options);
            case 2:
                return new Rgb24RowWriter(stream, image, options);
            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("Color type '{0}' is not supported", new Object[] { ColorType.toString(ColorType.class, options.getLimit()) }));
        }
    }

    private static BaseImageWriter createPlanarWriter(Stream stream, RasterImage2 image, DicomOptions options)
    {
        // Only color types 0 and 2 have planar writers; color type 1 falls through to the
        // exception, while the row path accepts it.
        switch (options.getLimit())
        {
            case 0:
                return new RgbWriter(stream, image, options);
            case 2:
                return new YCbCrWriter(stream, image, options);
            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("Color type '{0}' is not supported", new Object[] { ColorType.toString(ColorType.class, options.getLimit()) }));
        }
    }
}
