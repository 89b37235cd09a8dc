/*
 * Fills a TextPathShape with its path data, names and layer from the element attributes. It then
 * builds a drawable path scaled from the viewBox to the bounds that the styled base importer set.
 * The early returns cover non-TextPathShape nodes and a null element info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.ShapeFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.TextPathShape;

public class TextPathShapeImporter extends StyledShapeImporter {

    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        TextPathShape obj = ImageHelper.tryCast(odfNod, TextPathShape.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }

        obj.setPathData(AttrUtil.getAttribute(elemInfo.getAttributes(), "svg:d"));
        // This stores the style name as text, in addition to the style already resolved by the
        // base class.
        obj.setStyleName(AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:style-name"));

        obj.setLayer(AttrUtil.getAttribute(
                elemInfo.getAttributes(),
                "draw:layer"));

        obj.setTextStyleName(AttrUtil.getAttribute(
                elemInfo.getAttributes(),
                "draw:text-style-name"));

        final RectangleBase naturalPathBounds = AttrUtil.getViewBox(elemInfo.getAttributes());

        double xScale = 1;
        double yScale = 1;
        // For example, bounds 200 wide and a viewBox 50 wide give an x scale of 4. A non-positive
        // viewBox dimension keeps that scale at 1.
        if (naturalPathBounds.getWidth() > 0) {
            xScale = obj.getBounds().getWidth() / (double) naturalPathBounds.getWidth();
        }
        if (naturalPathBounds.getHeight() > 0) {
            yScale = obj.getBounds().getHeight() / (double) naturalPathBounds.getHeight();
        }

        // actual scale is from original to real path dimension
        final PathPoint p = obj.getBounds().getLocation();
        // The path is rebuilt from the stored path data, offset from a copy of the bounds location
        // so the bounds' own point is not handed to the builder.
        obj.setPath(ShapeFactory.buildPath(obj.getPathData(), obj, xScale, yScale, p.copy(), true));
    }
}
