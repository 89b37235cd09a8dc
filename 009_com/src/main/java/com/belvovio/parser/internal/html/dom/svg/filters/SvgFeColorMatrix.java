/*
 * Models a colour matrix filter primitive element with a values list, a subregion, a result, one
 * input and a matrix type. The constructor builds each of these as an attribute object from this
 * element. Each getter casts its attribute's current value to the expected property type, and the
 * subregion and result getters fulfil the filter primitive interface.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class SvgFeColorMatrix extends SvgElement implements SvgFilterPrimitive {
	/**
	 * A list attribute created with a name only, so no default string is supplied for it.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthListAttribute values;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute xLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute yLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute widthLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute heightLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute result;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute in;
	/**
	 * Held as a general enum attribute; the constructor stores a colour matrix type attribute in
	 * it, and getSource exposes its value.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute source;

	/**
	 * Creates an instance of {@link SvgFeColorMatrix}.
	 *
	 * @param qualifiedName The qualified name.
	 * @param owner         SVG DOM document that owns this SVG element.
	 */
	public SvgFeColorMatrix(QualifiedName qualifiedName, HtmlDocument owner) {
		// The superclass constructor runs first as Java requires, so this element exists before
		// the attributes are given it.
		super(qualifiedName, owner);
		this.values = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthListAttribute(this, "values");
		// Subregion defaults: 0% for x and y, 100% for width and height.
		this.xLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "x", "0%");
		this.yLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "y", "0%");
		this.widthLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "width",
				"100%");
		this.heightLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "height",
				"100%");
		this.result = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "result");
		this.in = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "in");
		// The type attribute receives this element alone, with no name or default passed.
		this.source = new com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.ColorMatrixTypeAttribute(this);
	}

	/**
	 * Gets a <x> attribute.
	 */
	@Override
	public NodeProperty getX() {
		// Casts the clamped value to a node property; the other three subregion getters do the
		// same with their own attributes.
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
		return (StringProperty) this.in.getValue();
	}

	public IntegerProperty getSource() {
		// Returns the value held by the matrix type attribute, cast to an integer property.
		return (IntegerProperty) this.source.getValue();
	}

	/**
	 * Gets a <values> attribute.
	 */
	public ShapeProperty getValues() {
		// Reads the list attribute and casts its value to a shape property; a value of any other
		// type would throw ClassCastException.
		return (ShapeProperty) this.values.getValue();
	}
}
