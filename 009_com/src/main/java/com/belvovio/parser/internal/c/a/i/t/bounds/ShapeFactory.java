/*
 * Builds a Canvas for a picture frame from its drawing data. It hashes the data, reuses a cached
 * drawing or builds one at 21600 by 21600 through PathBuilder.loadDrawing, and wraps it in a new
 * canvas each call, so the same cached canvas is added to every result. An optional clip rectangle
 * from the frame's resources is added, and the transform places and scales the clip area onto the
 * frame's layout.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.util.HatchUtil;

/// <summary>
/// Builds canvases for picture frames, caching parsed drawings by the hash of their data.
/// </summary>
public class ShapeFactory {
    private final Hashtable2 shapeCache = new Hashtable2();

    /// 
    /// <param name="pictureFrame">the picture frame</param>
    /// 
    /// <param name="listener">the play back listener</param>
    /// 
    /// <returns>the shape</returns>
    public Canvas createShape(PageItem pictureFrame, PlaybackListener listener) {
        // Both the drawing size and the default clip rectangle use this value.
        int size = 21600;
        int hashCode = HatchUtil.computeHash(pictureFrame.getData(), null);
        Canvas shape = (Canvas) shapeCache.get(Integer.valueOf(hashCode));
        if (shape == null) {
            shape = PathBuilder.loadDrawing(pictureFrame.getData(), new Bounds(size, size), listener);
            shapeCache.put(Integer.valueOf(hashCode), shape);
        }
        Canvas result = new Canvas();
        result.addChild(shape);
        Rectangle3 clipRect = new Rectangle3(0.0f, 0.0f, size, size);
        if (!HatchUtil.isNull(pictureFrame.getResources())) {
            // The resources' rectangle replaces the default clip area and is also added as a path.
            pictureFrame.getResources().getRectangle(clipRect).copyTo(clipRect);
            result.accept(CompositePath.fromBounds(clipRect));
        }
        result.setTransform(new Matrix());
        result.getTransform().translate(pictureFrame.getOwner().getX(), pictureFrame.getOwner().getY(), 0);
        // Example: the default clip width 21600 and a layout width of 216 give an x scale of 0.01.
        result.getTransform().scale(pictureFrame.getLayout().getWidth() / clipRect.getWidth(), pictureFrame.getLayout().getHeight() / clipRect.getHeight(), 0);
        result.getTransform().translate(-clipRect.getX(), -clipRect.getY(), 0);
        result.accept(pictureFrame.getLink());
        return result;
    }
}
