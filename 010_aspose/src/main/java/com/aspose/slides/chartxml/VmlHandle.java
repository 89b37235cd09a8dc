package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.dtd.XmlReader;
import com.aspose.slides.internal.system.dtd.XmlWriter;

public class VmlHandle extends XmlElementBase {

	private String position;
	private String polar;
	private String map;
	private Integer invx;
	private Integer invy;
	/**
	 * The XML attribute is "switch", a Java keyword, so the field is named switchMode; getSwitch
	 * and setSwitch keep the XML name.
	 */
	private Integer switchMode;
	private String xrange;
	private String yrange;
	private String radiusrange;

	public static final int DEFAULT_INT_A = 0;
	public static final int DEFAULT_INT_B = 0;
	public static final int DEFAULT_INT_C = 0;
	private static final DrawingElementNames handleTags = new DrawingElementNames("position", "polar", "map", "invx", "invy", "switch", "xrange", "yrange", "radiusrange");

	/**
	 * Defaults are filled in before readAttributes, so an attribute absent from the tag stays 0
	 * and one present overwrites it; writeElement then omits 0 values, so they read back
	 * unchanged.
	 */
	@Override
	protected void readElement(XmlReader input) {

		// Set default values for attributes that are not set yet
		if (invx == null)
			invx = DEFAULT_INT_A;

		if (invy == null)
			invy = DEFAULT_INT_B;

		if (switchMode == null)
			switchMode = DEFAULT_INT_C;

		// Remember the name of the current tag for when we hit the end tag
		String tagName = input.getName();

		// Read the attributes
		readAttributes(input);

		// If tag is empty, there is nothing to do
		if (input.isEmptyElement())
			return;

		// Loop over the XML tags within the main tag
		boolean unmached = false;
		while ((unmached && !input.isEndOfInput()) || input.moveNext()) {
			// if the end tag matches our parent tag then just break
			if (input.getEventType() == 15 /* XmlEventType.EndElement */)
				if (StringHelper.isSameName(input.getName(), tagName))
					break;

			// We only care about start tags, so if this is not a start tag, go
			// back to the while loop
			unmached = false;
			if (input.getEventType() != 1 /* XmlEventType.StartElement */)
				continue;

			// Jump to the appropriate position in the switch statement
			switch (this.handleTags.indexOf(input.getName())) {
			default:
				input.skip();
				unmached = true;
				break;
			}
		}
	}

	/**
	 * Names not in handleTags match no case and are dropped, so they are never written back.
	 * finishAttributes runs after the loop, before readElement tests isEmptyElement.
	 */
	private void readAttributes(XmlReader input) {
		while (input.hasNextAttribute()) {
			// Skip the namespace attribute and continue to the next
			if ("xmlns".equals(input.getAttributeName()))
				continue;

			// Look up the attribute name and parse its value
			switch (VmlHandle.handleTags.indexOf(this.qualifyName(input))) {
			case 0: /* "position" */
				position = input.getAttributeValue();
				break;

			case 1: /* "polar" */
				polar = input.getAttributeValue();
				break;

			case 2: /* "map" */
				map = input.getAttributeValue();
				break;

			case 3: /* "invx" */
				invx = OnOffConverter.parse(input.getAttributeValue());
				break;

			case 4: /* "invy" */
				invy = OnOffConverter.parse(input.getAttributeValue());
				break;

			case 5: /* "switch" */
				switchMode = SwitchConverter.parse(input.getAttributeValue());
				break;

			case 6: /* "xrange" */
				xrange = input.getAttributeValue();
				break;

			case 7: /* "yrange" */
				yrange = input.getAttributeValue();
				break;

			case 8: /* "radiusrange" */
				radiusrange = input.getAttributeValue();
				break;
			}
		}

		input.finishAttributes();
	}

	public VmlHandle(XmlReader input) {
		super(input);
		init();
	}

	public VmlHandle() {
		init();
	}

	private void init() {

	}

	/**
	 * Null string attributes are left out, and invx, invy and switch are left out when 0, so a
	 * value of 0 cannot be written explicitly. Attributes always come out in this fixed order,
	 * whatever order they were read in.
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String elementNs) {
		// Set default values for required attributes if they weren't encountered
		if (invx == null)
			invx = DEFAULT_INT_A;

		if (invy == null)
			invy = DEFAULT_INT_B;

		if (switchMode == null)
			switchMode = DEFAULT_INT_C;

		// Write start tag for this element
		writer.writeStartElement(prefix, elementNs, null);

		// Write attributes
		// Write string attribute
		if (position != null)
			writer.writeAttribute("position", position);

		// Write string attribute
		if (polar != null)
			writer.writeAttribute("polar", polar);

		// Write string attribute
		if (map != null)
			writer.writeAttribute("map", map);

		// Write on/off attribute unless the value is false
		if (invx != DEFAULT_INT_A)
			writer.writeAttribute("invx", OnOffConverter.format(invx));

		// Write on/off attribute unless the value is false
		if (invy != DEFAULT_INT_B)
			writer.writeAttribute("invy", OnOffConverter.format(invy));

		// Write string attribute on condition
		if (switchMode != DEFAULT_INT_C)
			writer.writeAttribute("switch", SwitchConverter.format(switchMode));

		// Write string attribute
		if (xrange != null)
			writer.writeAttribute("xrange", xrange);

		// Write string attribute
		if (yrange != null)
			writer.writeAttribute("yrange", yrange);

		// Write string attribute
		if (radiusrange != null)
			writer.writeAttribute("radiusrange", radiusrange);

		// Write end tag
		writer.writeEndElement();
	}

	public String getPosition() {
		return this.position;
	}

	public void setPosition(String value) {
		position = value;
	}

	public String getPolar() {
		return this.polar;
	}

	public void setPolar(String value) {
		polar = value;
	}

	public String getMap() {
		return this.map;
	}

	public void setMap(String value) {
		map = value;
	}

	/**
	 * invx is a boxed Integer and stays null on a new instance until readElement, writeElement or
	 * setInvx runs; unboxing null here throws NullPointerException. getInvy and getSwitch behave
	 * the same.
	 */
	public int getInvx() {
		return this.invx;
	}

	public void setInvx(int value) {
		invx = value;
	}

	public int getInvy() {
		return this.invy;
	}

	public void setInvy(int value) {
		invy = value;
	}

	public int getSwitch() {
		return this.switchMode;
	}

	public void setSwitch(int value) {
		switchMode = value;
	}

	public String getXrange() {
		return this.xrange;
	}

	public void setXrange(String value) {
		xrange = value;
	}

	public String getYrange() {
		return this.yrange;
	}

	public void setYrange(String value) {
		yrange = value;
	}

	public String getRadiusrange() {
		return this.radiusrange;
	}

	public void setRadiusrange(String value) {
		radiusrange = value;
	}
}
