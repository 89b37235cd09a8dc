/*
 * Copies font name and size from a CosFontState record into the canvas graphics state. It builds a
 * fresh GraphicsState.FontSettings, fills both fields and hands the settings to apply. This
 * happens the same way in hit-testing and drawing passes, and a missing CosFontState raises
 * ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.state.GraphicsState;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosFontState;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class SetFontStateOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosFontState fontState = ImageHelper.findObject(obj, CosFontState.class);
        if (fontState == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));
        GraphicsState graphicsState = paintHandler.getCanvas().getGraphicsState();
        // apply receives a new settings object on each call, and only name and size are set on it
        // here.
        GraphicsState.FontSettings fontSettings = new GraphicsState.FontSettings();
        fontSettings.setFontName(fontState.getFontName());
        fontSettings.setFontSize(fontState.getFontSize());
        // Both setters run before apply, so the graphics state receives the name and the size
        // together.
        graphicsState.apply(fontSettings);
    }
}
