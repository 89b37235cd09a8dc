/*
 * Builds a CustomShape's name and drawing path from its svg:d and viewBox attributes. It extends
 * ShapeImporter directly, so no style or bounds are resolved before this step.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.ShapeFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.CustomShape;

public class CustomShapeImporter extends ShapeImporter {

	@Override
	protected void applyShape(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
		CustomShape obj = ImageHelper.tryCast(odfNod, CustomShape.class);
		if (obj == null) {
			return;
		}

		// Unlike the styled importers, this method has no null check on elemInfo, so callers must
		// pass a non-null element info.
		final String cmds = AttrUtil.getAttribute(elemInfo.getAttributes(), "svg:d");
		obj.setName(AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:name"));

		RectangleF fr = RectangleF.fromRectangle(AttrUtil.getViewBox(elemInfo.getAttributes()));
		// Each axis scale is 11.820001 divided by that viewBox dimension, so a viewBox 100 wide
		// gives an x scale of about 0.1182. The path is built from an empty start point.
		obj.setPath(ShapeFactory.buildPath(
				cmds,
				obj,
				11.820001f / fr.getWidth(),
				11.820001f / fr.getHeight(),
				PathPoint.empty(),
				true));
	}
}
