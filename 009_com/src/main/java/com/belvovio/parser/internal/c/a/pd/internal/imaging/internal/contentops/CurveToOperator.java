/*
 * Renders a WmfBitmap record found in the given object, either as a hit-test rectangle or as an
 * image on the canvas. render first gets the bitmap through ImageHelper.findObject and fails with
 * ArgumentException2 when none is found. Then hitTestingDraw chooses between adding the bitmap's
 * bounds to the RenderContext and drawing the bitmap on the context's canvas.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Point2F;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.boxes.BoxFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.paths.PathFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.ImageObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.WmfBitmap;

public class CurveToOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        WmfBitmap bitmap = ImageHelper.findObject(obj, WmfBitmap.class);
        // A missing bitmap is treated as a caller error. The message names both this operator's
        // type and the object's type, so an object sent to the wrong operator is easy to spot.
        if (bitmap == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        if (hitTestingDraw) {
            // Hit testing draws nothing. The rectangle is built from the bitmap's value point and
            // a size point of image width by image height; for a 100 x 50 image the size point is
            // (100, 50).
            paintHandler.addRectangle(new RectangleBase(bitmap.getValue(), new Point2F(bitmap.getImageWidth(), bitmap.getImageHeight())));
        } else {
            // The canvas gets a fresh ImageObject whose only property set here is the id of the
            // bitmap's resources.
            ImageObject imageObj = new ImageObject();
            imageObj.setResources(bitmap.getResources().getId());

            // Position comes from a path created at the bitmap's value vertex and size from a box
            // of image width and height. The bitmap's index is passed through as the last
            // argument.
            paintHandler.getCanvas().drawImage(imageObj, PathFactory.create(Vertex.of(bitmap.getValue())), BoxFactory.create(new Point2F(bitmap.getImageWidth(), bitmap.getImageHeight())), bitmap.getIndex());
        }
    }
}
