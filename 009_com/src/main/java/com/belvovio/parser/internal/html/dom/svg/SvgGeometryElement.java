/*
 * Base class for shapes that can be measured along their outline. getPath returns an empty segment
 * list here and is overridden by shapes such as the ellipse. getLength5 and getPointAtLength both
 * get their result from getPath.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.csslength.PathLengthCalculator;
import com.belvovio.parser.internal.c.a.pd.internal.csslength.PathPointAtLength;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.core.impl.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;

public class SvgGeometryElement extends SvgGraphicsElement {
	/**
	 * Stored and exposed, but getLength5 does not use it.
	 */
	private final SvgLengthAttribute pathLength;

	public SvgGeometryElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		this.pathLength = new SvgLengthAttribute(this, "pathLength");
	}

	public FloatProperty getPathLength() {
		return (FloatProperty) this.pathLength.getValue5();
	}

	public float getLength5() {
		return new PathLengthCalculator().measure(getPath());
	}

	// distance is clamped to [0, total length]
	public SvgPoint getPointAtLength(float distance) {
		// getPath runs here through getLength5 and again below, so the path is built twice for
		// each call.
		float length = getLength5();
		// Example with a total length of 100: a distance of -5 becomes 0, and 150 becomes 100.
		if (distance < 0) {
			distance = 0;
		} else if (distance > length) {
			distance = length;
		}
		return new PathPointAtLength().pointAtLength(getPath(), distance);
	}

	/**
	 * With this empty default, getLength5 measures an empty path.
	 */
	public SegmentList getPath() {
		return new SegmentList(new Future2());
	}
}
