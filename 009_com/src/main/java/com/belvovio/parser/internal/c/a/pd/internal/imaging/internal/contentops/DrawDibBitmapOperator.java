/*
 * Renders a WmfDibBitmap record, either registering its bounds for hit testing or drawing it
 * scaled on the canvas. The flow matches the other image operators: look the record up with
 * ImageHelper.findObject, reject the object with ArgumentException2 if the record is absent, then
 * branch on hitTestingDraw.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Point2F;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ImageObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.WmfDibBitmap;

public class DrawDibBitmapOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        WmfDibBitmap bitmap = ImageHelper.findObject(obj, WmfDibBitmap.class);
        // Null means obj carries no WmfDibBitmap. Throwing here keeps the later getters from being
        // called on null.
        if (bitmap == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        if (hitTestingDraw) {
            // The bounds use the unscaled image width and height, so the hit-test rectangle does
            // not take getScale() into account.
            paintHandler.addRectangle(new RectangleBase(bitmap.getValue(), new Point2F(bitmap.getImageWidth(), bitmap.getImageHeight())));
        } else {
            ImageObject imageObj = new ImageObject();
            imageObj.setResources(bitmap.getResources().getId());

            // Unlike the plain bitmap operator, this passes the coordinates as separate x and y
            // values and forwards the scale factors from getScale(). The trailing null, 0 and 2
            // are fixed arguments whose meaning is set by drawImageScaled.
            paintHandler.getCanvas().drawImageScaled(imageObj, bitmap.getValue().getX(), bitmap.getValue().getY(), bitmap.getImageWidth(), bitmap.getImageHeight(), bitmap.getIndex(), bitmap.getScale().getX(), bitmap.getScale().getY(), null, 0, 2);
        }
    }
}
