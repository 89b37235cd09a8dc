package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.GradientUnitsAttribute;

/**
 * Filter element that holds its href plus the unit and region attributes, each read through
 * getValue5 and cast to a typed property. With the default objectBoundingBox units, the region
 * defaults of -10%, -10%, 120% and 120% reach from -10% to 110% of the bounding box on each axis.
 * That leaves a 10% margin on every side.
 */
public class SvgFilterElement2 extends SvgElement {
	/**
	 * Defaults to null, and "xlink:href" is given as a second attribute name for the same value.
	 */
	private final SvgStringAttribute href = new SvgStringAttribute(this, "href", (String) null, "xlink:href");
	private final GradientUnitsAttribute filterUnits;
	private final GradientUnitsAttribute primitiveUnits;
	private final SvgClampedAttribute x;
	private final SvgClampedAttribute y;
	private final SvgClampedAttribute width;
	private final SvgClampedAttribute height;

	public SvgFilterElement2(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		// The two unit attributes have different defaults: filterUnits uses objectBoundingBox,
		// while primitiveUnits uses userSpaceOnUse.
		this.filterUnits = new GradientUnitsAttribute(this, "filterUnits", "objectBoundingBox");
		this.primitiveUnits = new GradientUnitsAttribute(this, "primitiveUnits", "userSpaceOnUse");
		this.x = new SvgClampedAttribute(this, "x", "-10%");
		this.y = new SvgClampedAttribute(this, "y", "-10%");
		this.width = new SvgClampedAttribute(this, "width", "120%");
    		this.height = new SvgClampedAttribute(this, "height", "120%");
	}

	public StringProperty getHref() {
		return (StringProperty) this.href.getValue5();
	}

	/**
	 * The unit keyword comes back as an IntegerProperty, not as a string.
	 */
	public IntegerProperty getFilterUnits() {
		return (IntegerProperty) this.filterUnits.getValue5();
	}

	public IntegerProperty getPrimitiveUnits() {
		return (IntegerProperty) this.primitiveUnits.getValue5();
	}

	public NodeProperty getX() {
		return (NodeProperty) this.x.getValue5();
	}

	public NodeProperty getY() {
		return (NodeProperty) this.y.getValue5();
	}

	public NodeProperty getWidth() {
		return (NodeProperty) this.width.getValue5();
	}

	public NodeProperty getHeight() {
		return (NodeProperty) this.height.getValue5();
	}
}
