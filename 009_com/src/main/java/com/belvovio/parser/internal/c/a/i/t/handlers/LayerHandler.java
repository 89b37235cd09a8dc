/*
 * Renders an Instance node through the base traversal only when no filter is given or the filter's
 * id equals the node's id.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Instance;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.core.cad.drawing.render.data.RenderFilter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class LayerHandler extends NodeHandler
{
    @Override
    public void render(CdrPageState page, Element2 node, RenderFilter filter)
    {
        Instance instance = TypeHelper.CastTo(node, Instance.class);
        // A non-Instance node is dropped whole: it gets no bounds, no enter or exit, and none of
        // its children render.
        if (instance == null)
            return;

        if (filter != null && filter.getId() != instance.getId())
            return;

        // Children receive the same filter from the base render.
        super.render(page, node, filter);
    }

    @Override
    public void onEnter(CdrPageState page, Element2 node)
    {
    }

    @Override
    public void onExit(CdrPageState page, Element2 node)
    {
    }
}
