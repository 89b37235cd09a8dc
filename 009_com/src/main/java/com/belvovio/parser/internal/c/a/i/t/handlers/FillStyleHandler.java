/*
 * Sets up page-level drawing state when a page is entered and restores it on exit. onEnter pushes
 * a new path state and merges the page matrix into the clip matrix, after saving a copy of the
 * previous one. It then looks up the page's fill and pen in the document. onExit pops the state,
 * clears the fill and text style, and puts the saved clip matrix back. The savedState field links
 * the two calls, so they must come in matching pairs on one handler instance. onExit does not
 * check the element type.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrDrawingContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.convert.ShapeRenderer;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.collections.ObjectList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Page2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;

public class FillStyleHandler extends NodeHandler {
    /**
     * Copy of the clip matrix taken before this page's matrix was appended, or null when there was
     * none; onExit sets it back as is.
     */
    private Matrix savedState;
    @Override
    public void onEnter(CdrPageState state, Element2 data){
        final Page2 page = (Page2)TypeHelper.cast((Object)data, Page2.class);
        if (page == null) {
            return;
        }
        state.getContext().pushChildPath((Matrix)null);
        final Matrix matrix = ShapeRenderer.pageMatrix(page, state);
        // If a clip matrix exists, it is copied for the restore and the page matrix is appended to
        // it. Otherwise the page matrix becomes the clip matrix and null is remembered, so onExit
        // clears it again.
        if (state.getContext().getClipPath() != null) {
            this.savedState = state.getContext().getClipPath().copy();
            state.getContext().getClipPath().append(matrix, 1);
        }
        else {
            this.savedState = null;
            state.getContext().setClipPath(matrix);
        }
        applyPageState(page, state);
    }
    @Override
    public void onExit(CdrPageState state, Element2 data){
        final CdrDrawingContext context = state.getContext();
        context.popState();
        // The fill and text style are reset so this page's values do not carry over to what
        // follows.
        state.setFill(null);
        context.setTextStyle((Bounds)null);
        state.getContext().setClipPath(this.savedState);
    }
    private static void applyPageState(final Page2 page, final CdrPageState state) {
        if (page == null) {
            return;
        }
        final Document2 image = state.getImage();
        // Zero or negative index and order values skip the lookups, and a positive key absent from
        // the document's fills or outlines is skipped too.
        if (page.getIndex() > 0) {
            final ObjectList<Outline> fills = image.getFills();
            if (fills.containsKey(page.getIndex())) {
                state.setFill((Outline)fills.get(page.getIndex()));
            }
        }
        if (page.getOrder() > 0) {
            final ObjectList<Pen> pens = image.getOutlines();
            if (pens.containsKey(page.getOrder())) {
                final Pen pen = (Pen)pens.get(page.getOrder());
                final Bounds textStyle = ShapeConverter.createPen(pen);
                state.getContext().setTextStyle(textStyle);
            }
        }
        // Documents below version 400 always get a black text style, which replaces any pen style
        // set just above.
        if (image.getVersion() < 400) {
            state.getContext().setTextStyle(new Bounds(Color2.Black));
        }
    }
}
