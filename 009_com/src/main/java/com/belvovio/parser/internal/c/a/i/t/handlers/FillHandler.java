/*
 * On entering a CdrTransform node, adds to the page context a path built from it. Nodes of any
 * other type add nothing, and exit does no work.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTransform;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.core.cad.drawing.render.convert.PathFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class FillHandler extends NodeHandler
{
    @Override
    public void onEnter(CdrPageState page, Element2 element)
    {
        CdrTransform transform = TypeHelper.CastTo(element, CdrTransform.class);
        if (transform == null) {
            return;
        }

        // The path is added in onEnter, so it is already in the context when the children render.
        page.getContext().addPath(PathFactory.fromTransform(transform));
    }

    @Override
    public void onExit(CdrPageState page, Element2 element)
    {
    }
}
