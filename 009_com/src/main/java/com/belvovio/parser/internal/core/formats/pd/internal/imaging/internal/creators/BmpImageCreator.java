/*
 * Builds a BmpImageDocument from the BmpOptions on the element path after checking those options,
 * and closes the given stream only on the failure path. The three checks run before the try block,
 * so a rejected request throws without closing the stream. Once inside the try, the stream is
 * closed only if construction throws.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.bmp.BmpImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordFormatException;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.BmpOptions;

public class BmpImageCreator implements ImageCreator {
    @Override
    public ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        BmpOptions bmpOptions = ImageHelper.find(pathToElement, BmpOptions.class);
        if (bmpOptions == null) {
            throw new ArgumentNullException("imageOptions", "Expected BmpOptions.");
        }
        // Zero height passes and only negative heights are rejected; width is not checked here.
        if (height < 0) {
            throw new RecordFormatException("The height should be positive.");
        }
        // Example: 8 bits per pixel with no palette throws, while 16 or 24 bits without a palette
        // go on.
        if (bmpOptions.getBitsPerPixel() <= 8 && bmpOptions.getPalette() == null) {
            throw new ArgumentException("Palette should be specified for images with 8 bits per pixel or less.", "imageOptions");
        }
        // The stream is closed only when the image could not be created
        boolean closeStream = true;
        try {
            // The bits-per-pixel value is masked to its low 16 bits, and both resolutions come
            // from the options' resolution settings.
            BmpImageDocument bmpImageDocument = new BmpImageDocument(width, height, bmpOptions.getBitsPerPixel() & 65535, bmpOptions.getPalette(), bmpOptions.getCompression(), bmpOptions.getResolutionSettings().getHorizontalResolution(), bmpOptions.getResolutionSettings().getVerticalResolution());
            // Reached only when the constructor returns, so the finally block leaves the stream
            // open for the caller.
            closeStream = false;
            return bmpImageDocument;
        } finally {
            if (closeStream) {
                offsetStream.close();
            }
        }
    }
}
