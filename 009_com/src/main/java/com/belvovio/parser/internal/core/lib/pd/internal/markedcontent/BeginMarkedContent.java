/*
 * Models the BMC operator as a drawing container that holds at most one tag-name operand, and
 * rendering dispatches a fresh ContentMarker with the context through the render state's
 * dispatcher.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.markedcontent;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.lib.pd.internal.markers.ContentMarker;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent2;

/**
 * BMC
 */
public class BeginMarkedContent extends DrawingContainer {
    public BeginMarkedContent() {
        super("BMC", false);
    }

    public BeginMarkedContent(FontGlyphInfo name) {
        this();
        // Stores the tag under the key Name, which brings the operand count to one, the count
        // shouldRender checks for.
        addElement(new ValueElement("Name", name));
    }

    @Override
    protected boolean shouldRender() {
        // True only for exactly one operand; a never-filled no-arg instance gives 0 and an
        // instance with an extra operand gives 2, both false.
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext ctx) {
        // The tag operand is not passed along; every dispatch carries a new ContentMarker.
        ctx.getRenderState().getDispatcher().dispatch(new ContentMarker(), ctx);
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new BeginMarkedContent2(containerId, this);
    }
}
