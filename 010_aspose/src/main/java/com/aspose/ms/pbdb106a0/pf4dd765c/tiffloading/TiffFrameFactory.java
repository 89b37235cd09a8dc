package com.aspose.ms.pbdb106a0.pf4dd765c.tiffloading;

import com.aspose.ms.palette.FrameFactory;
import com.aspose.ms.palette.Frame;
import com.aspose.ms.palette.ImageInput;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImage;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Builds a tiff frame from metadata.
 *
 * @see TiffFrame
 */
public class TiffFrameFactory implements FrameFactory {
    /**
     * Creates a tiff frame from the given metadata.
     *
     * @param currentStream The stream to retrieve the frame from.
     * @param input         The metadata of the frame.
     * @param x             The x coordinate.
     * @param y             The y coordinate.
     * @return The tiff frame, or null if the input is not a tiff tag collection.
     */
    @Override
    public Frame createFrame(SubStream currentStream, ImageInput input, int x, int y) {
        // Stays null unless the input converts to a tag collection.
        TiffImage result = null;

        // Yields null when the input is not a TiffTagCollection; the check below relies on that.
        final TiffTagCollection metadata = ValueConverter.cast(input, TiffTagCollection.class);
        if (metadata != null) {
            // The x and y coordinates go to the frame unchanged.
            result = new TiffImage(new TiffFrame(metadata, x, y));
        }

        return result;
    }

    /**
     * Creates the frame and returns the built product.
     *
     * @param input The input used to build the frame.
     * @param x     The x coordinate.
     * @param y     The y coordinate.
     * @return A tiff image built from the input.
     */
    public static TiffImage openFrame(ImageInput input, int x, int y) {
        // The stream is taken two delegate levels below the input.
        SubStream currentStream = input.getDelegate().getDelegate();

        // Precondition: input must convert to a TiffTagCollection. Otherwise createFrame returns
        // null and the call below throws a NullPointerException.
        TiffImage result = (TiffImage) new TiffFrameFactory().createFrame(currentStream, input, x, y);

        // Passes the same stream that was handed to createFrame.
        result.frames(currentStream);

        return result;
    }
}
