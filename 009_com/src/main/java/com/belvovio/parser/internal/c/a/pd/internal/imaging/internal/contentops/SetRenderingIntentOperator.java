/*
 * Passes the value of a CosRenderingIntent record directly to the graphics state's
 * setRenderingIntent, the same in hit-testing and drawing passes. An object without a
 * CosRenderingIntent raises ArgumentException2 naming both types.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosRenderingIntent;

public class SetRenderingIntentOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosRenderingIntent renderingIntent = ImageHelper.findObject(obj, CosRenderingIntent.class);
        if (renderingIntent == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // The intent is not checked or mapped here; whatever getValue() returns is handed to the
        // graphics state as it is.
        paintHandler.getCanvas().getGraphicsState().setRenderingIntent(renderingIntent.getValue());
    }
}
