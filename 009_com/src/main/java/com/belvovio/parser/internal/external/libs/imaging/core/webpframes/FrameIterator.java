/*
 * Enumerates the frames of a WebP animation that a FrameReader decodes from a stream, and serves
 * as its own enumerable and iterator. Each hasNext call reads one frame and copies it into one of
 * two reusable Frame buffers that swap roles. It then composites the frame using the image info or
 * the previous frame, and renders it through RenderGuard when the context is in evaluation mode.
 * next does not advance; it returns the frame prepared by the last hasNext, so hasNext must be
 * called before each next. dispose releases both buffers and the reader.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.webpframes;

import com.belvovio.parser.internal.graphics.BoundsProvider;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.external.libs.imaging.core.animation.Frame;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.external.libs.imaging.core.protection.RenderGuard;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.imaging.pixels.RenderCache;
import com.belvovio.parser.internal.external.libs.imaging.core.webpdecoding.FrameReader;
import com.belvovio.parser.internal.external.libs.imaging.core.webpdecoding.ImageInfo;
import com.belvovio.parser.internal.core.api.imaging.ff.webp.WebPImage;
import com.belvovio.parser.internal.external.libs.imaging.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.external.libs.imaging.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

/**
 * class for enumeration of frames
 */
public class FrameIterator implements BoundsProvider, IEnumerable<Frame>, GenericEnumerator {
    
    private final FrameReader frameReader;
    private final WebPImage context;
    private final ImageInfo imageInfo;
    /**
     * After a swap, previousFrame holds the frame handed out on the prior step, and compositeFrame
     * may copy from it.
     */
    private Frame currentFrame;
    private Frame previousFrame;
    
    public FrameIterator(Stream stream, WebPImage context, ImageInfo imageInfo) {
        this.frameReader = new FrameReader(stream, context, imageInfo);
        this.context = context;
        this.imageInfo = imageInfo;
    }
    
    /**
     * Returns null until the first hasNext call returns true.
     */
    public final Frame getCurrentFrame() {
        return currentFrame;
    }
    
    @Override
    public final Rectangle2 getBounds() {
        // The bounds always start at 0,0 and take the canvas size from the image info, not the
        // size of any single frame.
        return new Rectangle2(0, 0, imageInfo.getWidth(), imageInfo.getHeight());
    }
    
    @Override
    public final int getWidth() {
        return imageInfo.getWidth();
    }
    
    @Override
    public final int getHeight() {
        return imageInfo.getHeight();
    }
    
    @Override
    public final GenericEnumerator<Frame> getGenericEnumerator() {
        // Returns this object, so getGenericEnumerator, iterator and getNonGenericEnumerator all
        // share one position. Asking for a second iterator continues where the first stopped
        // instead of starting over.
        return this;
    }
    
    @Override
    public final boolean hasNext() {
        // When the reader is exhausted, nothing is swapped or read, so currentFrame keeps the last
        // frame that was returned.
        if (frameReader.hasNext() == false) {
            return false;
        }

        // Swapping before the read turns the frame just returned into previousFrame and reuses the
        // older buffer for the new frame.
        swapFrames();

        // Allocation happens only on the first two calls. On call 1 both fields are null, so
        // buffer A is created. On call 2 the swap leaves current null and previous A, so buffer B
        // is created. From call 3 on, A and B alternate.
        if (currentFrame == null) {
            currentFrame = new Frame(context.getRegion());
        }
        Frame readFrame = frameReader.readFrame();
        currentFrame.copyFrom(readFrame);
        // The reader's own frame is disposed right after its contents are copied, so only the two
        // swapping buffers stay alive.
        readFrame.dispose();

        compositeFrame();
        notifyFrameReady();

        return true;
    }
    
    @Override
    public final void dispose() {
        if (currentFrame != null) {
            currentFrame.dispose();
        }
        if (previousFrame != null) {
            previousFrame.dispose();
        }

        frameReader.dispose();
    }
    
    private void swapFrames() {
    	Frame temp = currentFrame; // swaps frames
        this.currentFrame = previousFrame;
        previousFrame = temp;
    }
    
    private void compositeFrame() {
        // When the image info reports no frame, the frame is left exactly as it was read.
        if (imageInfo.hasFrame() == false) {
            return;
        }
        // On the first frame, or when the previous frame reports a frame of its own, the copy
        // comes from the image info. Otherwise the previous frame's state is carried into the
        // current one.
        if (previousFrame == null || (previousFrame != null && previousFrame.hasFrame())) {
            currentFrame.copyFrom(imageInfo);
        } else {
            currentFrame.copyFrom(previousFrame);
        }
    }
    
    private void notifyFrameReady() {
        // Rendering happens only in evaluation mode. The cache key combines this iterator's hash
        // with the lock token's hash by XOR.
        if (EvaluationHelper.isEvaluation(context)) {
            RenderGuard.begin(this, context);
            try {
                RenderGuard.getRenderer(this).render(
                        context,
                        getBounds(),
                        currentFrame.getData(),
                        null,
                        RenderCache.getOrCreate(context, this.hashCode() ^ RenderCache.lockToken.hashCode()));
            } finally {
                // Being in finally, end is paired with begin even when render throws.
                RenderGuard.end(this);
            }
        }
    }
    
    @Override
    public void remove() {
        // Frames come from a stream, so removal is not supported.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Cursor getNonGenericEnumerator() {
        return getGenericEnumerator();
    }
    
    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }
    
    @Override
    public Object next() {
        // Returns the frame without moving forward, so repeated calls give the same object.
        return getCurrentFrame();
    }
}
