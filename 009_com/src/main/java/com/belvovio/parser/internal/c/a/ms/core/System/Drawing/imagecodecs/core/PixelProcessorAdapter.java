/*
 * Adapts a BaseImageCodec to PixelOperation: each process call hands a copy of the area and the
 * pixel array to savePixels, and ignores baseAddress and framePosition.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

public class PixelProcessorAdapter implements PixelOperation
{
    //#region Fields

    private final BaseImageCodec processor;

    //#endregion

    //#region Constructors

    public PixelProcessorAdapter(BaseImageCodec processor)
    {
        this.processor = processor;
    }

    //#endregion

    //#region Methods

    @Override
    public void process(Rectangle2 area, int[] data, Point2 baseAddress, Point2 framePosition)
    {
        processor.savePixels(area.copy(), data);
    }

    //#endregion
}
