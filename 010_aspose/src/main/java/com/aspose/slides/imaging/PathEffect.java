/*
 * Selects stop setting 4. It then maps the stream's wrap-mode rectangle onto the context bounds,
 * converted from EMU to points and reshaped by the style transform. It relies on the wrap mode
 * already being set, as ImageShape.renderStyle does before calling apply.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class PathEffect implements GraphicFrameData {

    private BoundsTransform style;

    @Override
    public GraphicFrameData copy()
    {
        PathEffect cpy = new PathEffect();
        // getStyle creates a style when none is set, so copy never sees null and the copy always
        // gets its own style.
        cpy.setStyle(this.getStyle().copy());
        return cpy;
    }

    @Override
    public void apply(com.aspose.slides.drawing.color.ShadingStream stream, RenderContext context, ImageSize size)
    {

        stream.stops(4);
        RectangleF contextBounds = com.aspose.slides.binaryio.UnitConverter.rectEmuToPoints(context.getBounds().copy()).copy();
        RectangleF textBounds = this.getStyle().transformBounds(contextBounds.copy()).copy();
        // The wrap mode is the source rectangle and the transformed context bounds are the target.
        com.aspose.slides.drawing.color.Matrix matrix = com.aspose.slides.drawing.color.Matrix.createMapping(stream.getWrapMode().copy(), textBounds.copy());
        stream.getTransform().multiply(matrix, 1);

    }

    public BoundsTransform getStyle()
    {

        if (this.style == null)
        {
            this.style = new BoundsTransform();
        }

        return this.style;
    }

    public void setStyle(BoundsTransform value)
    {
        this.style = value;
    }

}
