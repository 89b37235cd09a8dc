/*
 * Renders a composite shape spec by visiting its children with the same renderer.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;

public class ObjectRenderer extends SpecRenderer<Shape2> {

    @Override
    public void accept(PageRenderer renderer) {
        visitChildren(renderer, this.spec);
    }
}
