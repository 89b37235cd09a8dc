/*
 * Copies arc geometry from an element's attributes onto an ArcShape after the styled base importer
 * has resolved its style, transform and bounds. The method returns early when the node is not an
 * ArcShape or the element info is null. Otherwise it reads the start and end angles and the
 * draw:kind value, adjusts the angles and stores all three on the shape.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.ArcShape;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;

public class ArcShapeImporter extends StyledShapeImporter {

    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        ArcShape obj = ImageHelper.tryCast(odfNod, ArcShape.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }
        float endAngle;
        float startAngle;
        startAngle = AttrUtil.getFloat(elemInfo.getAttributes(), "draw:start-angle", Strings.EMPTY);
        endAngle = AttrUtil.getFloat(elemInfo.getAttributes(), "draw:end-angle", Strings.EMPTY);
        obj.setKind(AttrUtil.parseKind(AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:kind")));
        // A nonzero start angle is stored as 360 minus its value, so 90 becomes 270, while zero
        // stays 0.
        obj.setStartAngle((startAngle != 0)
                ? 360 - startAngle
                : 0);
        // A zero end angle is stored as 360, and any other value is stored unchanged, so start 0
        // with end 0 spans 0 to 360.
        obj.setEndAngle(endAngle != 0
                ? endAngle : 360);
    }
}
