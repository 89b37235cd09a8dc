/*
 * Turns an indexed-list node into a clip path and adds it to the page context. The base render
 * calls setBounds before onEnter, so setBounds builds the region and writes its raw form back to
 * the node, and onEnter then adds that stored region to the context.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.core.cad.drawing.render.convert.PathFactory;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ClipHandler extends NodeHandler
{
    /**
     * Stays null until setBounds sees a CdrIndexedList, and while it is null onEnter adds nothing.
     */
    private CompositePath clipRegion;

    @Override
    public void onEnter(CdrPageState page, Element2 element)
    {
        if (this.clipRegion == null)
            return;

        page.getContext().addPath(this.clipRegion);
    }

    @Override
    public void onExit(CdrPageState page, Element2 element)
    {
    }

    @Override
    public void setBounds(Sized sized, CdrPageState page)
    {
        CdrIndexedList indexedList = TypeHelper.CastTo(sized, CdrIndexedList.class);
        if (indexedList == null)
            return;

        this.clipRegion = PathFactory.fromIndexedList(indexedList);
        indexedList.setRawData(PathFactory.toRawData(this.clipRegion));
    }
}
