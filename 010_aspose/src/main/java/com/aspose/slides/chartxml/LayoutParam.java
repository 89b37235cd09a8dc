/*
 * Maps an element with the attributes type, for, forName, ptType, val, fact and max, plus an
 * optional extLst child, to and from XML. Both readElement and writeElement first replace null
 * fields with defaults, so attributes missing from the input and values never set end up the same.
 * Writing always emits type and emits each other attribute only when it differs from its default,
 * with NaN marking an absent number. extLst is the only child element kept.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LayoutParam extends XmlElementBase {
	/**
	 * Both helper objects are created in initChildren with this instance, by either constructor.
	 */
	public ChildHandler2 dataModel;
	public ChildWriter presLayout;

	private Integer type;

	private Integer forAttr;

	private String forName;

	private Integer ptType;

	private Double val;

	private Double fact;

	private Double max;

	private ExtensionList extLst;

	/**
	 * SELF and ALL are the converter codes for the default for and ptType values; writeElement
	 * compares against them to decide what to leave out.
	 */
	public static final int SELF = ForConverter.parse("self");

	public static final String EMPTY = "";

	public static final int ALL = PtTypeConverter.parse("all");

	/**
	 * NaN means "not set" for val, fact and max, because every real number, including 0, is a
	 * value to write.
	 */
	public static final double DEFAULT_VAL = Double.NaN;

	public static final double DEFAULT_FACT = Double.NaN;

	public static final double DEFAULT_MAX = Double.NaN;

	/**
	 * One table serves both lookups: index 0 names the extLst child element, matched in
	 * readElement, and indexes 1 to 7 name attributes, matched in parseAttributes.
	 */
	private static final DrawingElementNames ATTRIBUTES = new DrawingElementNames(
		"extLst",
		"type",
		"for",
		"forName",
		"ptType",
		"val",
		"fact",
		"max"
	);

	@Override
	protected void readElement(XmlReader __ctorReader) {

		if (type == null) {
			// type has no named constant; -1 is its default, and writeElement still writes it
			// through LayoutParamType.format.
			type = -1;
		}

		if (forAttr == null) {
			forAttr = LayoutParam.SELF;
		}

		if (forName == null) {
			forName = LayoutParam.EMPTY;
		}

		if (ptType == null) {
			ptType = LayoutParam.ALL;
		}

		if (val == null) {
			val = LayoutParam.DEFAULT_VAL;
		}

		if (fact == null) {
			fact = LayoutParam.DEFAULT_FACT;
		}

		if (max == null) {
			max = LayoutParam.DEFAULT_MAX;
		}

		String __startName = __ctorReader.getLocalName();
		parseAttributes(__ctorReader);
		if (__ctorReader.isEmptyElement()) {
			return;
		}

		boolean __contentFlag = false;
		// When an unknown child has set the flag and the reader is not at an element end, &&
		// binding tighter than || skips the hasMoreContent call for that pass.
		while (__contentFlag && !__ctorReader.isEndOfElement() || __ctorReader.hasMoreContent()) {
			// event 15 is an end tag; stop at the one that closes this element
			if ((__ctorReader.getEventType() == 15) && StringHelper.isEqual(__ctorReader
				.getLocalName(), __startName)) {
				break;
			}

			__contentFlag = false;
			// event 1 opens a child element
			if (__ctorReader.getEventType() == 1) {
				switch (ATTRIBUTES.indexOf(__ctorReader.getLocalName())) {
					case 0: 
						extLst = new ExtensionList(__ctorReader);
						break;
					// Any other child name sets the flag, which changes how the loop condition is
					// evaluated on the next pass; the child's content is not stored.
					default: __contentFlag = true; break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader __ctorReader) {
		while (__ctorReader.hasNextAttribute()) {
			if ("xmlns".equals(__ctorReader.getAttributeLocalName())) {
				continue;
			}

			switch (ATTRIBUTES.indexOf(qualifyName(__ctorReader))) {
				case 1: 
					type = LayoutParamType.parse(__ctorReader.getAttributeValue());
					break;
				case 2: 
					forAttr = ForConverter.parse(__ctorReader.getAttributeValue());
					break;
				case 3: 
					forName = __ctorReader.getAttributeValue();
					break;
				case 4: 
					ptType = PtTypeConverter.parse(__ctorReader.getAttributeValue());
					break;
				case 5: 
					val = parseDoubleValue(__ctorReader.getAttributeValue());
					break;
				case 6: 
					fact = parseDoubleValue(__ctorReader.getAttributeValue());
					break;
				case 7: 
					max = parseDoubleValue(__ctorReader.getAttributeValue());
					break;
			}
		}

		__ctorReader.endAttributes();
	}

	public LayoutParam(XmlReader __ctorReader) {
		super(__ctorReader);
		initChildren();
	}

	public LayoutParam() {
		initChildren();
	}

	private void initChildren() {
		dataModel = new LayoutParamChildHandler(this);
		presLayout = new LayoutParamChildWriter(this);
	}

	@Override
	public void writeElement(String __namespace, XmlWriter __ctorWriter, String __localName) {

		if (type == null) {
			type = -1;
		}

		if (forAttr == null) {
			forAttr = LayoutParam.SELF;
		}

		if (forName == null) {
			forName = LayoutParam.EMPTY;
		}

		if (ptType == null) {
			ptType = LayoutParam.ALL;
		}

		if (val == null) {
			val = LayoutParam.DEFAULT_VAL;
		}

		if (fact == null) {
			fact = LayoutParam.DEFAULT_FACT;
		}

		if (max == null) {
			max = LayoutParam.DEFAULT_MAX;
		}

		__ctorWriter.writeStartElement(__namespace, __localName, null);

		__ctorWriter.writeAttribute("type", LayoutParamType.format(type));
		if (forAttr != LayoutParam.SELF) {
			__ctorWriter.writeAttribute("for", ForConverter.format(forAttr));
		}

		if (!LayoutParam.EMPTY.equals(forName)) {
			__ctorWriter.writeAttribute("forName", forName);
		}

		if (ptType != LayoutParam.ALL) {
			__ctorWriter.writeAttribute("ptType", PtTypeConverter.format(ptType));
		}

		// For example, a val of 0.5 is written through ValueFactory.formatDouble, while the NaN
		// default leaves the attribute out and reads back as NaN.
		if (!DoubleUtils.isNaN(val)) {
			__ctorWriter.writeAttribute("val", ValueFactory.formatDouble(val));
		}

		if (!DoubleUtils.isNaN(fact)) {
			__ctorWriter.writeAttribute("fact", ValueFactory.formatDouble(fact));
		}

		if (!DoubleUtils.isNaN(max)) {
			__ctorWriter.writeAttribute("max", ValueFactory.formatDouble(max));
		}

		if (extLst != null) {
			// The child is written after all of this element's attributes, with the dgm prefix and
			// the fixed name extLst.
			extLst.writeElement("dgm", __ctorWriter, "extLst");
		}

		__ctorWriter.writeEndElement();
	}

	/**
	 * Throws ParseException when an extLst already exists, so at most one is created this way;
	 * setExtLst replaces it without that check.
	 */
	final AnimationNode createExtLst() {
		if (extLst != null) {
			throw new ParseException("Only one <extLst> element can be added.");
		}

		extLst = new ExtensionList();
		return extLst;
	}

	/**
	 * The value must be an ExtensionList, or the cast throws ClassCastException.
	 */
	final void setExtLst(AnimationNode value) {
		extLst = (ExtensionList)value;
	}

	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}

	public int getFor() {
		return forAttr;
	}

	public void setFor(int value) {
		forAttr = value;
	}

	public String getForName() {
		return forName;
	}

	public void setForName(String value) {
		forName = value;
	}

	public int getPtType() {
		return ptType;
	}

	public void setPtType(int value) {
		ptType = value;
	}

	public double getVal() {
		return val;
	}

	public void setVal(double value) {
		val = value;
	}

	public double getFact() {
		return fact;
	}

	public void setFact(double value) {
		fact = value;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double value) {
		max = value;
	}

	public AnimationNode getExtLst() {
		return extLst;
	}
}
