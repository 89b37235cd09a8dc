package com.aspose.ms.gif;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.runtime.convert.NotSupportedException;

/**
 * Default GifImage pixel streaming implementation.
 */
class GifPixelSource implements ImageCodecHandler
{

    //region Fields

    private final GifImage image;

    //endregion

    //region Constructors

    /**
     * Initializes a new instance of the GifPixelSource class.
     *
     * @param image
     *            The image whose pixels should be streamed.
     */
    public GifPixelSource(GifImage image)
    {
        this.image = image;
    }

    //endregion

    //region ImageCodecHandler Implementation

    @Override
    public boolean canLoadPixels()
    {
        // Pixels are never loaded in bulk; they are read region by region from the active frame.
        return false;
    }

    @Override
    public RasterOptions createOptions()
    {
        throw new NotSupportedException();
    }

    @Override
    public void readRegion(Rectangle2 area, PixelSink sink)
    {
        // Uses whichever frame is active at call time, not when this source was created.
        if (image.activeFrame == null)
        {
            throw new GifException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
        }

        // The frame gets a copy of the area.
        image.activeFrame.readRegion(area.copy(), sink);
    }

    @Override
    public void drawRegion(Rectangle2 destArea, RasterOptions option, ExportContext context)
    {
        throw new NotSupportedException();
    }

    //endregion
}
