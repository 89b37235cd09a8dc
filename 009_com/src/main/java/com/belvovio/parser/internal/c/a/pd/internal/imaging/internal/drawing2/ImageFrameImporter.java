/*
 * Fits an ImageFrame's content to the bounds that the styled base importer already set. It divides
 * those bounds by the element's viewBox size to get one scale per axis. It then stores a transform
 * built from the attributes, those scales and the bounds location.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.AttributeSet;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.ImageFrame;

public class ImageFrameImporter extends StyledShapeImporter {

    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        ImageFrame obj = ImageHelper.tryCast(odfNod, ImageFrame.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }

        AttributeSet attrs = elemInfo.getAttributes();

        final RectangleBase naturalSize = AttrUtil.getViewBox(attrs);

        double xScale = 1;
        double yScale = 1;
        // The bounds were set from the element attributes in StyledShapeImporter.applyShape before
        // this method runs, so r is the target size that the viewBox is stretched to.
        RectangleF r = obj.getBounds();

        // Each scale is used as is. For example, 180 / 100 gives 1.8. A zero or
        // negative viewBox dimension leaves that scale at 1.
        if (naturalSize.getWidth() > 0) {
            xScale = r.getWidth() / naturalSize.getWidth();
        }
        if (naturalSize.getHeight() > 0) {
            yScale = r.getHeight() / naturalSize.getHeight();
        }

        // The double scales are narrowed to float here, and the bounds location is passed so the
        // transform is placed where the frame sits.
        obj.setTransform(
                AttrUtil.getTransform(
                        attrs,
                        (float) xScale,
                        (float) yScale,
                        r.getLocation()));
    }
}
