/*
 * Sets a CornerShape's corner radius from the draw:corner-radius attribute once the styled base
 * importer has set style and bounds. The method returns early for other node types or a null
 * element info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.CornerShape;

public class CornerRadiusImporter extends StyledShapeImporter {

    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        CornerShape obj = ImageHelper.tryCast(odfNod, CornerShape.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }

        // The attribute is read with the "cm" unit hint and then multiplied by 39.4, so a parsed
        // value of 0.5 is stored as 19.7.
        obj.setCornerRadius(39.4f * AttrUtil.getFloat(
                elemInfo.getAttributes(),
                "draw:corner-radius",
                "cm"));
    }
}
