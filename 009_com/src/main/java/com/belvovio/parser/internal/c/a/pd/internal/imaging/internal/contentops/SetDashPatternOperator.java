/*
 * Copies the dash pattern of a CosDashPattern record onto the canvas. hitTestingDraw is ignored,
 * so the pattern is set in both hit-testing and drawing passes. An obj without a CosDashPattern
 * raises ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosDashPattern;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class SetDashPatternOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosDashPattern dashPattern = ImageHelper.findObject(obj, CosDashPattern.class);
        if (dashPattern == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // The pattern is set on the canvas itself, unlike the line cap, line join and colour
        // operators, which go through the graphics state.
        paintHandler.getCanvas().setDashPattern(dashPattern.getValue());
    }
}
