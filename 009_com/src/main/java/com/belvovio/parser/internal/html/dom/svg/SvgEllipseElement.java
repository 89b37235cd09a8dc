/*
 * Ellipse shape element with four clamped attributes: cx, cy, rx and ry. The constructor marks it
 * with both the ellipse and basic-shape flags. getPath reads the base value of each attribute, not
 * an animated value, and builds a new closed outline on each call, so the inherited length and
 * point-at-length methods measure this shape.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.core.impl.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;

public class SvgEllipseElement extends SvgGeometryElement {
	private final SvgClampedAttribute centerX = new SvgClampedAttribute(this, "cx", 1);
	private final SvgClampedAttribute centerY = new SvgClampedAttribute(this, "cy", 1);
	private final SvgClampedAttribute radiusX = new SvgClampedAttribute(this, "rx", 1);
	private final SvgClampedAttribute radiusY = new SvgClampedAttribute(this, "ry", 1);

	public SvgEllipseElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		// Both flags are set, unlike the rectangle, which sets only BASIC_SHAPE.
		flags.setFlag(ElementFlags.ELLIPSE_SHAPE, true);
		flags.setFlag(ElementFlags.BASIC_SHAPE, true);
	}

	public NodeProperty getCx() {
		return (NodeProperty) this.centerX.getValue5();
	}

	public NodeProperty getCy() {
		return (NodeProperty) this.centerY.getValue5();
	}

	public NodeProperty getRx() {
		return (NodeProperty) this.radiusX.getValue5();
	}

	public NodeProperty getRy() {
		return (NodeProperty) this.radiusY.getValue5();
	}

	// move to the right-most point, then four quarter arcs around the center
	@Override
	public SegmentList getPath() {
		// Example with cx=10, cy=20, rx=5, ry=3: MoveTo(15,20), then arcs ending at (10,23),
		// (5,20), (10,17) and back at (15,20). Each arc uses radii 5 and 3, rotation 0, flag
		// values false and true.
		Future2 segments = new Future2<>();
		segments.addItem(
			new MoveTo(getCx().getBaseValue().getValue() + getRx().getBaseValue().getValue(), getCy().getBaseValue().getValue()));
		segments.addItem(new ArcTo(getCx().getBaseValue().getValue(),
				getCy().getBaseValue().getValue() + getRy().getBaseValue().getValue(), getRx().getBaseValue().getValue(),
				getRy().getBaseValue().getValue(), 0.0F, false, true));
		segments.addItem(new ArcTo(getCx().getBaseValue().getValue() - getRx().getBaseValue().getValue(), getCy().getBaseValue().getValue(),
				getRx().getBaseValue().getValue(), getRy().getBaseValue().getValue(), 0.0F, false, true));
		segments.addItem(
			new ArcTo(getCx().getBaseValue().getValue(), getCy().getBaseValue().getValue() - getRy().getBaseValue().getValue(),
				getRx().getBaseValue().getValue(), getRy().getBaseValue().getValue(), 0.0F, false, true));
		segments.addItem(
			new ArcTo(getCx().getBaseValue().getValue() + getRx().getBaseValue().getValue(), getCy().getBaseValue().getValue(),
				getRx().getBaseValue().getValue(), getRy().getBaseValue().getValue(), 0.0F, false, true));
		return new SegmentList(segments);
	}
}
