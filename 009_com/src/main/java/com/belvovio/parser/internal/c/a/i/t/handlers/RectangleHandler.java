/*
 * Stores a bounding box's edges on the page state and brackets the nodes inside it with a pushed
 * path state. onEnter converts the box to pixels and pushes a state, and for versions above 600 it
 * also sets a clip matrix built from the box. onExit pops that state and clears the clip matrix
 * again, but only when the element is a bounding box.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.convert.ShapeRenderer;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBoundingBox;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;

public class RectangleHandler extends NodeHandler {
    @Override
    public void onEnter(CdrPageState state, Element2 data){
        // Visibility is switched off before the type check, so it is cleared even for elements
        // that are not bounding boxes.
        state.setVisible(false);
        final CdrBoundingBox boundingBox = (CdrBoundingBox)TypeHelper.cast((Object)data, CdrBoundingBox.class);
        if (boundingBox == null) {
            return;
        }
        state.setLeft(ShapeConverter.toPixels(boundingBox.getX0()));
        state.setTop(-ShapeConverter.toPixels(boundingBox.getY0()));
        // Right and bottom take the box's width and height rather than x0 plus width; both y
        // values are negated.
        state.setRight(ShapeConverter.toPixels(boundingBox.getWidth()));
        state.setBottom(-ShapeConverter.toPixels(boundingBox.getHeight()));
        state.getContext().pushChildPath((Matrix)null);
        if (state.getImage().getVersion() > 600) {
            state.getContext().setClipPath(ShapeRenderer.boundsMatrix(boundingBox, state));
        }
    }
    @Override
    public void onExit(CdrPageState state, Element2 data){
        // The same type check as onEnter ensures a state is popped only for elements that pushed
        // one.
        if (TypeHelper.cast((Object)data, CdrBoundingBox.class) == null) {
            return;
        }
        state.getContext().popState();
        // This version test mirrors onEnter, so the clip matrix is cleared only where it was set.
        if (state.getImage().getVersion() > 600) {
            state.getContext().setClipPath((Matrix)null);
        }
    }
}
