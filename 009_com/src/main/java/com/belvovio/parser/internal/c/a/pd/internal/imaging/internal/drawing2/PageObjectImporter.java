/*
 * Copies a page object's name, style name and master page name from the element's attributes. It
 * extends ShapeImporter directly, so no style is resolved and the style name is only stored as
 * text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.PageObjectShape;

public class PageObjectImporter extends ShapeImporter {

    @Override
    protected void applyShape(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        PageObjectShape obj = ImageHelper.tryCast(odfNod, PageObjectShape.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }

        // Each value is read as a raw attribute string and stored without validation.
        obj.setName(AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:name"));
        obj.setStyleName(AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:style-name"));
        obj.setMasterPageName(AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:master-page-name"));
    }
}
