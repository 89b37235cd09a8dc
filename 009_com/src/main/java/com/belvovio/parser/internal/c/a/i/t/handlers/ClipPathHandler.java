/*
 * Builds a clip path from a polyline node and adds it to the page context. Render calls setBounds
 * first, which stores the region and writes its raw form back to the node, and onEnter then adds
 * the stored region.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Placement;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Polyline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.core.cad.drawing.render.convert.PathFactory;
import com.belvovio.parser.internal.core.cad.drawing.render.data.PathData;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ClipPathHandler extends NodeHandler
{
    /**
     * Null until setBounds finds a polyline with at least one point, and onEnter skips while it is
     * null.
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
        Polyline pathNode = TypeHelper.CastTo(sized, Polyline.class);
        if (pathNode == null)
            return;

        DoublePoint[] points = pathNode.getPoints();
        // Null or empty point arrays return before the field is touched, so the region built
        // earlier is kept unchanged.
        if (points == null)
            return;
        if (points.length == 0)
            return;

        PathData pathData = PathData.of(points, pathNode.getRawData());
        // When the polyline sits under a Placement, its points are mapped through that placement
        // before the region is built.
        if (TypeHelper.IsInstance(pathNode.getParent(), Placement.class)) {
            pathData = PathFactory.applyPlacement((Placement) sized.getParent(), pathData);
        }

        this.clipRegion = PathFactory.fromPathData(pathData);
        pathNode.setRawData(PathFactory.toRawData(this.clipRegion));
    }
}
