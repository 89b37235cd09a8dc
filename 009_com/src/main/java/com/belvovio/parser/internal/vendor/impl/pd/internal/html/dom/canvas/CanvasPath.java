package com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas;

import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Paint2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.vendor.impl.pd.internal.geometry.ClipRectangle;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.HtmlElement;

/**
 * Represents a path within graphics rendered by {@link CanvasRenderer canvas context}.
 */
public class CanvasPath extends CanvasPathBase implements CanvasPaintable {
    private String text;

    private Color2 geometry;

    public CanvasPath(HtmlElement htmlElement, String text) {
        this.geometry = new Color2();
        this.text = text;
        // The parsed path is appended to this path's own geometry, while the text is kept
        // unchanged for getText.
        CanvasPathBase.parse(text, htmlElement).appendTo(this.geometry);
    }

    /**
     * Gets the path text this path was created from.
     */
    public String getText() {
        return text;
    }

    @Override
    public Paint2 createBrush() {
        // The brush receives geometry.copy() rather than the stored geometry.
        return new SolidBrush(this.geometry.copy());
    }

    @Override
    public ClipRectangle getTransform() {
        // Each call returns a new instance. setTransform ignores its argument, so changing the
        // result never reaches this path.
        return new ClipRectangle();
    }

    @Override
    public void setTransform(ClipRectangle matrix) {
        // The path keeps no transform of its own.
    }
}
