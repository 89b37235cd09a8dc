/*
 * Models a blend filter primitive element with a subregion, a result, two inputs and a mode, each
 * an attribute object built in the constructor from this element. Getters read each attribute's
 * current value and cast it to the property type in their signature. The first five getters fulfil
 * the filter primitive interface.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class SvgFeBlend extends SvgElement implements SvgFilterPrimitive {
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute xLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute yLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute widthLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute heightLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute result;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute in;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute in2;
	/**
	 * Typed as the general enum attribute; the constructor assigns a blend mode attribute, which
	 * must therefore extend it.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute mode;

	/**
	 * Creates an instance of {@link SvgFeBlend}.
	 *
	 * @param qualifiedName The qualified name.
	 * @param owner         SVG DOM document that owns this SVG element.
	 */
	public SvgFeBlend(QualifiedName qualifiedName, HtmlDocument owner) {
		// Java requires the superclass constructor first; only then are the attributes created,
		// each receiving this element.
		super(qualifiedName, owner);
		// x and y default to 0% while width and height default to 100%, so an unset subregion
		// starts at 0% and covers 100% in each direction.
		this.xLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "x", "0%");
		this.yLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "y", "0%");
		this.widthLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "width",
				"100%");
		this.heightLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this, "height",
				"100%");
		// result, in and in2 take a name but no default string.
		this.result = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "result");
		this.in = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "in");
		this.in2 = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this, "in2");
		// Unlike the others, the mode attribute is given only this element.
		this.mode = new com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.BlendModeAttribute(this);
	}

	/**
	 * Gets a <x> attribute.
	 */
	@Override
	public NodeProperty getX() {
		// Each subregion getter casts its clamped attribute's value to a node property; a value of
		// another type would raise ClassCastException.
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

	/**
	 * Gets a <in2> attribute.
	 */
	public StringProperty getIn2() {
		// in2 holds the second input and is read the same way as in.
		return (StringProperty) this.in2.getValue();
	}

	public IntegerProperty getMode() {
		// Returns the blend mode as an integer property obtained from the enum attribute.
		return (IntegerProperty) this.mode.getValue();
	}
}
