/*
 * Holds the attributes of one element as typed fields, filled from an XmlReader by readElement and
 * emitted again by writeElement. readElement first puts a default into every null numeric field.
 * readAttributes then matches each attribute's qualified name against KNOWN_ATTRIBUTES and either
 * converts the value with IntConverter, ExtConverter or AngleConverter or stores it as text.
 * writeElement writes a numeric attribute only when it differs from its default, and a text
 * attribute only when it is non-null, so a read followed by a write drops attributes that equal
 * their defaults.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.common.convert.dtd.XmlReader;
import com.aspose.slides.common.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CalloutProperties extends XmlElementBase {

	/**
	 * Numeric fields are boxed so that null can mean unset until readElement or writeElement fills
	 * in the default. The int getters unbox them, so each field needs a value from a read, a write
	 * or its setter before its getter is called.
	 */
	private Integer extension;

	private Integer on;

	/**
	 * Text fields have no default: they stay null when the attribute is absent and are then left
	 * out of the output.
	 */
	private String type;

	private String gap;

	private Integer angle;

	private Integer dropAuto;

	private String drop;

	private String distance;

	private Integer lengthSpecified;

	private String length;

	private Integer accentBar;

	private Integer textBorder;

	private Integer minusX;

	private Integer minusY;

	public static final int DEFAULT_EXTENSION = 0;

	public static final int DEFAULT_ON = 0;

	public static final int DEFAULT_TYPE = 0;

	public static final int DEFAULT_GAP = 0;

	public static final int DEFAULT_ANGLE = 0;

	public static final int DEFAULT_DROP_AUTO = 0;

	public static final int DEFAULT_DROP = 0;

	public static final int DEFAULT_DISTANCE = 0;

	/**
	 * This default is the value IntConverter.parse returns for its text, computed once when the
	 * class loads, and writeElement compares lengthSpecified against that parsed value.
	 */
	public static final int DEFAULT_LENGTH_SPECIFIED = IntConverter.parse("f");

	public static final int DEFAULT_LENGTH = 0;;

	public static final int DEFAULT_ACCENT_BAR = 0;;

	public static final int DEFAULT_TEXT_BORDER = 0;;

	public static final int DEFAULT_MINUS_X = 0;;

	public static final int DEFAULT_MINUS_Y = 0;;

	/**
	 * A name's position in this list is its case number in readAttributes, so moving or inserting
	 * a name changes which field each attribute lands in. The first entry carries a prefix, so it
	 * matches only when qualifyName returns the prefixed form.
	 */
	private static final DrawingElementNames KNOWN_ATTRIBUTES = new DrawingElementNames("v:ext", 
		"on",
		"type",
		"gap",
		"angle",
		"dropauto",
		"drop",
		"distance",
		"lengthspecified",
		"length",
		"accentbar",
		"textborder",
		"minusx",
		"minusy");

	@Override
	protected void readElement(XmlReader reader) {
		// Defaults go in before the attributes are read, so an attribute missing from the input
		// leaves its field at the default and one that is present overwrites it. A value set
		// earlier through a setter is kept when its attribute is missing.
		if (extension == null) {
			extension = DEFAULT_EXTENSION; // int.
		}
		if (on == null) {
			on = DEFAULT_ON; // int.
		}
		if (angle == null) {
			angle = DEFAULT_ANGLE; // int.
		}
		if (dropAuto == null) {
			dropAuto = DEFAULT_DROP_AUTO; // int.
		}
		if (lengthSpecified == null) {
			lengthSpecified = DEFAULT_LENGTH_SPECIFIED; // int.
		}
		if (accentBar == null) {
			accentBar = DEFAULT_ACCENT_BAR; // int.
		}
		if (textBorder == null) {
			textBorder = DEFAULT_TEXT_BORDER; // int.
		}
		if (minusX == null) {
			minusX = DEFAULT_MINUS_X; // int.
		}
		if (minusY == null) {
			minusY = DEFAULT_MINUS_Y; // int.
		}

		// The name is captured before the attributes are consumed, so the child loop can recognise
		// this element's own end tag.
		String elementName = reader.getName();
		readAttributes(reader);
		// A self-closing element has no children and no end tag, so reading stops once the
		// attributes are done.
		if (reader.isEmptyElement()) {
			return;
		}
		boolean pending = false;
		// Child content is not stored. The loop advances past every child node until the reader
		// has no more content or the end tag with the same name is reached.
		while ((pending && reader.isComplete() == false) || reader.hasPendingContent()) {
			if (reader.getEventType() == 15 // end of element
				&& StringHelper.areEqual(reader.getName(), elementName)) {
				break;
			}
			pending = false;
			if (reader.getEventType() == 1) { // start of element
				// Every name falls to the default branch, so child elements are looked up in the
				// table but none is stored.
				switch (KNOWN_ATTRIBUTES.indexOf(reader.getName())) {
					default:
					pending = false;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.hasNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			// Each recognised attribute converts its value and continues with the next attribute.
			// An unknown name reaches the default break, which leaves only the switch, so that
			// attribute is ignored and the loop goes on.
			switch (KNOWN_ATTRIBUTES.indexOf(qualifyName(reader))) {
				case 0:
					extension = ExtConverter.parse(reader.getAttributeValue());
					continue;
				case 1:
					on = IntConverter.parse(reader.getAttributeValue());
					continue;
				case 2:
					type = reader.getAttributeValue();
					continue;
				case 3:
					gap = reader.getAttributeValue();
					continue;
				case 4:
					angle = AngleConverter.parse(reader.getAttributeValue());
					continue;
				case 5:
					dropAuto = IntConverter.parse(reader.getAttributeValue());
					continue;
				case 6:
					drop = reader.getAttributeValue();
					continue;
				case 7:
					distance = reader.getAttributeValue();
					continue;
				case 8:
					lengthSpecified = IntConverter.parse(reader.getAttributeValue());
					continue;
				case 9:
					length = reader.getAttributeValue();
					continue;
				case 10:
					accentBar = IntConverter.parse(reader.getAttributeValue());
					continue;
				case 11:
					textBorder = IntConverter.parse(reader.getAttributeValue());
					continue;
				case 12:
					minusX = IntConverter.parse(reader.getAttributeValue());
					continue;
				case 13:
					minusY = IntConverter.parse(reader.getAttributeValue());
					continue;
				default:
					break;
			}
		}
		// Runs after every attribute has been consumed, and before readElement checks whether the
		// element is empty.
		reader.finishAttributes();
	}

	public CalloutProperties(XmlReader reader) {
		super(reader);

		init();
	}

	public CalloutProperties() {
		init();
	}

	private void init() {

	}

	@Override
	public void writeElement(String name, XmlWriter writer, String ns) {
		// Nulls are replaced before the comparisons below, because comparing a null Integer with
		// an int constant unboxes it and throws NullPointerException. As a side effect, writing
		// also leaves these fields set.
		if (extension == null) { // int
			extension = DEFAULT_EXTENSION;
		}
		if (on == null) { // int
			on = DEFAULT_ON;
		}
		if (angle == null) { // int
			angle = DEFAULT_ANGLE;
		}
		if (dropAuto == null) { // int
			dropAuto = DEFAULT_DROP_AUTO;
		}
		if (lengthSpecified == null) { // int
			lengthSpecified = DEFAULT_LENGTH_SPECIFIED;
		}
		if (accentBar == null) { // int
			accentBar = DEFAULT_ACCENT_BAR;
		}
		if (textBorder == null) { // int
			textBorder = DEFAULT_TEXT_BORDER;
		}
		if (minusX == null) { // int
			minusX = DEFAULT_MINUS_X;
		}
		if (minusY == null) { // int
			minusY = DEFAULT_MINUS_Y;
		}

		writer.writeStartElement(name, ns, null);
		// Numeric attributes equal to their default are omitted. For example, with angle 0 nothing
		// is written and a later read restores 0 from DEFAULT_ANGLE, while angle 45 is written
		// through AngleConverter.format.
		if (extension != DEFAULT_EXTENSION) {
			writer.writeAttribute("v:ext", ExtConverter.format(extension));
		}
		if (on != DEFAULT_ON) {
			writer.writeAttribute("on", IntConverter.format(on));
		}
		if (type != null) {
			writer.writeAttribute("type", type);
		}
		if (gap != null) {
			writer.writeAttribute("gap", gap);
		}
		if (angle != DEFAULT_ANGLE) {
			writer.writeAttribute("angle", AngleConverter.format(angle));
		}
		if (dropAuto != DEFAULT_DROP_AUTO) {
			writer.writeAttribute("dropauto", IntConverter.format(dropAuto));
		}
		if (drop != null) {
			writer.writeAttribute("drop", drop);
		}
		if (distance != null) {
			writer.writeAttribute("distance", distance);
		}
		if (lengthSpecified != DEFAULT_LENGTH_SPECIFIED) {
			writer.writeAttribute("lengthspecified", IntConverter.format(lengthSpecified));
		}
		if (length != null) {
			writer.writeAttribute("length", length);
		}
		if (accentBar != DEFAULT_ACCENT_BAR) {
			writer.writeAttribute("accentbar", IntConverter.format(accentBar));
		}
		if (textBorder != DEFAULT_TEXT_BORDER) {
			writer.writeAttribute("textborder", IntConverter.format(textBorder));
		}
		if (minusX != DEFAULT_MINUS_X) {
			writer.writeAttribute("minusx", IntConverter.format(minusX));
		}
		if (minusY != DEFAULT_MINUS_Y) {
			writer.writeAttribute("minusy", IntConverter.format(minusY));
		}

		// No child content is written, which matches readElement keeping none.
		writer.writeEndElement();
	}

	public int getExtension() {
		return this.extension;
	}

	public void setExtension(int value) {
		this.extension = value;
	}

	public int getOn() {
		return this.on;
	}

	public void setOn(int value) {
		this.on = value;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGap() {
		return this.gap;
	}

	public void setGap(String gap) {
		this.gap = gap;
	}

	public int getAngle() {
		return this.angle;
	}

	public void setAngle(int value) {
		this.angle = value;
	}

	public int getDropAuto() {
		return this.dropAuto;
	}

	public void setDropAuto(int value) {
		this.dropAuto = value;
	}

	public String getDrop() {
		return this.drop;
	}

	public void setDrop(String drop) {
		this.drop = drop;
	}

	public String getDistance() {
		return this.distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getLengthSpecified() {
		return this.lengthSpecified;
	}

	public void setLengthSpecified(int value) {
		this.lengthSpecified = value;
	}

	public String getLength() {
		return this.length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public int getAccentBar() {
		return this.accentBar;
	}

	public void setAccentBar(int value) {
		this.accentBar = value;
	}

	public int getTextBorder() {
		return this.textBorder;
	}

	public void setTextBorder(int value) {
		this.textBorder = value;
	}

	public int getMinusX() {
		return this.minusX;
	}

	public void setMinusX(int value) {
		this.minusX = value;
	}

	public int getMinusY() {
		return this.minusY;
	}

	public void setMinusY(int value) {
		this.minusY = value;
	}

}
