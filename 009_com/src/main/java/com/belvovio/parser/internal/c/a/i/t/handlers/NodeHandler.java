/*
 * Walks the element tree depth first. Render sets bounds for sized nodes, may install a clip
 * brush, calls onEnter, renders each child with the handler the registry gives for it, then calls
 * onExit. Subclasses hook in through onEnter, onExit and setBounds. The page state is shared by
 * every handler along the walk, so changes made in onEnter are seen by the children.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Container2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.core.cad.drawing.render.data.RenderFilter;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping.HandlerRegistry;
import com.belvovio.parser.internal.core.cad.drawing.render.transform.TransformHelper;
import com.belvovio.parser.internal.core.cad.drawing.system.collections.Generic.ItemList;

public abstract class NodeHandler
{
    public void render(CdrPageState page, Element2 node, RenderFilter filter)
    {
        Sized sized = TypeHelper.CastTo(node, Sized.class);
        if (sized != null) {
            setBounds(sized, page);
            if (page.getClip() != null) {
                // The rectangle is derived from the current context transform combined with the
                // inverse of a clone of the node's matrix.
                RectangleF rect = TransformHelper.toRect(page.getContext().getTransform().multiply(TransformHelper.invert(sized.getMatrix().deepClone()).toMatrix()).toMatrix()).deepClone();
                Brush clipBrush = ShapeConverter.createFill(page.getClip(), rect.deepClone(), page.getContext().getTransform());
                page.getContext().setBrush(clipBrush);
            }
        }

        onEnter(page, node);

        Container2 container = TypeHelper.CastTo(node, Container2.class);
        if (container != null) {
            ItemList<Element2> childList = container.getChildren();
            int count = childList.size();

            for (int i = 0; i < count; i++) {
                Element2 child = childList.get_Item(i);
                // A child with no handler is skipped together with all its descendants.
                NodeHandler handler = HandlerRegistry.getHandlerOrDefault(child);

                if (handler != null) {
                    handler.render(page, child, filter);
                }
            }
        }

        onExit(page, node);
    }

    public abstract void onEnter(CdrPageState page, Element2 node);

    public abstract void onExit(CdrPageState page, Element2 node);

    public void setBounds(Sized sized, CdrPageState page)
    {
        // Height is negated, so a 2 by 3 node gives a rectangle of width toPixels(2) and height
        // -toPixels(3) before the node's matrix is applied to it.
        RectangleF bounds = new RectangleF(0.0F, 0.0F, ShapeConverter.toPixels(sized.getWidth()), -ShapeConverter.toPixels(sized.getHeight()));
        sized.applyMatrixTo(bounds);
    }
}
