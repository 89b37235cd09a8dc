/*
 * Builds a DicomImage of the given width and height, passing null as the first argument. It
 * ignores both the stream and the options, never checks the options type and never returns null.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.dicom.DicomImage;

public final class DicomImageCreator implements IImageFactory
{
    @Override
    public final Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        return new DicomImage(
                        null,
                        width,
                        height);
    }
}
