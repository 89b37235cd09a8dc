/*
 * Wraps a single Canvas in a ValueHolder and marks it as Printable, so a canvas can be passed
 * wherever a Printable is expected.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.pdf.html.drawing.Printable;
import com.belvovio.parser.internal.vendor.engine.pd.internal.reactive.ValueHolder;

public class DrawingRenderer extends ValueHolder<com.belvovio.parser.internal.vendor.engine.pd.internal.graphics.Canvas> implements Printable {
    public DrawingRenderer(com.belvovio.parser.internal.vendor.engine.pd.internal.graphics.Canvas g) {
        super(g);
    }
}
