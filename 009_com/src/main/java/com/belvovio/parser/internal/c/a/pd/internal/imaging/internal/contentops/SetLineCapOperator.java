/*
 * Passes the value of a CosLineCap record straight to the graphics state's setLineCap, with no
 * conversion and regardless of hitTestingDraw. An object without a CosLineCap raises
 * ArgumentException2 naming this operator and the object's type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosLineCap;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class SetLineCapOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosLineCap lineCap = ImageHelper.findObject(obj, CosLineCap.class);
        if (lineCap == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // No range check is made here; whatever getValue() returns is stored as it is.
        paintHandler.getCanvas().getGraphicsState().setLineCap(lineCap.getValue());
    }
}
