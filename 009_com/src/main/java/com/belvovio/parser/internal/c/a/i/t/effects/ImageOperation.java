/*
 * Fills the interior of a stored GraphicsPath with the TransformedPaint that the filter hook
 * receives. On each call PathBuilder turns the path into a temporary GeometryPath, which is
 * disposed once filling ends.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.common.imaging.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.geometry2.GeometryPath;
import com.belvovio.parser.internal.c.a.i.t.util.PathBuilder;

public class ImageOperation extends SourcedEffect {

    private GraphicsPath image;

    public GraphicsPath getImage() {
        return image;
    }

    public void setImage(GraphicsPath image) {
        this.image = image;
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage3, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        // The temporary path is released in the finally block whether or not fillPath throws.
        // Disposal is skipped when buildPath returned null.
        GeometryPath clip = PathBuilder.buildPath(image);
        try {
            graphics.fillPath(acquiredResource, clip);
        } finally {
            if (clip != null) {
                clip.dispose();
            }
        }
    }
}
