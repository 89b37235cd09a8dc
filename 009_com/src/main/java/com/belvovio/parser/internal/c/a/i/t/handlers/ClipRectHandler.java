/*
 * Builds a clip path from a Path node's points and raw data and adds it to the page context.
 * Render calls setBounds before onEnter: setBounds builds and stores the region and writes its raw
 * form back, and onEnter adds it.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Path;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.core.cad.drawing.render.convert.PathFactory;
import com.belvovio.parser.internal.core.cad.drawing.render.data.PathData;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ClipRectHandler extends NodeHandler
{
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
        Path pathNode = TypeHelper.CastTo(sized, Path.class);
        if (pathNode == null)
            return;

        // Unlike the polyline handler, the points are not checked for null or emptiness here, and
        // no placement is applied.
        this.clipRegion = PathFactory.fromPathData(PathData.of(pathNode.getPoints(), pathNode.getRawData()));
        pathNode.setRawData(PathFactory.toRawData(this.clipRegion));
    }
}
