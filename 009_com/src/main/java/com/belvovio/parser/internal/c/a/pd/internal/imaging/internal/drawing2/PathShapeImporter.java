/*
 * Reads a path element's two end points into a PathShape and derives its bounds from them. The
 * bounds run from the start point to the end point, after the styled base importer has already
 * resolved the style and set earlier bounds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.PathShape;

public class PathShapeImporter extends StyledShapeImporter {

    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        PathShape obj = ImageHelper.tryCast(odfNod, PathShape.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }

        final PathPoint p1, p2;
        p1 = new PathPoint();
        p2 = new PathPoint();
        // Each array is seeded with a fresh point, so a slot that getEndPoints leaves unset still
        // holds a usable point for the copies below.
        PathPoint[] p1out = new PathPoint[]{p1};
        PathPoint[] p2out = new PathPoint[]{p2};
        AttrUtil.getEndPoints(elemInfo.getAttributes(), p1out, p2out);
        // The results are copied back into p1 and p2, whichever object getEndPoints placed in the
        // arrays.
        p1out[0].copyTo(p1);
        p2out[0].copyTo(p2);

        // Copies are stored so the shape does not share point objects with the local variables.
        obj.setStartPoint(p1.copy());
        obj.setEndPoint(p2.copy());
        // Width and height are end minus start and can be negative. For example, start (10,20) and
        // end (4,30) give width -6 and height 10. This replaces the bounds the base class set from
        // the attributes.
        obj.setBounds(new RectangleF(
                obj.getStartPoint().getX(),
                obj.getStartPoint().getY(),
                obj.getEndPoint().getX() - obj.getStartPoint().getX(),
                obj.getEndPoint().getY() - obj.getStartPoint().getY()));
    }

}
