/*
 * Maps the attributes of a VML fill element onto fields and writes them back out. readElement
 * first sets the three Integer flags to 0 when they are null. It then hands attribute parsing to
 * readAttributes, which matches each qualified name against ATTR_NAMES. Finally it walks and
 * discards child nodes until the element's own type-15 node. writeElement gives the same flags the
 * same null-to-zero default and emits only attributes that are non-null or non-zero, so a written
 * element reads back into the same field values.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// Reads and writes the attributes of a VML fill element.
public class VmlFill extends XmlElementBase
{
	// Поля
	private String id;
	/**
	 * The three flags stay null until a setter, readElement or writeElement fills them. The int
	 * getters unbox them, so getOn, getType or getObscured on a still-null flag throws
	 * NullPointerException.
	 */
	private Integer on;
	private Integer type;
	private Integer obscured;
	/**
	 * These strings are kept exactly as read and are written only when non-null, so an empty
	 * string still produces an attribute.
	 */
	private String color;
	private String opacity;
	private String offset;
	private String color2;
	private String offset2;
	private String origin;
	private String matrix;

	/**
	 * Each equals the literal 0 that readElement and writeElement place in a missing flag; those
	 * methods use the literal, not these constants.
	 */
	public final static int DEFAULT_ON = 0;
	public final static int DEFAULT_TYPE = 0;
	public final static int DEFAULT_OBSCURED = 0;
	
	/**
	 * Each name's position is the case number readAttributes switches on, so inserting or
	 * reordering a name shifts every later case.
	 */
	private final static DrawingElementNames ATTR_NAMES = new DrawingElementNames(
		"id",
		"on",
		"type",
		"obscured",
		"color",
		"opacity",
		"offset",
		"color2",
		"offset2",
		"origin",
		"matrix"
		);

	// Конструкторы

	/**
	 * Конструктор по умолчанию
	 */
	public VmlFill()
	{
		InitFields();
	}

	@Override
	protected void readElement(XmlNodeReader reader)
	{
		// Установка значений по умолчанию
		if (on == null)
			on = 0;
		if (type == null)
			type = 0;
		if (obscured == null)
			obscured = 0;

		// Имя элемента
		String elementName = reader.getLocalName();

		// Чтение атрибутов
		readAttributes(reader);
		// An empty element has no type-15 node of its own, so going on would read past it into
		// following siblings.
		if (reader.isEmptyElement())
			return;

		// Чтение и идентификация дочерних элементов
		boolean skipNodeAdvance = false;
		// For a child a holding an empty child b, a raises depth to 1 and b leaves it there. The
		// next type-15 node lowers it to 0 without breaking, and the following matching one
		// breaks.
		int depth = 0;
		while (skipNodeAdvance && !reader.isEof() || reader.read())
		{
			skipNodeAdvance = false;
			// depth-- runs only for type-15 nodes and yields the value before decrementing, so
			// breaking needs depth to be 0 on arrival and the local name to match.
			if (reader.getNodeType() == 15 && depth-- == 0 && StringHelper.areEqual(reader.getLocalName(), elementName))
				break;
			
			switch (reader.getNodeType())
			{
				case 1: // Element
				{
					// With only a default branch, every child element is passed over unstored; a
					// non-empty one raises depth so its own type-15 node does not end the loop.
					switch (ATTR_NAMES.indexOf(reader.getLocalName()))
					{
						default: if (!reader.isEmptyElement()) depth++; break;
					}

					break;
				}
				default: break;
			}
		}
	}
	
	private void readAttributes(XmlNodeReader r)
	{
		while (r.moveToNextAttribute())
		{
			String name = r.getName();
			// An attribute named exactly xmlns is passed over; any other name without a case below
			// falls to default and is ignored.
			if ("xmlns".equals(name))
				continue;
			
			switch (ATTR_NAMES.indexOf(getQualifiedName(r)))
			{
				case 0: this.id = r.getValue(); break;
				case 1: this.on = OnOffConverter.parse(r.getValue()); break;
				case 2: this.type = FillTypeConverter2.parse(r.getValue()); break;
				case 3: this.obscured = OnOffConverter.parse(r.getValue()); break;
				case 4: this.color = r.getValue(); break;
				case 5: this.opacity = r.getValue(); break;
				case 6: this.offset = r.getValue(); break;
				case 7: this.color2 = r.getValue(); break;
				case 8: this.offset2 = r.getValue(); break;
				case 9: this.origin = r.getValue(); break;
				case 10: this.matrix = r.getValue(); break;
				default: break;
			}
		}
		// Returns the reader from the last attribute to the element so that isEmptyElement and
		// read in readElement act on the element itself.
		r.moveToElement();
	}

	/**
	 * Конструктор с чтением
	 */
	public VmlFill(XmlNodeReader reader)
	{
		super(reader);
		InitFields();
	}
	
	private void InitFields()
	{
	}
	
	// Методы
	@Override
	public void writeElement(String ns, XmlNodeWriter writer, String elementName)
	{
		// корректируем поля имеющие одно значение (нейтральное) по умолчанию
		if (this.on == null)
		  this.on = 0;
		if (this.type == null)
		  this.type = 0;
		if (this.obscured == null)
		  this.obscured = 0;
		
		// The null-to-zero steps must come before the != 0 tests, which unbox the fields; they
		// also leave the zeros stored, so the int getters work after any write.
		writer.writeStartElement(ns, elementName, null);

		// Атрибуты
		// кодируем атрибуты не равные значениям по умолчанию
		if (id != null)
			writer.writeAttribute("id", id);
		// A zero flag is left out; reading that output leaves the flag null until readElement sets
		// it to 0 again.
		if (on != 0)
			writer.writeAttribute("on", OnOffConverter.format(on));
		if (type != 0)
			writer.writeAttribute("type", FillTypeConverter2.format(type));
		if (obscured != 0)
			writer.writeAttribute("obscured", OnOffConverter.format(obscured));
		if (color != null)
			writer.writeAttribute("color", color);
		if (opacity != null)
			writer.writeAttribute("opacity", opacity);
		if (offset != null)
			writer.writeAttribute("offset", offset);
		if (color2 != null)
			writer.writeAttribute("color2", color2);
		if (offset2 != null)
			writer.writeAttribute("offset2", offset2);
		if (origin != null)
			writer.writeAttribute("origin", origin);
		if (matrix != null)
			writer.writeAttribute("matrix", matrix);
		
		writer.writeEndElement();
	}

	// Методы доступа к полям
	/**
	 * ID
	 */
	public String getId() { return id; }
	
	/**
	 * ID
	 */
	public void setId(String id) {this.id = id; }
	
	/**
	 * On
	 */
	public int getOn() { return on; }
	
	/**
	 * On
	 */
	public void setOn(int value) {this.on = value; }
	
	/**
	 * Type
	 */
	public int getType() { return type; }
	
	/**
	 * Type
	 */
	public void setType(int value) {this.type = value; }
	
	/**
	 * Obscured
	 */
	public int getObscured() { return obscured; }
	
	/**
	 * Obscured
	 */
	public void setObscured(int value) {this.obscured = value; }
	
	/**
	 * Color
	 */
	public String getColor() { return color; }
	
	/**
	 * Color
	 */
	public void setColor(String color) {this.color = color; }
	
	/**
	 * Opacity
	 */
	public String getOpacity() { return opacity; }
	
	/**
	 * Opacity
	 */
	public void setOpacity(String opacity) {this.opacity = opacity; }
	
	/**
	 * Offset
	 */
	public String getOffset() { return offset; }
	
	/**
	 * Offset
	 */
	public void setOffset(String offset) {this.offset = offset; }
	
	/**
	 * Color2
	 */
	public String getColor2() { return color2; }
	
	/**
	 * Color2
	 */
	public void setColor2(String color2) {this.color2 = color2; }
	
	/**
	 * Offset2
	 */
	public String getOffset2() { return offset2; }
	
	/**
	 * Offset2
	 */
	public void setOffset2(String offset2) {this.offset2 = offset2; }
	
	/**
	 * Origin
	 */
	public String getOrigin() { return origin; }
	
	/**
	 * Origin
	 */
	public void setOrigin(String origin) {this.origin = origin; }
	
	/**
	 * Matrix
	 */
	public String getMatrix() { return matrix; }
	
	/**
	 * Matrix
	 */
	public void setMatrix(String matrix) {this.matrix = matrix; }

}
