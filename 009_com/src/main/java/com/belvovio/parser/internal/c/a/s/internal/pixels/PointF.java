/*
 * Area processor that runs the inherited pixelProcessor over an image. The int path wraps it with
 * the writable target in a ViewBase. The byte path wraps it with the operation and draw context in
 * a DrawHandler. Both paths hand the wrapper to ProcessingRunner.run along with cloneSource of the
 * image.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IBytePixelProcessor;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IIntPixelProcessor;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IProcessorSettings;

public final class PointF extends AreaProcessor {
    public PointF(PixelProcessor processor, IProcessorSettings options) {
        super(processor, options);
    }

    @Override
    void applyIntProcessor(ImageSource imageSource, IIntPixelProcessor writable) {
        ViewBase viewBase = new ViewBase(pixelProcessor, writable);
        ProcessingRunner.run(imageSource.cloneSource(), viewBase);
    }

    @Override
    void applyByteProcessor(ImageSource imageSource, DrawContext context, IBytePixelProcessor operation) {
        DrawHandler drawAreaManipulator = new DrawHandler(pixelProcessor, operation, context);
        ProcessingRunner.run(imageSource.cloneSource(), drawAreaManipulator);
    }
}
