/*
 * Supplies the pixels of one animation frame composited onto a canvas image, for rectangles given
 * in canvas coordinates. loadPixels picks the mode from the blend code: 0 copies source pixels
 * where the frame lies, and 1 blends them with the canvas through ColorKeyBlendRenderer. In both
 * modes, the part of a request outside the frame comes from the canvas through loadBackground. The
 * source works in frame-local coordinates, so requests are shifted by toFrameCoordinates, and
 * results are shifted back by OffsetPixelSink before they reach the caller's sink. disposeClip
 * marks an area that gets plain source pixels or PlainBufferRenderer output instead of canvas
 * pixels or blending.
 */
package com.belvovio.parser.internal.c.a.i.t.blend;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.engine.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering.ColorKeyBlendRenderer;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering.PlainBufferRenderer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleUtils;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

public class BlendingFrameSource extends DisposableObject implements
    FrameSettings
{
    /**
     * Frame pixels, read in frame-local coordinates; this object disposes of them.
     */
    private final FrameSettings source;
    /**
     * Canvas image used as the background and as the blend target. It may be null: then nothing is
     * loaded outside the frame, and blending becomes a plain copy.
     */
    private final RasterImage2 consumer;
    /**
     * Where the frame sits on the canvas. Its left and top are the offset between canvas and frame
     * coordinates.
     */
    private final Rectangle2 frame;
    /**
     * Area handled separately in mode 1 and when filling the background. An empty rectangle turns
     * that handling off.
     */
    private final Rectangle2 disposeClip;
    private final byte blendOperation;
    /**
     * Passed only to ColorKeyBlendRenderer.
     */
    private final int pixelFormat;
    private final MemoryScope memoryScope;
    
    public BlendingFrameSource(FrameSettings source, RasterImage2 consumer,
        Rectangle2 frame, Rectangle2 disposeClip, byte blendOperation,
        int pixelFormat, MemoryScope ms)
    {
        this.source = source;
        this.consumer = consumer;
        // Both rectangles are copied into new instances, so later changes to the caller's
        // rectangles do not move the frame or the clip.
        this.frame = new Rectangle2();
        frame.copyTo(this.frame);
        this.disposeClip = new Rectangle2();
        disposeClip.copyTo(this.disposeClip);
        this.blendOperation = blendOperation;
        this.pixelFormat = pixelFormat;
        memoryScope = ms;
    }
    
    /**
     * There is no raw data path: isRawDataAvailable is false, the settings are null and
     * loadRawData throws, so callers must use loadPixels.
     */
    @Override
    public final boolean isRawDataAvailable()
    {
        return false;
    }

    @Override
    public final RawDataSettings getRawDataSettings()
    {
        return null;
    }
    
    @Override
    public final void loadRawData(Rectangle2 rectangle, RawDataSettings rds, ByteRowCallback depositor)
    {
        throw new NotSupportedException2();
    }

    @Override
    public final void loadPixels(Rectangle2 rectangle, PixelSink depositor)
    {
        // The canvas is loaded before any mode reads it, unless it already reports cached data.
        if (consumer != null && !consumer.isCached())
        {
            consumer.loadData();
        }
        
        switch (blendOperation)
        {
            case 0:
                blendSource(rectangle, depositor);
                break;
            case 1:
                blendOver(rectangle, depositor);
                break;
            // Blend codes other than 0 and 1 are rejected before any pixels are delivered.
            default:
                throw new ArgumentException2("Invalid BlendOperation:" +
                    blendOperation);
        }
    }
    
    @Override
    protected void onDisposed()
    {
        // Only the source is disposed; the canvas is not disposed here.
        if (TypeHelper.isInstance(source, Disposable.class))
        {
            ((Disposable)source).dispose();
        }
        
        super.onDisposed();
    }
    
    private void blendSource(Rectangle2 rectangle, PixelSink depositor)
    {
        // Mode 0 example: with frame (10,10,20,20) and request (0,0,40,40), the intersection is
        // (10,10,20,20). It is loaded from the source as (0,0,20,20), and the rest of the request
        // comes from loadBackground.
        if (frame.containsRectangle(rectangle))
        {
            source.loadPixels(toFrameCoordinates(rectangle), createOffsetSink(depositor));
        }
        else
        {
            Rectangle2 clippedRect = Rectangle2.intersect(rectangle, frame);
            // An empty intersection skips the source and leaves the whole request to
            // loadBackground.
            if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0)
            {
                source.loadPixels(toFrameCoordinates(clippedRect), createOffsetSink(depositor));
            }
            
            loadBackground(rectangle, depositor);
        }
    }
    
    private void blendOver(Rectangle2 rectangle, PixelSink depositor)
    {
        // A request that lies fully inside the frame is blended whole, without checking
        // disposeClip.
        if (frame.containsRectangle(rectangle))
        {
            blendRegion(rectangle, depositor);
        }
        else
        {
            Rectangle2 clippedRect = Rectangle2.intersect(rectangle, frame);
            if (clippedRect.getWidth() > 0 && clippedRect.getHeight() > 0)
            {
                if (disposeClip.isEmpty())
                {
                    blendRegion(clippedRect, depositor);
                }
                else
                {
                    // Inside disposeClip the source pixels are copied without blending; the
                    // remaining pieces of the frame intersection are blended.
                    Rectangle2 clippedShift =
                        Rectangle2.intersect(clippedRect, disposeClip);
                    if (clippedShift.getWidth() > 0 &&
                        clippedShift.getHeight() > 0)
                    {
                        source.loadPixels(toFrameCoordinates(clippedShift),
                            createOffsetSink(depositor));
                    }
                    
                    Iterator<Rectangle2> iterator$ = RectangleUtils
                        .subtractRegion(clippedRect, disposeClip).getEnumerator();
                    try
                    {
                        while (iterator$.hasNext())
                        {
                            Rectangle2 subRect = iterator$.next();
                            blendRegion(subRect, depositor);
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isInstance(iterator$, Disposable.class))
                        {
                            ((Disposable)iterator$).dispose();
                        }
                    }
                }
            }
            
            loadBackground(rectangle, depositor);
        }
    }
    
    private void loadBackground(Rectangle2 rectangle, PixelSink depositor)
    {
        // Without a canvas, the parts outside the frame are not written at all.
        if (consumer == null)
        {
            return;
        }
        
        // Only the pieces of the request outside the frame are handled here; subtractRegion
        // returns each of them as a rectangle.
        Iterator<Rectangle2> iterator$ = RectangleUtils.subtractRegion(
            rectangle, frame).getEnumerator();
        try
        {
            if (disposeClip.isEmpty())
            {
                while (iterator$.hasNext())
                {
                    Rectangle2 subRect = iterator$.next();
                    consumer.loadPartialPixels(subRect, depositor);
                }
            }
            else
            {
                while (iterator$.hasNext())
                {
                    Rectangle2 subRect = iterator$.next();
                    
                    Rectangle2 disposedAreaIntersection =
                        Rectangle2.intersect(subRect, disposeClip);
                    if (disposedAreaIntersection.getWidth() > 0 &&
                        disposedAreaIntersection.getHeight() > 0)
                    {
                        // For a piece that touches disposeClip, PlainBufferRenderer processes the
                        // whole piece first. Canvas pixels are then loaded only for the parts
                        // outside disposeClip, so the disposed area gets no canvas pixels.
                        PartialProcessing.process(subRect,
                            new PlainBufferRenderer(depositor, memoryScope));
                        
                        Iterator<Rectangle2> disposedFrameAreaIterator$ =
                            RectangleUtils.subtractRegion(subRect,
                                disposeClip).getEnumerator();
                        try
                        {
                            while (disposedFrameAreaIterator$.hasNext())
                            {
                                Rectangle2 disposedFrameAreaRect =
                                    disposedFrameAreaIterator$.next();
                                consumer.loadPartialPixels(disposedFrameAreaRect,
                                    depositor);
                            }
                        }
                        finally
                        {
                            if (TypeHelper.isInstance(
                                disposedFrameAreaIterator$, Disposable.class))
                            {
                                ((Disposable)disposedFrameAreaIterator$)
                                    .dispose();
                            }
                        }
                    }
                    else
                    {
                        // Drawing the background image(s) to be blended with the
                        // frame.
                        consumer.loadPartialPixels(subRect, depositor);
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator$, Disposable.class))
            {
                ((Disposable)iterator$).dispose();
            }
        }
    }
    
    private void blendRegion(Rectangle2 intersection, PixelSink depositor)
    {
        if (consumer == null)
        {
            // With no canvas to blend against, the source pixels are copied straight through.
            source.loadPixels(toFrameCoordinates(intersection),
                createOffsetSink(depositor));
        }
        else
        {
            // Unlike the plain path, this path reads the canvas, which loadPixels has already
            // loaded.
            PartialProcessing.process(intersection, new
                ColorKeyBlendRenderer(consumer, source, frame.getLocation(), pixelFormat, depositor,
                memoryScope));
        }
    }
    
    /**
     * Example: a frame at (10,20) maps canvas rectangle (15,25,4,4) to (5,5,4,4); the size stays
     * the same.
     */
    private Rectangle2 toFrameCoordinates(Rectangle2 rectangle)
    {
        return new Rectangle2(rectangle.getX() - frame.getLeft(),
            rectangle.getY() - frame.getTop(), rectangle.getWidth(),
            rectangle.getHeight());
    }
    
    private PixelSink createOffsetSink(PixelSink depositor)
    {
        return new OffsetPixelSink(depositor, frame.getLeft(), frame.getTop());
    }
    
    /**
     * Shifts every rectangle and point by the frame's left and top, turning frame-local (5,5) back
     * into canvas (15,25), so the caller's sink sees canvas coordinates.
     */
    private static class OffsetPixelSink implements PixelSink
    {
        private final PixelSink target;
        private final Size2 offset;
        
        public OffsetPixelSink(PixelSink target, int left, int top)
        {
            this.target = target;
            offset = new Size2(left, top);
        }
        
        @Override
        public final void process(Rectangle2 rectangle, int[] pixels,
            Point2 source, Point2 destination)
        {
            // The source and destination points are shifted along with the rectangle, which keeps
            // all three in the same canvas space.
            target.process(
                new Rectangle2(Point2.plus(rectangle.getLocation(), offset),
                    rectangle.getSize()), pixels,
                Point2.plus(source, offset),
                Point2.plus(destination, offset));
        }
    }
}
