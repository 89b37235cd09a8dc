/*
 * Models the MP operator as a container holding one tag-name operand; rendering has no effect, and
 * createView wraps the container in an InvokeXObject view.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.markedcontent;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.InvokeXObject;

/**
 * MP
 */
public class MarkedPoint extends DrawingContainer {
    public MarkedPoint() {
        super("MP", false);
    }

    public MarkedPoint(FontGlyphInfo name) {
        this();

        // Stores the tag under the key Name, giving the single operand shouldRender checks for.
        addElement(new ValueElement("Name", name));
    }

    @Override
    protected boolean shouldRender() {
        // True only for exactly one operand, so a never-filled no-arg instance gives false.
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext ctx) {
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new InvokeXObject(containerId, this);
    }

}
