/*
 * Renders a WmfStretchDib record, whose raw image data is handed to the canvas rather than
 * referenced by resource id. Two size pairs matter. getWidth and getHeight give the destination
 * area, used both for hit testing and as the drawing box. getImageWidth and getImageHeight
 * describe the source pixels given to ImageParams. render looks the record up, throws
 * ArgumentException2 when it is missing, and branches on hitTestingDraw.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Point2F;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.boxes.BoxFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.Canvas;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.images.ImageParams;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.paths.PathFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.WmfStretchDib;

public class DrawImageOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        WmfStretchDib stretchDib = ImageHelper.findObject(obj, WmfStretchDib.class);
        if (stretchDib == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        if (hitTestingDraw) {
            // The hit rectangle starts at (getX, getY) and spans the destination size, whatever
            // the source image's pixel dimensions. For example, x 5, y 8, width 200 and height 100
            // give a 200 by 100 area at (5, 8).
            paintHandler.addRectangle(new RectangleBase(new Vertex(stretchDib.getX(), stretchDib.getY()), new Point2F(stretchDib.getWidth(), stretchDib.getHeight())));
        } else {

            // ImageParams tells the canvas how to read getImageData(): pixel width and height,
            // bits per component and the colour space id.
            ImageParams imageParams = new ImageParams(stretchDib.getImageWidth(), stretchDib.getImageHeight(), stretchDib.getBitsPerComponent(), stretchDib.getColorSpaceId());
            Canvas canvas = paintHandler.getCanvas();
            // The image data and its params supply the pixels, while the path at (x, y) and the
            // box of destination width and height supply placement, so source and destination
            // sizes can differ. The record's index is passed last.
            canvas.drawImageData(stretchDib.getImageData(), imageParams, PathFactory.create(new PathPoint(stretchDib.getX(), stretchDib.getY())), BoxFactory.create(new Point2F(stretchDib.getWidth(), stretchDib.getHeight())), stretchDib.getIndex());
        }
    }
}
