package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;

/**
 * Rectangle element that exposes the clamped x, y, width and height attributes as NodeProperty
 * values. The constructor sets BASIC_SHAPE but not ELLIPSE_SHAPE. It extends SvgGraphicsElement
 * rather than SvgGeometryElement, so it has no getPath or length methods.
 */
public class SvgRectElement extends SvgGraphicsElement {
	private final SvgClampedAttribute x = new SvgClampedAttribute(this, "x", 1);
	private final SvgClampedAttribute y = new SvgClampedAttribute(this, "y", 1);
	private final SvgClampedAttribute width = new SvgClampedAttribute(this, "width", 1);
	private final SvgClampedAttribute height = new SvgClampedAttribute(this, "height", 1);

	public SvgRectElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		flags.setFlag(ElementFlags.BASIC_SHAPE, true);
	}

	public NodeProperty getX7() {
		return (NodeProperty) this.x.getValue5();
	}

	public NodeProperty getY7() {
		return (NodeProperty) this.y.getValue5();
	}

	public NodeProperty getWidth() {
		return (NodeProperty) this.width.getValue5();
	}

	public NodeProperty getHeight() {
		return (NodeProperty) this.height.getValue5();
	}
}
