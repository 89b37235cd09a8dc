/*
 * Gradient element with href, gradientUnits, gradientTransform and spreadMethod attributes. Each
 * getter returns the matching attribute's getValue5 result cast to a typed property. gradientUnits
 * defaults to objectBoundingBox. The transform and spread attributes are built without a default
 * value argument.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPointAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.GradientUnitsAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.SpreadMethodAttribute;

public class SvgGradientElement2 extends SvgElement {
	/**
	 * Defaults to null, and "xlink:href" is given as a second name for the same attribute.
	 */
	private final SvgStringAttribute href = new SvgStringAttribute(this, "href", (String) null, "xlink:href");
	private final GradientUnitsAttribute gradientUnits;
	private final SvgPointAttribute gradientTransform;
	private final SpreadMethodAttribute spreadMethod;

	public SvgGradientElement2(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		this.gradientUnits = new GradientUnitsAttribute(this, "gradientUnits", "objectBoundingBox");
		this.gradientTransform = new SvgPointAttribute(this, "gradientTransform");
		// Only the owning element is passed, so the attribute name and default are set inside
		// SpreadMethodAttribute.
		this.spreadMethod = new SpreadMethodAttribute(this);
	}

	public StringProperty getHref() {
		return (StringProperty) this.href.getValue5();
	}

	public IntegerProperty getGradientUnits() {
		return (IntegerProperty) this.gradientUnits.getValue5();
	}

	/**
	 * The value from the point attribute is returned cast to RectProperty.
	 */
	public RectProperty getGradientTransform() {
		return (RectProperty) this.gradientTransform.getValue5();
	}

	public IntegerProperty getSpreadMethod() {
		return (IntegerProperty) this.spreadMethod.getValue5();
	}
}
