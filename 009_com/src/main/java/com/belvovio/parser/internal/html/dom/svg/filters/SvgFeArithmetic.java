/*
 * Models an arithmetic filter primitive element as a set of attribute objects. The constructor
 * creates each one from this element, an attribute name and, for most, a default string. The
 * subregion and result getters satisfy the filter primitive interface, while in, in2, mode and k1
 * to k4 are extra accessors. Every getter reads its attribute's current value and casts it to the
 * property type in its signature, so nothing is cached in this class.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class SvgFeArithmetic extends SvgElement implements SvgFilterPrimitive {
	/**
	 * Subregion attributes; the constructor gives x and y a default of 0% and width and height a
	 * default of 100%.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute xLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute yLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute widthLength;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute heightLength;
	/**
	 * Created with a name only and no default string, like in and in2.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute result;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute in;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute in2;
	/**
	 * The four coefficients are declared as length attributes but read back as float properties by
	 * getK1 to getK4; each defaults to 0.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute k1;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute k2;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute k3;
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute k4;
	/**
	 * Typed as the general enum attribute; the constructor stores a composite operator attribute
	 * here, which the assignment requires to be a subtype of it.
	 */
	private final com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute mode;

	/**
	 * Creates an instance of {@link SvgFeArithmetic}.
	 *
	 * @param qualifiedName The qualified name.
	 * @param owner         SVG DOM document that owns this SVG element.
	 */
	public SvgFeArithmetic(QualifiedName qualifiedName, HtmlDocument owner) {
		// Java requires the superclass constructor to run first, so the attribute objects below
		// are created afterwards and receive this element only once its superclass part is
		// initialised.
		super(qualifiedName, owner);
		this.xLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this,
				"x", "0%");
		this.yLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this,
				"y", "0%");
		this.widthLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this,
				"width", "100%");
		this.heightLength = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute(this,
				"height", "100%");
		this.result = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this,
				"result");
		this.in = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this,
				"in");
		this.in2 = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute(this,
				"in2");
		this.k1 = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute(this,
				"k1", "0");
		this.k2 = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute(this,
				"k2", "0");
		this.k3 = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute(this,
				"k3", "0");
		this.k4 = new com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute(this,
				"k4", "0");
		// Only this attribute is built from the element alone, with no name or default string
		// passed in.
		this.mode = new com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.CompositeOperatorAttribute(this);
	}

	/**
	 * Gets a <x> attribute.
	 */
	@Override
	public NodeProperty getX() {
		// Casts the clamped attribute's value to a node property; if the attribute returned
		// another type, the cast would throw ClassCastException.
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
		// Overrides the interface method and casts to a string property, the same way getIn and
		// getIn2 do.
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
		return (StringProperty) this.in2.getValue();
	}

	public IntegerProperty getMode() {
		// Gives callers the selected operator as an integer property taken from the enum
		// attribute.
		return (IntegerProperty) this.mode.getValue();
	}

	/**
	 * Gets a <k1> attribute.
	 */
	public FloatProperty getK1() {
		// Casts the length attribute's value to a float property; getK2 to getK4 below follow the
		// same pattern with their own attributes.
		return (FloatProperty) this.k1.getValue();
	}

	/**
	 * Gets a <k2> attribute.
	 */
	public FloatProperty getK2() {
		return (FloatProperty) this.k2.getValue();
	}

	/**
	 * Gets a <k3> attribute.
	 */
	public FloatProperty getK3() {
		return (FloatProperty) this.k3.getValue();
	}

	/**
	 * Gets a <k4> attribute.
	 */
	public FloatProperty getK4() {
		return (FloatProperty) this.k4.getValue();
	}
}
