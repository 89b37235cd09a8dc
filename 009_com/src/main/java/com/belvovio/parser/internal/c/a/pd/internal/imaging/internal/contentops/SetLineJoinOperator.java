/*
 * Passes the value of a CosLineJoin record directly to the graphics state's setLineJoin, in both
 * hit-testing and drawing passes. When obj holds no CosLineJoin, ArgumentException2 is thrown with
 * both type names in its message.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosLineJoin;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class SetLineJoinOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosLineJoin lineJoin = ImageHelper.findObject(obj, CosLineJoin.class);
        if (lineJoin == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // The value is not converted or validated here, so any accepted range is decided by the
        // graphics state.
        paintHandler.getCanvas().getGraphicsState().setLineJoin(lineJoin.getValue());
    }
}
