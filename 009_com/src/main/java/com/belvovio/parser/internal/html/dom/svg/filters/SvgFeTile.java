/*
 * Models a tile filter primitive element with a subregion, a result name and one input, each an
 * attribute object created in the constructor with this element. Getters return each attribute's
 * current value cast to the property type in their signature, and the first five serve the filter
 * primitive interface.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class SvgFeTile extends SvgElement implements SvgFilterPrimitive {
	/**
	 * The constructor gives x and y a default of 0% and width and height a default of 100%.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute xLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute yLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute widthLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute heightLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute result;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute in;

	/**
	 * Creates an instance of {@link SvgFeTile}.
	 *
	 * @param qualifiedName The qualified name.
	 * @param owner         SVG DOM document that owns this SVG element.
	 */
	public SvgFeTile(QualifiedName qualifiedName, HtmlDocument owner) {
		// Java runs the superclass constructor first, so the attributes below are created with
		// this element after it.
		super(qualifiedName, owner);
		this.xLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "x", "0%");
		this.yLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "y", "0%");
		this.widthLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "width",
				"100%");
		this.heightLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "height",
				"100%");
		// result and in are given a name but no default string.
		this.result = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "result");
		this.in = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "in");
	}

	/**
	 * Gets a <x> attribute.
	 */
	@Override
	public NodeProperty getX() {
		// Casts the clamped attribute's value to a node property and throws ClassCastException if
		// it holds another type; the other subregion getters work the same way.
		return (NodeProperty) this.xLength.getValue();
	}

	/**
	 * Gets a <y> attribute.
	 */
	@Override
	public NodeProperty getY() {
		return (NodeProperty) this.yLength.getValue();
	}

	/**
	 * Gets a <width> attribute.
	 */
	@Override
	public NodeProperty getWidth() {
		return (NodeProperty) this.widthLength.getValue();
	}

	/**
	 * Gets a <height> attribute.
	 */
	@Override
	public NodeProperty getHeight() {
		return (NodeProperty) this.heightLength.getValue();
	}

	/**
	 * Gets a <result> attribute.
	 */
	@Override
	public StringProperty getResult() {
		return (StringProperty) this.result.getValue();
	}

	/**
	 * Gets a <in> attribute.
	 */
	public StringProperty getIn() {
		// The single input is read and cast like result; this element has no second input
		// attribute.
		return (StringProperty) this.in.getValue();
	}
}
