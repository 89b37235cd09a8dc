/*
 * Strokes the outline of a stored GraphicsPath with the supplied Pen. On each call the path is
 * rebuilt into a temporary GeometryPath by PathBuilder, drawn, and then disposed.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.common.imaging.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.geometry2.GeometryPath;
import com.belvovio.parser.internal.c.a.i.t.util.PathBuilder;

public class ClipPathOperation extends CanvasEffect {

    /**
     * Source geometry, read only when the canvas hook runs, so a value set later changes the next
     * drawing.
     */
    private GraphicsPath resource;

    public GraphicsPath getResource() {
        return resource;
    }

    public void setResource(GraphicsPath resource) {
        this.resource = resource;
    }

    @Override
    protected void applyWithCanvas(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, Pen acquiredResource) {
        // The built path is owned by this method. The finally block disposes it even if drawPath
        // throws, and the null check skips disposal when buildPath yields nothing.
        GeometryPath clip = PathBuilder.buildPath(resource);
        try {
            graphics.drawPath(acquiredResource, clip);
        } finally {
            if (clip != null) {
                clip.dispose();
            }
        }
    }
}
